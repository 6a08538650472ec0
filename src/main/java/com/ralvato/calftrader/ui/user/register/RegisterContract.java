/*
 * Declares the three roles of the register screen's model-view-presenter split: RegisterView
 * callbacks that RegisterActivity implements, RegisterModel network operations that take a result
 * callback plus the activity, and an abstract RegisterPresenter built on BasePresenter over both.
 * Control runs from the activity into presenter methods such as sendCode and register. Results
 * come back through the view callbacks, some of which call the presenter again. For example,
 * showUserInfo triggers saveUserSession, loginWithToken and checkPhoneRegistration in turn.
 */
package com.ralvato.calftrader.ui.user.register;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.AccountDetail;
import com.ralvato.calftrader.ui.user.bean.AccountLogin;
import com.ralvato.calftrader.ui.user.bean.HgLoginEntity;
import com.ralvato.calftrader.ui.user.bean.HgOpenEntity;
import com.ralvato.calftrader.ui.user.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.user.bean.QueryAccount;
import com.ralvato.calftrader.ui.user.bean.UserInfo;
import com.ralvato.calftrader.ui.user.bean.ViewType;
import com.ralvato.calftrader.ui.user.bean.ZjIsRegister;
import com.ralvato.calftrader.ui.user.bean.ZjQueryAccount;

public interface RegisterContract {

    interface RegisterView extends BaseView {

        /**
         * RegisterActivity branches on the nested rc: 200 leads to queryHgAccountStatus, -1075 to
         * openZjAccount.
         */
        void showHgAccount(QueryAccount bean);

        void showZjRegister(ZjIsRegister data);

        void showJnAccount(JnQueryAccount bean);


        void showAccountDetail(AccountDetail entity);

        void showAccountLogin(AccountLogin entity);

        /**
         * RegisterActivity treats a null type or null nested data as view type 1.
         */
        void showViewType(ViewType type);



        /**
         * This callback and several others are empty in RegisterActivity, so presenter results
         * that end here change nothing on the screen.
         */
        void onNoticeShown();


        void onZjAccountDone();


        /**
         * 跳转home页
         */
        void navigateToHome();


        /**
         * 跳转main页
         */
        void navigateToMain();

        void showJnRegister(JnQueryAccount bean);

        /**
         * RegisterActivity stores the count, then calls openHgAccount only when rc is -1075.
         */
        void showHgRegister(QueryAccount bean);

        void showHgLogin(HgLoginEntity entity);

        void showHgOpen(HgOpenEntity entity);

        /**
         * 显示用户信息
         *
         * @param user
         */
        void showUserInfo(UserInfo.DataBeanX.DataBean user);

        void onVerifyCodeSent();
    }

    interface RegisterModel extends BaseModel {

        /**
         * Registration takes a plain HttpCallback, while the query operations take an
         * HttpResultCallback typed to their response bean.
         */
        void registerAccount(String phone, String captcha, HttpCallback httpCallback, RegisterActivity activity);

        void queryZjAccount(RegisterActivity activity, String phone, HttpResultCallback<ZjQueryAccount> httpCallback);

        void queryAccountDetail(String phone, HttpResultCallback<AccountDetail> httpCallback, RegisterActivity activity);


        void loginAccount(String phone, HttpResultCallback<AccountLogin> httpCallback, RegisterActivity activity);


        void queryViewType(String phone, RegisterActivity regAct, HttpResultCallback<ViewType> httpCallback);

        void queryHgAccount(String phone, String title, HttpResultCallback<QueryAccount> httpCallback, RegisterActivity activity);

        void queryHgRegister(String phone, String regType, HttpResultCallback<QueryAccount> httpCallback, RegisterActivity activity);

        void queryJnAccount(String phone, HttpResultCallback<JnQueryAccount> httpCallback, RegisterActivity activity);

        void queryHgOpen(String fundId, String msg, HttpResultCallback<HgOpenEntity> httpCallback, RegisterActivity activity);

        void queryHgLogin(String fundId, String msg, HttpResultCallback<HgLoginEntity> httpCallback, RegisterActivity activity);

        void queryJnRegister(String fundId, HttpResultCallback<JnQueryAccount> httpCallback, RegisterActivity activity);

        /**
         * SMS and voice codes are separate model operations, while the presenter exposes a single
         * sendCode that takes a message type.
         */
        void sendSmsCode(String phone, String msg, HttpCallback httpCallback, RegisterActivity activity);

        void sendVoiceCode(String phone, String msg, HttpCallback httpCallback, RegisterActivity activity);

    }

    abstract class RegisterPresenter extends BasePresenter<RegisterView, RegisterModel> {

        /**
         * 注册账户/登录(用验证码)
         *
         * @param phone   手机号
         * @param vercode 验证码
         */
        public abstract void register(String phone, String vercode);

        /**
         * RegisterActivity.showHgAccount calls this when rc is 200.
         */
        public abstract void queryHgAccountStatus();

        public abstract void queryJnAccountStatus();

        public abstract void queryHgLoginUrl();

        public abstract void queryHgOpenUrl();

        public abstract void openHgAccount();

        /**
         * RegisterActivity calls this first after storing the user through UserUtil, followed by
         * loginWithToken and checkPhoneRegistration.
         */
        public abstract void saveUserSession();

        public abstract void checkZjRegistration(String phone);

        /**
         * @param userCount 手机号码
         */
        public abstract void checkPhoneRegistration(String userCount);

        public abstract void checkAccountStatus();

        /**
         * 使用TOKEN登录
         *
         * @param user_token
         */
        public abstract void loginWithToken(String user_token);


        /**
         * RegisterActivity.showHgAccount calls this when rc is -1075.
         */
        public abstract void openZjAccount();

        /**
         * 发送验证码
         *
         * @param phone   手机号
         * @param msgType 短信类型 短信:1 语音:2
         */
        public abstract void sendCode(String phone, String msgType);
    }
}
