/*
 * Declares the three roles used by the login and withdraw dialog. The View is told of outcomes,
 * and the Model sends the network requests and reports back through HttpResultCallback. The
 * Presenter is bound to both through BasePresenter and takes raw input from the dialog. Presenter
 * methods take only what the user types or the dialog holds; the phone, token and session values
 * the Model also needs come from elsewhere.
 */
package com.ralvato.calftrader.widget.dialog;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.user.bean.SmsCode;

/**
 * 中金物联登录、设置密码、忘记密码、提现
 */
public interface ZjContract {

    interface View extends BaseView {

        /**
         * ZjLoginDialog receives this value and hands it to its OnZjLoginListener unchanged.
         */
        void loginSuccess(String sessionId);

        void withdrawSuccess();

        void changePwdSuccess();

        void getCodeError();
    }

    interface Model extends BaseModel {

        void sendSmsCode(String mobile, HttpResultCallback<SmsCode> callback);

        void register(String token, String mobile, String password, HttpResultCallback<LoginEntity> callback);

        void login(String token, String mobile, String password, HttpResultCallback<LoginEntity> callback);

        void sendForgetCode(String phoneNum, String mobile, HttpResultCallback<SmsCode> callback);

        void forgetLogin(String token, String mobile, String code, String password, HttpResultCallback<LoginEntity> callback);

        void withdraw(String cardId, String bankName, String token, String loginId, String sessionId, String money,
                      String cardNo, String password, HttpResultCallback<JnWithdrawResult> callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void sendSmsCode();

        public abstract void register(String password, String confirmPassword);

        public abstract void login(String password);

        public abstract void forgetSmsCode();

        /**
         * type is the dialog's record of which panel opened the forgot-password flow.
         */
        public abstract void forgetLogin(String password, String confirmPassword, String vcode, int type);

        /**
         * The dialog passes the card data it got through setBundle, together with the typed
         * password.
         */
        public abstract void withdraw(String bankName, String bankId, String bankNo, String money, String password);
    }
}
