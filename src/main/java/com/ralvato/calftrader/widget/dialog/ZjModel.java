/*
 * Builds the request parameters for each account and withdrawal call that the dialog's presenter
 * makes, and sends them through HttpRequest. The caller's callback is handed to the request, so
 * results arrive there rather than being returned. Each method takes its endpoint from ApiUrls,
 * fills a fresh HashMap and issues one encrypted request. All of them POST except the password
 * reset, which uses GET. The class holds no state of its own.
 */
package com.ralvato.calftrader.widget.dialog;

import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.user.bean.SmsCode;

import java.util.HashMap;
import java.util.Map;

public class ZjModel implements ZjContract.Model {

    @Override
    public void sendSmsCode(String mobile, HttpResultCallback<SmsCode> callback) {
        String url = ApiUrls.AccountUrls.zjwlVerifyMobileUrl;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        new HttpRequest(callback).postEncrypted(url, params);
    }

    @Override
    public void register(String token, String mobile, String password, HttpResultCallback<LoginEntity> callback) {
        String url = ApiUrls.AccountUrls.zjwlRegistUrl;
        Map<String, String> params = new HashMap<>();
        // The key is spelled hashedPassWord here but hashedPassword in login and withdraw; each
        // must stay as its endpoint reads it.
        params.put("hashedPassWord", password);
        params.put("mobile", mobile);
        params.put("token", token);
        new HttpRequest(callback).postEncrypted(url, params);
    }

    @Override
    public void login(String token, String mobile, String password, HttpResultCallback<LoginEntity> callback) {
        String url = ApiUrls.AccountUrls.zjwlLoginUrl;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The phone number goes out as loginId for login, while sendSmsCode and register send it
        // as mobile.
        params.put("loginId", mobile);
        params.put("hashedPassword", password);
        new HttpRequest(callback).postEncrypted(url, params);
    }

    @Override
    public void sendForgetCode(String phoneNum, String mobile, HttpResultCallback<SmsCode> callback) {
        String url = ApiUrls.AccountUrls.zjwlPwdVcodeUrl;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        new HttpRequest(callback).postEncrypted(url, params);
    }

    @Override
    public void forgetLogin(String token, String mobile, String code, String password, HttpResultCallback<LoginEntity> callback) {
        String url = ApiUrls.AccountUrls.zjwlResetPwdUrl;
        Map<String, String> params = new HashMap<>();
        params.put("hashedNewPassword", password);
        // The same phone number fills both loginId and mobile.
        params.put("loginId", mobile);
        params.put("vCode", code);
        params.put("token", token);
        params.put("mobile", mobile);
        // Only this call uses getEncrypted, so its parameters take HttpRequest's GET path rather
        // than a POST body.
        new HttpRequest(callback).getEncrypted(url, params);
    }

    @Override
    public void withdraw(String cardId, String bankName, String token, String loginId, String sessionId, String money, String cardNo, String password, HttpResultCallback<JnWithdrawResult> callback) {
        String url = ApiUrls.PayUrls.zjwlSendWithdrawUrl;

        Map<String, String> params = new HashMap<>();
        params.put("bankCardId", cardId);
        params.put("bankName", bankName);
        // The shared app token is sent under xnToken here, not token as in the account calls.
        params.put("xnToken", token);
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("money", money);
        params.put("cardNo", cardNo);
        params.put("hashedPassword", password);
        params.put("aid", "");
        new HttpRequest(callback).postEncrypted(url, params);
    }
}
