/*
 * Turns each quotation-screen query into a single POST. A method fills a HashMap of form fields,
 * builds an HttpRequest around the given callback and activity, and posts to a fixed ApiUrls
 * endpoint, so results arrive only through the callback. No state is held between calls. Several
 * requests also add a token read through AndroidUtil from the application context.
 */
package com.ralvato.calftrader.ui.trade.quotation;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.CloseTextBean;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.HGOpsitionDetails;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceBean;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;

public class KLineMarketModel implements KLineMarketContract.Model {
    @Override
    public void queryNewPrice(HttpResultCallback<JNNewPriceBean> callback, BaseActivity context, String goodsType) {
        // Starts from the LX endpoint, so any exchange code not matched below, including null,
        // falls back to it; for example, an exchange of HG selects hgMarketInfoUrl.
        String url = ApiUrls.TraderUrls.lxMarketInfoUrl;
        String exchangeType = GoodsType.getExchange(goodsType);
        if ("LX".equals(exchangeType)) {
            url = ApiUrls.TraderUrls.lxMarketInfoUrl;
        } else if ("ZJWL".equals(exchangeType)) {
            url = ApiUrls.TraderUrls.zjwlMarketInfoUrl;
        } else if ("HG".equals(exchangeType)) {
            url = ApiUrls.TraderUrls.hgMarketInfoUrl;
        }
        // The server receives the raw goodsType, not the exchange code.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsType", goodsType);
        HttpRequest request = new HttpRequest(callback, context);
        request.post(url, params);
    }

    /**
     * Sends goodsType under the key productName, the same key that queryProductMark uses, to the
     * save-offer-reminder endpoint.
     */
    @Override
    public void addKPoint(HttpResultCallback<BaseEntity> callback, BaseActivity context, String token, String goodsType, String kpoint) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", goodsType);
        params.put("kpoint", kpoint);
        HttpRequest request = new HttpRequest(callback, context);
        request.post(ApiUrls.TraderUrls.saveOfferReminderUrl, params);
    }

    /**
     * Posts token and productName to the cancel-offer-reminder endpoint, which makes it the
     * counterpart of addKPoint without a kpoint value.
     */
    @Override
    public void queryProductMark(HttpResultCallback<BaseEntity> callback, BaseActivity context, String token, String productName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", productName);
        HttpRequest request = new HttpRequest(callback, context);
        request.post(ApiUrls.TraderUrls.cancelOfferReminderUrl, params);
    }

    /**
     * Carries both the caller's token and the device token as xnToken, and goes through
     * postWithFragment rather than post, unlike every other request here.
     */
    @Override
    public void queryHgAssets(HttpResultCallback<HgAssetsEntity> callback, BaseActivity context, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("xnToken", AndroidUtil.getToken(App.appContext));
        HttpRequest request = new HttpRequest(callback, context);
        request.postWithFragment(ApiUrls.PayUrls.hgAccountInfoUrl, params);
    }

    /**
     * Uses lowercase loginId and sessionId keys and posts to the LX asset report endpoint.
     */
    @Override
    public void queryJnAssets(HttpResultCallback<JnAssetsEntity> callback, BaseActivity context, String LoginId, String SessionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginId", LoginId);
        params.put("sessionId", SessionId);
        params.put("xnToken", AndroidUtil.getToken(App.appContext));
        HttpRequest request = new HttpRequest(callback, context);
        request.post(ApiUrls.PayUrls.lxAssetsReportUrl, params);
    }

    /**
     * Takes the same parameters as queryJnAssets but posts to the ZJWL asset report endpoint; both
     * results are parsed into JnAssetsEntity.
     */
    @Override
    public void queryJnAssetsSummary(HttpResultCallback<JnAssetsEntity> callback, BaseActivity context, String LoginId, String SessionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginId", LoginId);
        params.put("sessionId", SessionId);
        params.put("xnToken", AndroidUtil.getToken(App.appContext));
        HttpRequest request = new HttpRequest(callback, context);
        request.post(ApiUrls.PayUrls.zjwlAssetsReportUrl, params);
    }

    @Override
    public void queryHgPositions(HttpResultCallback<HGOpsitionDetails> callback, BaseActivity context, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpRequest request = new HttpRequest(callback, context);
        request.post(ApiUrls.TraderUrls.hgMyBuyListUrl, params);
    }

    /**
     * The position queries use capitalised LoginId and SessionId keys, unlike the asset queries,
     * and the key names are sent exactly as written.
     */
    @Override
    public void queryLxPositions(HttpResultCallback<LXAndZJWLOpsitionDetails> callback, BaseActivity context, String LoginId, String SessionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("LoginId", LoginId);
        params.put("SessionId", SessionId);
        HttpRequest request = new HttpRequest(callback, context);
        request.post(ApiUrls.TraderUrls.lxPositionListUrl, params);
    }

    @Override
    public void queryZjwlPositions(HttpResultCallback<LXAndZJWLOpsitionDetails> callback, BaseActivity context, String LoginId, String SessionId) {
        HashMap<String, String> params = new HashMap<>();
        // Adds the device token under the key token, which the LX position query does not send.
        params.put("token", AndroidUtil.getToken(App.appContext));
        params.put("LoginId", LoginId);
        params.put("SessionId", SessionId);
        HttpRequest request = new HttpRequest(callback, context);
        request.post(ApiUrls.TraderUrls.zjwlCurrentPositionUrl, params);
    }

    /**
     * Sends an empty parameter map, so the response depends on nothing the caller supplies.
     */
    @Override
    public void queryCloseText(HttpResultCallback<CloseTextBean> callback, KLineMarketActivity context) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest request = new HttpRequest(callback, context);
        request.post(ApiUrls.TraderUrls.allNewListByIdUrl, params);
    }

}
