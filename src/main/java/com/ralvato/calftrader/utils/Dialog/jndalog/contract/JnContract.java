/*
 * Defines the contract for a dialog-driven account flow built in the model–view–presenter style.
 * View lists the callbacks the presenter fires once a reply is handled. Model lists one HTTP
 * request per operation, each answering only through a callback. Presenter lists the operations
 * the dialog calls with what the user typed, and its generic arguments give it typed mView and
 * mModel fields.
 */
package com.ralvato.calftrader.utils.Dialog.jndalog.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.usercenter.bean.SmsCode;

public interface JnContract {

    /**
     * Besides these callbacks, the presenter also uses showToast inherited from BaseView for every
     * message it shows.
     */
    interface View extends BaseView{
        void JnRegistSuccess();
        void loginSuccess(String sessionId);
        void withdrawSuccess();
        void changePwdSuccess();
        /**
         * In JnPresenter this is called on each failure path of the two code-sending requests: a
         * server rejection, a network error and an extra-op message.
         */
        void getCodeError();
    }

    /**
     * No method returns a value; each result arrives asynchronously through the HttpResultCallback
     * passed last.
     */
    interface Model extends BaseModel{
        void sendSmsCode(String mobile, HttpResultCallback<SmsCode> result);
        void register(String xnToken, String mobile, String vCode, String hashedPassword, HttpResultCallback<LoginEntity> result);
        void login(String xnToken, String mobile , String hashedPassword, HttpResultCallback<LoginEntity> result);
        void withdraw(String bankCardId, String bankName, String xnToken, String loginId, String sessionId,
                      String money, String cardNo, String hashedPassword, HttpResultCallback<JnWithdrawResult> result);
         void sendForgetCode(String phone, HttpResultCallback<SmsCode> result);
         void forgetLogin(String xnToken, String loginId, String vCode, String hashedNewPassword, HttpResultCallback<LoginEntity> result);
    }

    abstract class Presenter extends BasePresenter<JnContract.View, JnContract.Model>{

        public abstract void sendSmsCode();
        public abstract void register(String password, String confirmPassword, String code);
        public abstract void login(String password);
        public abstract void forgetSmsCode();
        /**
         * type selects the success callback: 1 leads to loginSuccess, 4 to changePwdSuccess, and
         * any other value to neither.
         */
        public abstract void forgetLogin(String password, String confirmPassword, String code, int type);
        public abstract void withdraw(String bankName, String bankCardId, String cardNo, String money, String password);
    }

}
