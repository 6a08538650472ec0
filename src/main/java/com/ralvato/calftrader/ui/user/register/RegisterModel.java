/*
 * Builds and sends the account and registration requests behind the register screen's contract.
 * Each method picks an endpoint from ApiUrls or ApiUrls2.AccountApi and puts its arguments into a
 * fresh parameter map. It hands the map to a new HttpRequest tied to the caller's callback and
 * activity, so replies arrive through that callback rather than a return value. No fields are
 * kept, so calls share no state and need no set order; any sequencing between lookups is up to the
 * caller. Requests differ only in URL, parameter keys, and whether they go out as a plain post, an
 * encrypted get or an encrypted post.
 */
package com.ralvato.calftrader.ui.user.register;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.url.ApiUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.AccountDetail;
import com.ralvato.calftrader.ui.user.bean.AccountLogin;
import com.ralvato.calftrader.ui.user.bean.HgLoginEntity;
import com.ralvato.calftrader.ui.user.bean.HgOpenEntity;
import com.ralvato.calftrader.ui.user.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.user.bean.QueryAccount;
import com.ralvato.calftrader.ui.user.bean.ViewType;
import com.ralvato.calftrader.ui.user.bean.ZjQueryAccount;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless model side of the contract; one instance can serve any number of calls because nothing
 * is cached between them.
 */
public class RegisterModel implements RegisterContract.RegisterModel {

    @Override
    public void sendSmsCode(String phone, String channelType, HttpCallback callback,
            RegisterActivity activity) {
        String url = ApiUrls.validateCodeUrl;
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phone);
        params.put("channelType", channelType);
        // A plain, unencrypted post; only this method and registerAccount use the non-encrypted
        // form.
        new HttpRequest(callback, activity).post(url, params);
    }

    @Override
    public void registerAccount(String phone, String smsCode, HttpCallback callback,
            RegisterActivity activity) {
        // Registration posts to the login URL, carrying the phone and SMS code plus device
        // details.
        String url = ApiUrls.loginUrl;
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phone);
        params.put("smsCode", smsCode);
        // The device id is read through the application context, while the market channel below
        // comes from the activity; both are sent with every registration.
        params.put("deviceId", AndroidUtil.getUdid(App.getAppContext()));
        params.put("platform", "Android");
        params.put("market", AndroidUtil.getChannel(activity));
        new HttpRequest(callback, activity).post(url, params);
    }

    @Override
    public void queryAccountDetail(String phone, HttpResultCallback<AccountDetail> callback,
            RegisterActivity activity) {
        String url = ApiUrls2.AccountApi.getRegisteH5Url();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // Encrypted GET; the mobile number is the only lookup input.
        new HttpRequest(callback, activity).getEncrypted(url, params);
    }

    @Override
    public void loginAccount(String phone, HttpResultCallback<AccountLogin> callback,
            RegisterActivity activity) {
        String url = ApiUrls2.AccountApi.getLogin();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        new HttpRequest(callback, activity).getEncrypted(url, params);
    }

    @Override
    public void queryHgAccount(String phone, String token,
            HttpResultCallback<QueryAccount> callback, RegisterActivity activity) {
        String url = ApiUrls2.AccountApi.registerLogin();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The Hg lookups here and below send a token alongside the mobile number, so the caller
        // must supply one.
        params.put("token", token);
        new HttpRequest(callback, activity).getEncrypted(url, params);
    }

    @Override
    public void sendVoiceCode(String appType, String versionNumber, HttpCallback callback,
            RegisterActivity activity) {
        String url = ApiUrls2.AccountApi.queryAppVersion();
        Map<String, String> params = new HashMap<>();
        params.put("appType", appType);
        // String.valueOf leaves a String unchanged, and a null versionNumber becomes the text
        // "null" instead of a missing value.
        params.put("versionNumber", String.valueOf(versionNumber));
        new HttpRequest(callback, activity).getEncrypted(url, params);
    }

    @Override
    public void queryJnAccount(String phone, HttpResultCallback<JnQueryAccount> callback,
            RegisterActivity activity) {
        String url = ApiUrls2.AccountApi.gnCheck();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        new HttpRequest(callback, activity).getEncrypted(url, params);
    }

    @Override
    public void queryHgRegister(String phone, String token,
            HttpResultCallback<QueryAccount> callback,
            RegisterActivity activity) {
        String url = ApiUrls2.AccountApi.hgVerifyMobile();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("token", token);
        new HttpRequest(callback, activity).getEncrypted(url, params);
    }

    @Override
    public void queryHgOpen(String phone, String token,
            HttpResultCallback<HgOpenEntity> callback,
            RegisterActivity activity) {
        // Same mobile and token pair as queryHgRegister; only the endpoint and the HgOpenEntity
        // reply type differ.
        String url = ApiUrls2.AccountApi.hgGetRegisteH5Url();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("token", token);
        new HttpRequest(callback, activity).getEncrypted(url, params);
    }

    @Override
    public void queryHgLogin(String phone, String token,
            HttpResultCallback<HgLoginEntity> callback,
            RegisterActivity activity) {
        String url = ApiUrls2.AccountApi.hgGetLogin();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("token", token);
        new HttpRequest(callback, activity).getEncrypted(url, params);
    }

    @Override
    public void queryZjAccount(RegisterActivity activity, String token,
            HttpResultCallback<ZjQueryAccount> callback) {
        String url = ApiUrls2.AccountApi.zjwlCheck();
        Map<String, String> params = new HashMap<>();
        // Unlike the other lookups, the mobile number is not passed in but read through
        // AndroidUtil.getPhone, and the activity comes first in the parameter list.
        params.put("mobile", AndroidUtil.getPhone(activity));
        params.put("token", token);
        // This method, queryJnRegister and queryViewType send encrypted posts rather than
        // encrypted gets.
        new HttpRequest(callback, activity).postEncrypted(url, params);
    }

    @Override
    public void queryJnRegister(String phone, HttpResultCallback<JnQueryAccount> callback,
            RegisterActivity activity) {
        String url = ApiUrls2.AccountApi.lxCheck();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        new HttpRequest(callback, activity).postEncrypted(url, params);
    }

    @Override
    public void queryViewType(String phone, RegisterActivity activity, HttpResultCallback<ViewType> callback) {
        String url = ApiUrls2.AccountApi.getViewType();
        Map<String, String> params = new HashMap<>();
        // The number goes under the key "phone" here, not "mobile" as in the other AccountApi
        // calls.
        params.put("phone", phone);
        new HttpRequest(callback, activity).postEncrypted(url, params);
    }
}
