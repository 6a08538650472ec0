/*
 * Runs the account screen. Each public method sends one request through AccountModelImpl and
 * passes a successful response on to the view, while cancel drops pending requests tagged with the
 * activity. The activity serves as the view and also as the request context.
 */
package com.ralvato.calftrader.ui.user.account;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.user.bean.AccountLogin;
import com.ralvato.calftrader.ui.user.bean.QueryAccount;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class AccountPresenterImpl extends AccountContract.AccountPresenter {

    private UserLoadH5Activity activity;

    public AccountPresenterImpl(UserLoadH5Activity activity) {
        // Registers the activity as the view and a new AccountModelImpl as the model before any
        // request can be made.
        setVM(activity, new AccountModelImpl());
        this.activity = activity;
    }

    @Override
    public void showLoginUrl(String url) {
        mModel.login(url, new HttpResultCallback<AccountLogin>(AccountLogin.class) {
            @Override
            public void getData(AccountLogin entity) {
                onLoginResult(entity);
            }

            @Override
            public void showExtraOp(String url) {
                // The extra-operation URL is only shown as a toast; it is not opened.
                mView.showToast(url);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        }, activity);
    }

    @Override
    public void queryAccount() {
        String phone = AndroidUtil.getPhone(activity);
        String token = AndroidUtil.getToken(activity);
        // Failures and extra operations are ignored for this query, so the view changes only when
        // the query succeeds.
        mModel.queryAccount(phone, token, new HttpResultCallback<QueryAccount>(QueryAccount.class) {

            @Override
            public void getData(QueryAccount entity) {
                onAccountResult(entity);
            }

            @Override
            public void showExtraOp(String url) {

            }

            @Override
            public void netConnectError() {

            }
        }, activity);
    }

    @Override
    public void cancel() {
        // Cancels the OkHttp requests whose tag is this activity.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    private void onLoginResult(AccountLogin login) {
        // Requires the response to carry a data object; its login URL is passed to the view
        // unchanged.
        mView.showLoginUrl(login.getData().getHg_login_url());
    }

    private void onAccountResult(QueryAccount account) {
        mView.showAccount(account);
    }

}
