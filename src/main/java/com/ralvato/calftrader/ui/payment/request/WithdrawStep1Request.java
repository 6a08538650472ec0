/*
 * Serves HgWithDrawStep1Fragment with three requests: the account's binding info, the withdrawal
 * allowance check and an unbind entry point. queryBindInfo and queryAllowance post to PayApi
 * endpoints with postWithFragment. unbindCard posts to MainApi with HttpRequest.post and a plain
 * HttpCallback. The class has no fields and each call builds its own map, so no state carries from
 * one call to the next.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.config.ApiUrls2.MainApi;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawStep1Contract;
import com.ralvato.calftrader.ui.payment.fragment.HgWithDrawStep1Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现界面数据请求
 */
public class WithdrawStep1Request implements HgWithdrawStep1Contract.Model {
    @Override
    public void unbindCard(String token, HttpCallback callback, HgWithDrawStep1Fragment fragment) {
        String url = MainApi.queryBankMsg();
        Map<String, String> params = new HashMap<>();
        params.put("bankCode", token);
        new HttpRequest(callback, fragment).post(url, params);
    }

    @Override
    public void queryBindInfo(String token, HttpResultCallback<HgWithdrawBindInfo> callback, HgWithDrawStep1Fragment fragment) {
        String url = PayApi.hgGetAccountCardMsg();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        new HttpRequest(callback, fragment).postWithFragment(url, params);
    }

    @Override
    public void queryAllowance(String token, String money, HttpResultCallback<AllowBean> callback, HgWithDrawStep1Fragment fragment) {
        String url = PayApi.hgWithdrawCheck();
        Map<String, String> params = new HashMap<>();
        // The token is sent as xnToken and the amount under type, the same keys as the LX checks,
        // but the request goes to PayApi.hgWithdrawCheck.
        params.put("xnToken", token);
        params.put("type", money);
        new HttpRequest(callback, fragment).postWithFragment(url, params);
    }
}
