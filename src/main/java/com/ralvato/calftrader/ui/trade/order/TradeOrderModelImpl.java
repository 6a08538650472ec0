/*
 * Builds a form-style parameter map for each trade request and posts it to an endpoint, creating a
 * new HttpRequest per call bound to the given callback and activity. The class holds no fields, so
 * calls are independent and may run in any order, and results arrive only through the callback.
 * The endpoint is fixed per method except in loadNewPrice and loadPositionRatio, which pick it
 * from the goods type. Key names and their case differ between endpoints (loginId versus LoginId,
 * token versus xnToken) and are sent exactly as written, so renaming a key changes what the server
 * receives.
 */
package com.ralvato.calftrader.ui.trade.order;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.HGCouponNumBean;
import com.ralvato.calftrader.ui.trade.bean.HGProduct;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceBean;
import com.ralvato.calftrader.ui.trade.bean.JNOpenPositionBean;
import com.ralvato.calftrader.ui.trade.bean.LXCouponsBean;
import com.ralvato.calftrader.ui.trade.bean.LXProduct;
import com.ralvato.calftrader.ui.trade.bean.PositionRatioBean;
import com.ralvato.calftrader.ui.trade.bean.SuccessTradeBean;
import com.ralvato.calftrader.ui.trade.bean.ZJWLOpenPositionBean;
import com.ralvato.calftrader.ui.trade.bean.ZJWLProduct;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class TradeOrderModelImpl implements TradeOrderContract.BaseVmPresenter {
    @Override
    public void loadNewPrice(HttpResultCallback<JNNewPriceBean> callback, BaseActivity activity, String goodsType) {
        String url = ApiUrls.TraderUrls.lxMarketInfoUrl;
        if ("LX".equals(GoodsType.getExchange(goodsType))) {
            url = ApiUrls.TraderUrls.lxMarketInfoUrl;
        } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
            url = ApiUrls.TraderUrls.zjwlMarketInfoUrl;
        } else if ("HG".equals(GoodsType.getExchange(goodsType))) {
            url = ApiUrls.TraderUrls.hgMarketInfoUrl;
        }
        Map<String, String> map = new HashMap<>();
        map.put("goodsType", goodsType);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(url, map);
    }

    @Override
    public void loadPositionRatio(HttpResultCallback<PositionRatioBean> callback, TradeOrderActivity activity, String goodsType) {
        String api = null;
        if (goodsType.equals("AG") || goodsType.equals("CO") || goodsType.equals("CU")) {
            api = ApiUrls2.MainApi.lxPositionRatio();
        } else if (goodsType.equals("HGAG") || goodsType.equals("HGNI")) {
            api = ApiUrls2.MainApi.hgPositionRatio();
        } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
            api = ApiUrls2.MainApi.zjwlPositionRatio();
        } else {
            // no position ratio is requested for other goods types
            return;
        }
        // This point is reached only with api set, so the post never targets a null address. For
        // the skipped types the callback is never invoked.
        Map<String, String> map = new HashMap<>();
        map.put("goodsType", goodsType);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(api, map);
    }

    @Override
    public void loadJnBalance(HttpResultCallback<JnAssetsEntity> callback, BaseActivity activity, String loginId, String sessionId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginId", loginId);
        map.put("sessionId", sessionId);
        map.put("xnToken", AndroidUtil.getToken(App.appContext));
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.PayUrls.lxAssetsReportUrl, map);
    }

    @Override
    public void loadJnBalanceAlt(HttpResultCallback<JnAssetsEntity> callback, BaseActivity activity, String loginId, String sessionId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("xnToken", AndroidUtil.getToken(activity));
        map.put("loginId", loginId);
        map.put("sessionId", sessionId);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.PayUrls.zjwlAssetsReportUrl, map);
    }

    @Override
    public void loadZjwlProducts(HttpResultCallback<ZJWLProduct> callback, BaseActivity activity, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("token", AndroidUtil.getToken(activity));
        map.put("goodsType", code);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.zjwlGoodsListUrl, map);
    }

    @Override
    public void loadLxCouponMap(HttpResultCallback<LXCouponsBean> callback, BaseActivity activity, String loginId, String sessionId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", AndroidUtil.getToken(App.appContext));
        map.put("SessionId", sessionId);
        map.put("LoginId", loginId);
        map.put("Skip", "0");
        map.put("Pagesize", "100");
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.zjwlMyCountUrl, map);
    }

    @Override
    public void loadLxCoupons(HttpResultCallback<LXCouponsBean> callback, BaseActivity activity, String loginId, String sessionId, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("LoginId", loginId);
        map.put("SessionId", sessionId);
        map.put("Code", code);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.lxMyCountNewUrl, map);
    }

    @Override
    public void loadCouponCount(HttpResultCallback<HGCouponNumBean> callback, BaseActivity activity, String code) {
        // The code argument is sent as the token value; no device token from AndroidUtil is added.
        Map<String, String> map = new HashMap<>();
        map.put("token", code);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.hgCouponsCountNewUrl, map);
    }

    @Override
    public void loadHgProducts(HttpResultCallback<HGProduct> callback, BaseActivity activity, String code) {
        Map<String, String> map = new HashMap<>();
        // The code argument is sent under the key contract.
        map.put("contract", code);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.hgProductListUrl, map);
    }

    @Override
    public void loadLxProducts(HttpResultCallback<LXProduct> callback, BaseActivity activity, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsType", code);
        // category is always 1, so only goodsType varies between calls.
        map.put("category", "1");
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.lxListUrl, map);
    }

    @Override
    public void openJnPosition(HttpResultCallback<JNOpenPositionBean> callback, BaseActivity activity, String loginId, String sessionId, String code, String type, String number, String price, String toplimit, String bottomlimit, String juan) {
        Map<String, String> map = new HashMap<>();
        map.put("LoginId", loginId);
        map.put("SessionId", sessionId);
        map.put("Code", code);
        map.put("BS", type);
        map.put("Amount", number);
        map.put("Price", price);
        map.put("Limit", toplimit);
        map.put("Stop", bottomlimit);
        map.put("Deferred", juan);
        map.put("phone", AndroidUtil.getPhone(activity));
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.lxOpenUrl, map);
    }

    @Override
    public void openJnPositionAlt(HttpResultCallback<JNOpenPositionBean> callback, BaseActivity activity, String loginId, String sessionId, String code, String type, String number, String price, String toplimit, String bottomlimit, String juan) {
        Map<String, String> map = new HashMap<>();
        map.put("LoginId", loginId);
        map.put("SessionId", sessionId);
        map.put("Code", code);
        map.put("BS", type);
        map.put("Amount", number);
        map.put("Price", price);
        map.put("Limit", toplimit);
        map.put("Stop", bottomlimit);
        map.put("Deferred", juan);
        map.put("phone", AndroidUtil.getPhone(activity));
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.lxVoucherOpenUrl, map);
    }

    @Override
    public void openZjwlPosition(HttpResultCallback<ZJWLOpenPositionBean> callback, BaseActivity activity, String loginId, String sessionId, String code, String type, String number, String price, String toplimit, String bottomlimit, String juan) {
        Map<String, String> map = new HashMap<>();
        map.put("token", AndroidUtil.getToken(activity));
        map.put("phone", AndroidUtil.getPhone(activity));
        map.put("LoginId", loginId);
        map.put("SessionId", sessionId);
        map.put("Code", code);
        map.put("BS", type);
        map.put("Amount", number);
        map.put("Price", price);
        map.put("Limit", toplimit);
        map.put("Stop", bottomlimit);
        map.put("Deferred", juan);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.zjwlOpenUrl, map);
    }

    @Override
    public void openZjwlPositionAlt(HttpResultCallback<ZJWLOpenPositionBean> callback, BaseActivity activity, String loginId, String sessionId, String code, String type, String number, String price, String toplimit, String bottomlimit, String juan) {
        Map<String, String> map = new HashMap<>();
        map.put("token", AndroidUtil.getToken(activity));
        map.put("phone", AndroidUtil.getPhone(activity));
        map.put("LoginId", loginId);
        map.put("SessionId", sessionId);
        map.put("Code", code);
        map.put("BS", type);
        map.put("Amount", number);
        map.put("Price", price);
        map.put("Limit", toplimit);
        map.put("Stop", bottomlimit);
        map.put("Deferred", juan);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.zjwlVoucherOpenUrl, map);
    }

    @Override
    public void loadHgBalance(HttpResultCallback<HgAssetsEntity> callback, BaseActivity activity, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("token", code);
        map.put("xnToken", AndroidUtil.getToken(activity));
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.postWithFragment(ApiUrls.PayUrls.hgAccountInfoUrl, map);
    }

    @Override
    public void submitTrade(HttpResultCallback<SuccessTradeBean> callback, BaseActivity activity, String code, String productId, String contract, String type, String number, String juan, String toplimit, String bottomlimit) {
        Map<String, String> map = new HashMap<>();
        map.put("token", code);
        map.put("productId", productId);
        map.put("contract", contract);
        map.put("type", type);
        map.put("sl", number);
        map.put("isJuan", juan);
        map.put("toplimit", toplimit);
        map.put("bottomlimit", bottomlimit);
        map.put("phone", AndroidUtil.getPhone(App.appContext));
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.post(ApiUrls.TraderUrls.hgStoreCostPositionUrl, map);
    }
}
