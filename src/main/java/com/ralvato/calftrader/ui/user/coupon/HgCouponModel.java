/*
 * Sends the HG voucher query as a POST of four form fields to the hgQueryCustomerCoupon address.
 * The reply reaches the caller only through the given callback.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 代金券model
 *
 */

public class HgCouponModel implements HgCouponContract.Model {
    @Override
    public void requestCoupons(HgCouponActivity view, String token, String couponType, String startNo, String endNo, HttpCallback httpCallback) {
        String url = ApiUrls2.AccountApi.hgQueryCustomerCoupon();
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("couponType", couponType);
        map.put("startNo", startNo);
        map.put("endNo", endNo);
        // The view goes to HttpRequest with the callback; HgCouponPresenter.cancel cancels by this
        // same view object.
        new HttpRequest(httpCallback, view).post(url, map);
    }
}
