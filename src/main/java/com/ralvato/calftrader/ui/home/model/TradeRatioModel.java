/*
 * Requests position ratio data and trader coupon counts, picking the endpoint from the goods type
 * or the gnpId. If no endpoint matches, the method returns without sending a request, so the
 * callback is never called. requestCoupons is a shorthand for requestCouponCount with gnpId 1002.
 */
package com.ralvato.calftrader.ui.home.model;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.LXCouponsBean;
import com.ralvato.calftrader.ui.trade.bean.PositionRatioBean;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class TradeRatioModel {

    public void requestPositionRatio(HttpResultCallback<PositionRatioBean> callback, Activity activity, String goodsType) {
        String url = "";
        String exchange;
        // "AG", "CO" and "CU" go to the LX endpoint; "HGAG" and "HGNI" go to the HG endpoint.
        if (goodsType.equals("AG") || goodsType.equals("CO") || goodsType.equals("CU")) {
            url = ApiUrls2.MainApi.lxPositionRatio();
        } else if (goodsType.equals("HGAG") || goodsType.equals("HGNI")) {
            url = ApiUrls2.MainApi.hgPositionRatio();
        } else {
            // Any other code is looked up through GoodsType; only the "ZJWL" exchange is served,
            // so an unmatched code sends nothing.
            exchange = GoodsType.getExchange(goodsType);
            if (!"ZJWL".equals(exchange)) {
                return;
            }
            url = ApiUrls2.MainApi.zjwlPositionRatio();
        }
        Map<String, String> params = new HashMap<>();
        // Each ratio endpoint receives the same single goodsType field.
        params.put("goodsType", goodsType);
        new HttpRequest(callback, activity).post(url, params);
    }

    // gnpId 1002 requests the LX trader count, 1006 the ZJWL trader count
    public void requestCouponCount(HttpResultCallback<LXCouponsBean> callback, Activity activity, String loginId, String sessionId, String code, int gnpId) {
        // Both loginId and sessionId must be non-empty, or the request is skipped.
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(loginId)) {
            String url = "";
            if (1002 == gnpId) {
                url = ApiUrls2.fileUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getmycountNew.do";
            } else if (1006 == gnpId) {
                url = ApiUrls2.fileUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getMyCount.do";
            } else {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("LoginId", loginId);
            params.put("SessionId", sessionId);
            // gnpId 1002 adds Code; 1006 instead asks for the first 100 entries (Skip 0, Pagesize
            // 100) and adds the stored token.
            if (1002 == gnpId) {
                params.put("Code", code);
            } else if (1006 == gnpId) {
                params.put("Skip", "0");
                params.put("Pagesize", "100");
                params.put("token", AndroidUtil.getToken(activity));
            }
            new HttpRequest(callback, activity).post(url, params);
        }
    }

    public void requestCoupons(HttpResultCallback<LXCouponsBean> callback, Activity activity, String loginId, String sessionId, String code) {
        // Always uses gnpId 1002, so the code argument is sent as Code.
        requestCouponCount(callback, activity, loginId, sessionId, code, 1002);
    }

}
