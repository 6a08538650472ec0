/*
 * Ties the login dialog's three roles together: the View is the dialog that shows results, the
 * Model sends network requests, and the Presenter turns user input into Model calls and reports
 * back to the View. Model methods return nothing and deliver their results through the callback
 * they are given.
 */
package com.ralvato.calftrader.utils.dialogs.lxdialog;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.user.bean.SmsCode;

interface LXLoginContract {

    interface View extends BaseView {

        void loginSuccess(String sessionId);

        void withdrawSuccess();

        void changePwdSuccess();

        /** 获取验证码失败时
         *
         */
        void getCodeError();
    }

    /**
     * Each call builds one request and hands the callback to it; failures arrive through that same
     * callback.
     */
    interface Model extends BaseModel {

        void sendSmsCode(String mobile, HttpResultCallback<SmsCode> callback);


        void register(String token, String mobile, String psw, HttpResultCallback<LoginEntity> callback);

        void login(String token, String loginId, String psw, HttpResultCallback<LoginEntity> callback);

        void sendForgetCode(String type, String mobile, HttpResultCallback<SmsCode> callback);

        void forgetLogin(String token, String loginId, String code, String psw, HttpResultCallback<LoginEntity> callback);

        /**
         * 交易提现
         */
        void withdraw(String bankCardId, String bankName, String cftToken,
                      String loginId, String sessionId, String money,
                      String cardNo, String pwd, HttpResultCallback<JnWithdrawResult> callback);
    }

    /**
     * Actions take only what the user typed; the implementation reads the phone, token and session
     * values from storage itself.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void sendSmsCode();

        public abstract void register(String psw, String repeatPsw);

        public abstract void login(String psw);

        public abstract void forgetSmsCode();

        public abstract void forgetLogin(String psw, String repeatPsw, String code, int type);

        public abstract void withdraw(String bankName, String bankCardId, String cardNo, String money, String pwd);


    }
}
