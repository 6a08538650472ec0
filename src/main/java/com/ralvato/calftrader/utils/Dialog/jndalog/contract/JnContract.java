package com.ralvato.calftrader.utils.Dialog.jndalog.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.base.HttpResult;
import com.ralvato.calftrader.ui.paycenter.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.usercenter.bean.LoginEntity;
import com.ralvato.calftrader.ui.usercenter.bean.SmsCode;

public interface JnContract {

    interface View extends BaseView{
        void JnRegistSuccess();
        void loginSuccess(String sessionId);
        void withdrawSuccess();
        void changePwdSuccess();
        void getCodeError();
    }

    interface Model extends BaseModel{
        void sendSmsCode(String mobile, HttpResult<SmsCode> result);
        void register(String xnToken, String mobile, String vCode, String hashedPassword, HttpResult<LoginEntity> result);
        void login(String xnToken, String mobile , String hashedPassword, HttpResult<LoginEntity> result);
        void withdraw(String bankCardId, String bankName, String xnToken, String loginId, String sessionId,
                      String money, String cardNo, String hashedPassword, HttpResult<JnWithdrawResult> result);
         void sendForgetCode(String phone, HttpResult<SmsCode> result);
         void forgetLogin(String xnToken, String loginId, String vCode, String hashedNewPassword, HttpResult<LoginEntity> result);
    }

    abstract class Presenter extends BasePresenter<JnContract.View, JnContract.Model>{

        public abstract void sendSmsCode();
        public abstract void register(String password, String confirmPassword, String code);
        public abstract void login(String password);
        public abstract void forgetSmsCode();
        public abstract void forgetLogin(String password, String confirmPassword, String code, int type);
        public abstract void withdraw(String bankName, String bankCardId, String cardNo, String money, String password);
    }

}
