/*
 * Posts the history coupon query, copying each of the eight string arguments into a form field
 * with a fixed key, and sends the reply to the given callback.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class ZjHistoryCouponModelImpl implements ZjHistoryCouponContract.ZjHistoryCouponModel {

    @Override
    public void requestCoupons(ZjHistoryUseCouponActivity activity, String token, String loginId, String sessionId, String goodsType, String skip, String pageSize, String status, String includeExpired, HttpCallback httpCallback) {

        // Same endpoint as the expired coupon model; only the values the view supplies, such as
        // status, differ.
        String url = ApiUrls.PayUrls.zjwlHistoryVoucherListUrl;

        // Keys are capitalised (LoginId, Skip, Pagesize, Status, IncludeExpired) apart from token
        // and must match what the server reads.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("LoginId", loginId);
        params.put("SessionId", sessionId);
        params.put("GoodsType", goodsType);
        params.put("Skip", skip);
        params.put("Pagesize", pageSize);
        params.put("Status", status);
        params.put("IncludeExpired", includeExpired);
        new HttpRequest(httpCallback, activity).post(url, params);

    }


}
