/*
 * Supplies the three recharge-screen requests for a fragment: the signing check, the recharge
 * allowance check and the recharge product list. Each builds its own parameter map and posts with
 * HttpRequest.postWithAid, returning BindInfo, AllowBean or LxProduct through the callback. Only
 * queryProduct looks up the xnToken from the fragment's context; queryAllowance takes it from its
 * first string argument.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2.MainApi;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BindInfo;
import com.ralvato.calftrader.ui.payment.bean.LxProduct;
import com.ralvato.calftrader.ui.payment.contract.LxProductContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值界面数据请求
 */
public class LxProductRequest implements LxProductContract.Model {
    @Override
    public void queryBindInfo(BaseFragment baseFragment, String token, HttpResultCallback<BindInfo> callback) {
        String url = MainApi.ggSignVerify();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        new HttpRequest(callback, baseFragment).postWithAid(url, params);
    }

    @Override
    public void queryAllowance(BaseFragment baseFragment, String type, String text, HttpResultCallback<AllowBean> callback) {
        String url = PayApi.lxRechargeCheck();
        Map<String, String> params = new HashMap<>();
        // The first string argument is sent as xnToken and the second as type.
        params.put("xnToken", type);
        params.put("type", text);
        new HttpRequest(callback, baseFragment).postWithAid(url, params);
    }

    @Override
    public void queryProduct(BaseFragment baseFragment, HttpResultCallback<LxProduct> callback) {
        String url = PayApi.lxGetRechargeList();
        Map<String, String> params = new HashMap<>();
        // No caller-supplied value is needed here; the token is looked up through
        // AndroidUtil.getToken with the fragment's context.
        params.put("xnToken", AndroidUtil.getToken(baseFragment.getContext()));
        new HttpRequest(callback, baseFragment).postWithAid(url, params);
    }

}
