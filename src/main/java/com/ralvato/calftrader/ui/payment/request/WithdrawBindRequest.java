/*
 * Fetches the withdrawal binding data for a fragment. It posts the token to
 * PayApi.hgGetAccountCardMsg with postWithFragment and delivers HgWithdrawBindInfo to the
 * callback. The request is the same as BindInfoRequest's, but it is tied to a BaseFragment instead
 * of an activity.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现绑定信息请求
 */

public class WithdrawBindRequest implements HgWithdrawContract.Model {
    @Override
    public void queryBindInfo(String token, HttpResultCallback<HgWithdrawBindInfo> callback, BaseFragment baseFragment) {
        String url = PayApi.hgGetAccountCardMsg();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        new HttpRequest(callback, baseFragment).postWithFragment(url, params);
    }
}
