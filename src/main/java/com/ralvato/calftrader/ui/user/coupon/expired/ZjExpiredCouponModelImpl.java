/*
 * Posts the expired-coupon query to the pay-side voucher history URL, copying each of the eight
 * string arguments into a form field with a fixed key.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class ZjExpiredCouponModelImpl implements ZjExpiredCouponContract.ZjExpiredCouponModel {

    @Override
    public void requestExpiredCoupons(ZjExpiredCouponActivity activity, String token, String loginId, String sessionId, String goodsType, String skip, String pageSize, String status, String includeExpired, HttpCallback httpCallback) {

        // Same endpoint as the history coupon model; the two requests differ only in the values
        // the view supplies.
        String url = ApiUrls.PayUrls.zjwlHistoryVoucherListUrl;

        // Keys here are capitalised (Skip, Pagesize, Status, IncludeExpired) apart from token; the
        // server reads these exact names.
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
