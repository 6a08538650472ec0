/*
 * Issues the recharge-screen requests for HgRechargeFragment: the signing check, the allowance
 * check and the product list. Only queryBindInfo sends a field, the token, and it uses
 * HttpRequest.post. The other two post an empty map with postWithFragment, so they send no form
 * fields of their own. Each call builds its own map and keeps no state between calls.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.config.ApiUrls2.MainApi;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgProduct;
import com.ralvato.calftrader.ui.payment.contract.HgRechargeContract;
import com.ralvato.calftrader.ui.payment.fragment.HgRechargeFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值界面数据请求
 */
public class RechargeRequest implements HgRechargeContract.Model {
    @Override
    public void queryBindInfo(HgRechargeFragment baseFragment, String token, HttpResultCallback<BindInfo> callback) {
        String url = MainApi.ggSignVerify();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        new HttpRequest(callback, baseFragment).post(url, params);
    }

    @Override
    public void queryAllowance(HgRechargeFragment baseFragment, HttpResultCallback<AllowBean> callback) {
        String url = PayApi.hgRechargeCheck();
        HashMap<String, String> params = new HashMap<>();
        // The map stays empty; this check adds no form fields.
        new HttpRequest(callback, baseFragment).postWithFragment(url, params);
    }

    @Override
    public void queryProduct(HgRechargeFragment baseFragment, HttpResultCallback<HgProduct> callback) {
        String url = PayApi.hgGetRechargeList();
        HashMap<String, String> params = new HashMap<>();
        new HttpRequest(callback, baseFragment).postWithFragment(url, params);
    }
}
