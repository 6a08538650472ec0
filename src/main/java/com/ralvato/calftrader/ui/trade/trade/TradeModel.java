/*
 * Builds request parameters for the trade screen and hands each request to a new HttpRequest,
 * together with the caller's typed callback and fragment. Each method fills a string map, creates
 * one HttpRequest, and calls post with a URL constant from ApiUrls. The results come back only
 * through the callback, because every method returns void. The presenter calls these methods
 * through the TradeOrderContract interface, and no state is shared between calls.
 */
package com.ralvato.calftrader.ui.trade.trade;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.CloseTextBean;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.trade.bean.LXProduct;
import com.ralvato.calftrader.ui.trade.bean.PositionRatioBean;
import com.ralvato.calftrader.ui.trade.bean.ZJWLProduct;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * - 消息中转管理
 */

public class TradeModel implements TradeOrderContract.BaseVmPresenter {

    @Override
    public void saveOfferReminder(HttpResultCallback<BaseEntity> callback, BaseFragment baseFragment, String token, String productName, String kpoint) {
        // The token and productName keys are the same ones that cancelOfferReminder sends; only
        // this request adds kpoint.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", productName);
        params.put("kpoint", kpoint);
        // A fresh HttpRequest is built on every call, so concurrent calls do not share request
        // objects.
        HttpRequest httpRequest = new HttpRequest(callback, baseFragment);
        httpRequest.post(ApiUrls.TraderUrls.saveOfferReminderUrl, params);
    }

    @Override
    public void cancelOfferReminder(HttpResultCallback<BaseEntity> callback, BaseFragment baseFragment, String token, String productName) {
        // The map is identical to saveOfferReminder's but has no kpoint entry.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", productName);
        HttpRequest httpRequest = new HttpRequest(callback, baseFragment);
        httpRequest.post(ApiUrls.TraderUrls.cancelOfferReminderUrl, params);
    }

    @Override
    public void getLxKLineList(HttpResultCallback<JNNewPriceListBean> callback, BaseFragment baseFragment) {
        // The endpoint takes no parameters, but an empty map is still passed to post.
        HashMap<String, String> params = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest(callback, baseFragment);
        httpRequest.post(ApiUrls.TraderUrls.lxKLineListUrl, params);
    }

    @Override
    public void getLxAssetsReport(HttpResultCallback<JnAssetsEntity> callback, BaseFragment baseFragment, String lxUserId, String sessionId) {
        Map<String, String> params = new HashMap<>();
        // The caller's lxUserId is sent under the key loginId, not under its own name.
        params.put("loginId", lxUserId);
        params.put("sessionId", sessionId);
        // xnToken is not a parameter; it is read from AndroidUtil when the map is built, so it
        // reflects whatever token is stored at that moment.
        params.put("xnToken", AndroidUtil.getToken(App.appContext));
        HttpRequest httpRequest = new HttpRequest(callback, baseFragment);
        httpRequest.post(ApiUrls.PayUrls.lxAssetsReportUrl, params);
    }

    @Override
    public void getAllNewListById(HttpResultCallback<CloseTextBean> callback, BaseFragment baseFragment) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest(callback, baseFragment);
        httpRequest.post(ApiUrls.TraderUrls.allNewListByIdUrl, params);
    }

    @Override
    public void getLxProductList(HttpResultCallback<LXProduct> callback, BaseFragment baseFragment, String status) {
        Map<String, String> params = new HashMap<>();
        // The status argument is sent as goodsType, while category is fixed at "1" for every call.
        params.put("goodsType", status);
        params.put("category", "1");
        HttpRequest httpRequest = new HttpRequest(callback, baseFragment);
        httpRequest.post(ApiUrls.TraderUrls.lxListUrl, params);
    }

    @Override
    public void getZjwlProductList(HttpResultCallback<ZJWLProduct> callback, BaseFragment baseFragment, String status) {
        Map<String, String> params = new HashMap<>();
        // Unlike getLxProductList, this request carries the stored token and sends no category
        // field.
        params.put("token", AndroidUtil.getToken(App.getAppContext()));
        params.put("goodsType", status);
        HttpRequest httpRequest = new HttpRequest(callback, baseFragment);
        httpRequest.post(ApiUrls.TraderUrls.zjwlGoodsListUrl, params);
    }

    @Override
    public void getLxPositionRatio(HttpResultCallback<PositionRatioBean> callback, BaseFragment baseFragment, String goodsType) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsType", goodsType);
        HttpRequest httpRequest = new HttpRequest(callback, baseFragment);
        httpRequest.post(ApiUrls.TraderUrls.lxPositionRatioUrl, params);
    }
}
