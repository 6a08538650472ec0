/*
 * Sends the two account HTTP GET requests. Each one goes through a new HttpRequest built from the
 * caller's callback and activity, so results and errors reach the presenter only through that
 * callback.
 */
package com.ralvato.calftrader.ui.user.account;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.user.bean.AccountLogin;
import com.ralvato.calftrader.ui.user.bean.QueryAccount;

import java.util.HashMap;
import java.util.Map;

public class AccountModelImpl implements AccountContract.AccountModel {

    @Override
    public void login(String url, HttpResultCallback<AccountLogin> callback, UserLoadH5Activity activity) {
        // Login sends an empty parameter map, so the URL is requested exactly as given.
        final Map<String, String> mapBogo = new HashMap<>();
        final HttpRequest request = new HttpRequest(callback, activity);
        request.get(url, mapBogo);
    }

    @Override
    public void queryAccount(String phone, String token, HttpResultCallback<QueryAccount> callback, UserLoadH5Activity activity) {
        // The endpoint is read through a null-typed reference, so hgVerifyMobile must be static;
        // an instance method here would throw a NullPointerException.
        String url = ApiUrls2.AccountApi.hgVerifyMobile();
        final Map<String, String> mapBogo = new HashMap<>();
        // Both keys are always put, even when phone or token is null, because HashMap accepts null
        // values.
        mapBogo.put("mobile", phone);
        mapBogo.put("token", token);
        final HttpRequest request = new HttpRequest(callback, activity);
        request.get(url, mapBogo);
    }

}
