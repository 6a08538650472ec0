/*
 * Maps each Contract Model call to one encrypted HTTP request: it takes the endpoint from
 * ApiUrls2, puts the arguments into a string map under the server's field names, and gives the
 * caller's callback to a new HttpRequest. Every call is a POST except forgetLogin, which is sent
 * as a GET.
 */
package com.ralvato.calftrader.utils.dialogs.lxdialog;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.user.bean.SmsCode;

import java.util.HashMap;
import java.util.Map;

public class LXLoginModel implements LXLoginContract.Model {
    @Override
    public void sendSmsCode(String mobile, HttpResultCallback<SmsCode> callback) {
        String url = ApiUrls2.AccountApi.lxVerifyMobile();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        new HttpRequest(callback).postEncrypted(url, map);
    }

    @Override
    public void register(String token, String mobile, String psw, HttpResultCallback<LoginEntity> callback) {
        String url = ApiUrls2.AccountApi.lxRegist();
        Map<String, String> map = new HashMap<>();
        // The psw argument is sent unchanged under hashedPassword; this class does no hashing.
        map.put("hashedPassword", psw);
        map.put("mobile", mobile);
        map.put("token", token);
        new HttpRequest(callback).postEncrypted(url, map);
    }

    @Override
    public void login(String token, String loginId, String psw, HttpResultCallback<LoginEntity> callback) {
        String url = ApiUrls2.AccountApi.lxLogin();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // loginId is whatever the caller supplies; the presenter passes the user's mobile number
        // here.
        map.put("loginId", loginId);
        map.put("hashedPassword", psw);
        new HttpRequest(callback).postEncrypted(url, map);
    }

    @Override
    public void sendForgetCode(String type, String mobile, HttpResultCallback<SmsCode> callback) {
        String url = ApiUrls2.AccountApi.lxGetPwdVcode();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        new HttpRequest(callback).postEncrypted(url, map);
    }

    @Override
    public void forgetLogin(String token, String loginId, String code, String psw, HttpResultCallback<LoginEntity> callback) {
        String url = ApiUrls2.AccountApi.lxResetPwd();
        Map<String, String> map = new HashMap<>();
        map.put("hashedNewPassword", psw);
        // loginId carries what the presenter passes as the phone number; the reset code goes under
        // vCode and the new password under hashedNewPassword.
        map.put("loginId", loginId);
        map.put("vCode", code);
        map.put("token", token);
        new HttpRequest(callback).getEncrypted(url, map);
    }

    @Override
    public void withdraw(String bankCardId, String bankName, String cftToken, String loginId, String sessionId, String money, String cardNo, String pwd, HttpResultCallback<JnWithdrawResult> callback) {
        String url = ApiUrls2.PayApi.lxSendWithdraw();
        Map<String, String> map = new HashMap<>();
        map.put("bankCardId", bankCardId);
        map.put("bankName", bankName);
        // cftToken is sent under the key xnToken, and the password under hashedPassword.
        map.put("xnToken", cftToken);
        map.put("loginId", loginId);
        map.put("sessionId", sessionId);
        map.put("money", money);
        map.put("cardNo", cardNo);
        map.put("hashedPassword", pwd);
        // aid is always sent, as an empty string.
        map.put("aid", "");
        new HttpRequest(callback).postEncrypted(url, map);
    }
}
