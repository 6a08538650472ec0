/*
 * Sends the three bank-card screen requests for an activity: requesting an SMS code, submitting a
 * card binding, and looking up bank details by code. Each builds a fresh HashMap of form fields,
 * takes its URL from MainApi and posts with HttpRequest.post, so results arrive only through the
 * passed HttpResultCallback. None of these methods reads an xnToken from the device;
 * submitBindCard takes it as an argument.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2.MainApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.bean.SmsCode;
import com.ralvato.calftrader.ui.payment.contract.BankCardContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡界面数据请求
 */
public class BankCardRequest implements BankCardContract.Model {
    @Override
    public void submitBindCard(String xnToken, String useId, String unionId, String openId, String payPwd, String cardName, String cardNum, String code, HttpResultCallback<SmsCode> callback, BaseActivity baseActivity) {
        // Each argument goes to exactly one key, as listed below. The server receives the key
        // names, not the parameter names.
        String url = MainApi.jnUserCardBind();
        Map<String, String> params = new HashMap<>();
        params.put("xnToken", xnToken);
        params.put("bankId", useId);
        params.put("useId", unionId);
        params.put("loginId", openId);
        params.put("sessionId", payPwd);
        params.put("bank", cardName);
        params.put("cardNo", cardNum);
        params.put("name", code);
        new HttpRequest(callback, baseActivity).post(url, params);
    }

    @Override
    public void requestSmsCode(String loginId, String phoneNum, String sessionId, HttpResultCallback<SmsCode> callback, BaseActivity baseActivity) {
        String url = MainApi.jnGetBindTraceCode();
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("phoneNum", phoneNum);
        params.put("sessionId", sessionId);
        new HttpRequest(callback, baseActivity).post(url, params);
    }

    @Override
    public void queryBankInfo(String xnToken, HttpResultCallback<BankEntity> callback, BaseActivity baseActivity) {
        String url = MainApi.queryBankMsg();
        Map<String, String> params = new HashMap<>();
        // The single argument is sent under bankCode.
        params.put("bankCode", xnToken);
        new HttpRequest(callback, baseActivity).post(url, params);
    }
}
