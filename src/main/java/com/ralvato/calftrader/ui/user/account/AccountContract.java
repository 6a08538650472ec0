/*
 * Declares the view, presenter and model roles of the account screen. The presenter asks the model
 * for a login URL or an account query, and it passes results back to the view through showLoginUrl
 * and showAccount. Each model method takes the activity along with the callback, so the request
 * can be built against that activity.
 */
package com.ralvato.calftrader.ui.user.account;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.user.bean.AccountLogin;
import com.ralvato.calftrader.ui.user.bean.QueryAccount;

/**
 * View, presenter and model of the account login and account query.
 */
public interface AccountContract {

    abstract class AccountPresenter extends BasePresenter<AccountView, AccountModel> {
        public abstract void showLoginUrl(String url);
        public abstract void queryAccount();

    }

    public interface AccountView extends BaseView {

        void showLoginUrl(String url);

        void showAccount(QueryAccount account);

    }

    public interface AccountModel extends BaseModel {

        void login(String url, HttpResultCallback<AccountLogin> callback, UserLoadH5Activity activity);

        /**
         * Phone and token are given by the caller; the model does not look them up itself.
         */
        void queryAccount(String phone, String token, HttpResultCallback<QueryAccount> callback, UserLoadH5Activity activity);

    }
}
