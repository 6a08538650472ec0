/*
 * Fetches the withdrawal screen's card-binding data. It posts the token to
 * PayApi.hgGetAccountCardMsg through HttpRequest.postWithFragment and delivers the parsed
 * HgWithdrawBindInfo to the callback, passing the activity to HttpRequest along with it.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawActivityContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现界面绑卡数据请求
 */
public class BindInfoRequest implements HgWithdrawActivityContract.Model {


    @Override
    public void queryBindInfo(String token, HttpResultCallback<HgWithdrawBindInfo> callback, BaseActivity baseActivity) {
        String url = PayApi.hgGetAccountCardMsg();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        new HttpRequest(callback, baseActivity).postWithFragment(url, params);
    }
}
