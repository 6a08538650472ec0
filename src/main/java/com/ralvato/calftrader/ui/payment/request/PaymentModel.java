/*
 * Builds request maps for bind info, recharge allowance and recharge product lists and posts them
 * through HttpRequest. Several methods come in pairs that differ only in where the URL comes from,
 * a method on ApiUrls2 or a constant on ApiUrls, or in which post variant is used.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgProduct;
import com.ralvato.calftrader.ui.payment.bean.LxProduct;
import com.ralvato.calftrader.ui.payment.bean.ZjwlProduct;
import com.ralvato.calftrader.ui.payment.contract.PaymentContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class PaymentModel implements PaymentContract.PaymentModelApi {

    @Override
    public void fetchBindInfo(BaseActivity activity, String token, HttpResultCallback<BindInfo> callback) {
        // The cast on null compiles only if ggSignVerify is static, so no instance is
        // dereferenced. The same pattern is used below.
        String url = ApiUrls2.MainApi.ggSignVerify();
        // The token goes under the key token here, not xnToken as in the allowance and product
        // calls.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        new HttpRequest(callback, activity).postWithAid(url, map);
    }

    @Override
    public void fetchAllowByType(BaseActivity activity, String token, String type, HttpResultCallback<AllowBean> callback) {
        String url = ApiUrls2.PayApi.lxRechargeCheck();
        Map<String, String> map = new HashMap<>();
        // The caller's token is sent as xnToken together with type, both as given.
        map.put("xnToken", token);
        map.put("type", type);
        new HttpRequest(callback, activity).postWithAid(url, map);
    }

    @Override
    public void fetchAllowByConstant(BaseActivity activity, String token, String type, HttpResultCallback<AllowBean> callback) {
        // Same two parameters as fetchAllowByType, posted to a constant URL instead of an ApiUrls2
        // method.
        String url = ApiUrls.TraderUrls.zjwlRechargeCheckUrl;
        Map<String, String> map = new HashMap<>();
        map.put("xnToken", token);
        map.put("type", type);
        new HttpRequest(callback, activity).postWithAid(url, map);
    }

    @Override
    public void fetchLxProducts(BaseActivity activity, HttpResultCallback<LxProduct> callback) {
        String url = ApiUrls2.PayApi.lxGetRechargeList();
        Map<String, String> map = new HashMap<>();
        // The token is read from the activity, so callers pass none.
        map.put("xnToken", AndroidUtil.getToken(activity));
        new HttpRequest(callback, activity).postWithAid(url, map);
    }

    @Override
    public void fetchZjwlProducts(BaseActivity activity, HttpResultCallback<ZjwlProduct> callback) {
        // Same as fetchLxProducts except the URL comes from a constant.
        String url = ApiUrls.TraderUrls.zjwlRechargeListUrl;
        Map<String, String> map = new HashMap<>();
        map.put("xnToken", AndroidUtil.getToken(activity));
        new HttpRequest(callback, activity).postWithAid(url, map);
    }

    @Override
    public void removeBindInfo(BaseActivity activity, String token, HttpResultCallback<BindInfo> callback) {
        // Same URL and single token parameter as fetchBindInfo, but sent with plain post rather
        // than postWithAid.
        String url = ApiUrls2.MainApi.ggSignVerify();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        new HttpRequest(callback, activity).post(url, map);
    }

    @Override
    public void fetchAllow(BaseActivity activity, HttpResultCallback<AllowBean> callback) {
        String url = ApiUrls2.PayApi.hgRechargeCheck();
        // The map is left empty and no token is added here, unlike the Lx and Zjwl calls.
        HashMap<String, String> map = new HashMap<>();
        new HttpRequest(callback, activity).postWithFragment(url, map);
    }

    @Override
    public void fetchHgProducts(BaseActivity activity, HttpResultCallback<HgProduct> callback) {
        String url = ApiUrls2.PayApi.hgGetRechargeList();
        // Also posts an empty map through postWithFragment, the same way as fetchAllow.
        HashMap<String, String> map = new HashMap<>();
        new HttpRequest(callback, activity).postWithFragment(url, map);
    }
}
