/*
 * Serves HgWithdrawStep2Fragment through the second withdrawal step: requesting a verification
 * code, reading the usable balance, checking the allowance and submitting the withdrawal. The code
 * request and the submit use HttpRequest.post; the balance and allowance queries use
 * postWithFragment. Each call has its own result type, WithdrawPhone, CanUseMoney, AllowBean or
 * WithdrawInfo, and that result reaches the fragment only through the passed callback. No fields
 * are kept, so each call depends only on its arguments.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.CanUseMoney;
import com.ralvato.calftrader.ui.payment.bean.WithdrawInfo;
import com.ralvato.calftrader.ui.payment.bean.WithdrawPhone;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawStep2Contract;
import com.ralvato.calftrader.ui.payment.fragment.HgWithdrawStep2Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现界面数据请求
 */
public class WithdrawStep2Request implements HgWithdrawStep2Contract.Model {
    @Override
    public void queryWithdrawPhone(String token, String tradePwd, String mobileVCode, String captchaToken, HttpResultCallback<WithdrawPhone> callback, HgWithdrawStep2Fragment fragment) {
        String url = PayApi.hgGetWithdrawTraceCode();
        Map<String, String> params = new HashMap<>();
        // Four fields are sent: token, mobile, mid and type, each taking exactly one argument as
        // listed.
        params.put("token", token);
        params.put("mobile", tradePwd);
        params.put("mid", captchaToken);
        params.put("type", mobileVCode);
        new HttpRequest(callback, fragment).post(url, params);
    }

    @Override
    public void submitWithdraw(String bankCode, boolean newCard, String token, String mobileVCode, String tradePwd, String province, String city, String bankName, String bankNum, String bankAccount, String user, String code, String phone, HttpResultCallback<WithdrawInfo> callback, HgWithdrawStep2Fragment fragment) {
        String url = PayApi.hgWithdrawOperation();
        Map<String, String> params = new HashMap<>();
        // Thirteen fields are sent in all. None is checked or trimmed here, so empty strings or
        // nulls reach HttpRequest as given.
        params.put("bankCode", bankCode);
        // The boolean becomes text through string concatenation, giving "true" or "false".
        params.put("isBindCard", newCard + "");
        params.put("xnToken", token);
        params.put("token", mobileVCode);
        params.put("txMoney", tradePwd);
        params.put("province", province);
        params.put("city", city);
        params.put("bankName", bankName);
        params.put("cardPlace", bankNum);
        params.put("cardNum", bankAccount);
        params.put("cardName", user);
        params.put("code", code);
        params.put("channel", phone);
        new HttpRequest(callback, fragment).post(url, params);
    }

    @Override
    public void queryCanUseMoney(String token, HttpResultCallback<CanUseMoney> callback, HgWithdrawStep2Fragment fragment) {
        String url = PayApi.hgGetAccountBalance();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Only the token is sent; the reply is parsed as CanUseMoney.
        new HttpRequest(callback, fragment).postWithFragment(url, params);
    }

    @Override
    public void queryAllowance(String token, String money, HttpResultCallback<AllowBean> callback, HgWithdrawStep2Fragment fragment) {
        String url = PayApi.hgWithdrawCheck();
        Map<String, String> params = new HashMap<>();
        // The fields and endpoint are the same as the step-1 allowance check, but the request is
        // posted with this fragment.
        params.put("xnToken", token);
        params.put("type", money);
        new HttpRequest(callback, fragment).postWithFragment(url, params);
    }
}
