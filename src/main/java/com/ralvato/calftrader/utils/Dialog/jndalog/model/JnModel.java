/*
 * Turns each contract operation into one HTTP request. Every method reads its endpoint from
 * UrlConstants.userCenterUrl, copies its arguments into a fresh map under the server's key names,
 * and hands the map to a new HttpRequest that wraps the caller's callback. The class holds no
 * fields, so no state is shared between calls. Five operations go through getMethod; only withdraw
 * uses dialogPost.
 */
package com.ralvato.calftrader.utils.Dialog.jndalog.model;

import com.ralvato.calftrader.api.HttpRequest;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.usercenter.bean.SmsCode;
import com.ralvato.calftrader.utils.Dialog.jndalog.contract.JnContract;

import java.util.HashMap;
import java.util.Map;

public class JnModel implements JnContract.Model {
    @Override
    public void sendSmsCode(String mobile, HttpResultCallback<SmsCode> result) {
        String url = UrlConstants.userCenterUrl.getJnRegistCode();
        Map<String,String> params = new HashMap<>();
        // The registration code request sends just the phone number under the key mobile.
        params.put("mobile" , mobile);
        new HttpRequest(result).getMethod(url , params);
    }

    @Override
    public void register(String xnToken, String mobile, String vCode, String hashedPassword, HttpResultCallback<LoginEntity> result) {
        String url = UrlConstants.userCenterUrl.getJnRegister();
        Map<String,String> params = new HashMap<>();
        params.put("hashedPassword" , hashedPassword);
        params.put("mobile" , mobile);
        params.put("vCode" , vCode);
        // The token goes out under the key token here, as in login and forgetLogin, but as xnToken
        // in withdraw; the key names must match what each endpoint expects.
        params.put("token" , xnToken);
        new HttpRequest(result).getMethod(url , params);
    }

    @Override
    public void login(String xnToken, String mobile , String hashedPassword, HttpResultCallback<LoginEntity> result) {
        String url = UrlConstants.userCenterUrl.jnLogin();
        Map<String,String> params = new HashMap<>();
        params.put("token" , xnToken);
        // The phone number is sent under loginId rather than mobile for this endpoint.
        params.put("loginId" , mobile);
        params.put("hashedPassword" , hashedPassword);
        new HttpRequest(result).getMethod(url , params);
    }

    @Override
    public void withdraw(String bankCardId, String bankName, String xnToken, String loginId, String sessionId,
                         String money, String cardNo, String hashedPassword, HttpResultCallback<JnWithdrawResult> result) {
        String url = UrlConstants.userCenterUrl.jnWithdraw();
        Map<String,String> params = new HashMap<>();
        params.put("bankCardId" , bankCardId);
        params.put("bankName" , bankName);
        params.put("xnToken" , xnToken);
        params.put("loginId" , loginId);
        params.put("sessionId" , sessionId);
        params.put("money" , money);
        params.put("cardNo" , cardNo);
        params.put("hashedPassword" , hashedPassword);
        // This is the only request sent through dialogPost instead of getMethod. It carries eight
        // fields, including the session id that the login replies supply.
        new HttpRequest(result).dialogPost(url , params);
    }

    @Override
    public void sendForgetCode(String phone, HttpResultCallback<SmsCode> result) {
        String url = UrlConstants.userCenterUrl.getJnForgetCode();
        Map<String,String> params = new HashMap<>();
        // This builds the same single-key map as sendSmsCode; only the endpoint differs.
        params.put("mobile" , phone);
        new HttpRequest(result).getMethod(url , params);
    }

    @Override
    public void forgetLogin(String xnToken, String loginId, String vCode, String hashedNewPassword, HttpResultCallback<LoginEntity> result) {
        String url = UrlConstants.userCenterUrl.getJnForgetLogin();
        Map<String,String> params = new HashMap<>();
        // The new password goes under hashedNewPassword, not the hashedPassword key used by
        // register and login.
        params.put("hashedNewPassword" , hashedNewPassword);
        params.put("loginId" , loginId);
        params.put("vCode" , vCode);
        params.put("token" , xnToken);
        new HttpRequest(result).getMethod(url , params);
    }
}
