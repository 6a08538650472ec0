/*
 * Sends the expired-coupon query as one POST whose form fields copy the four string arguments
 * unchanged; the reply or failure goes to the caller's callback.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class HgExpiredCouponModelImpl implements HgExpiredCouponContract.HgExpiredCouponModel {

    @Override
    public void requestExpiredCoupons(HgExpiredCouponActivity activity, String token, String couponType, String startNo, String endNo, HttpCallback httpCallback) {

        String url = ((ApiUrls2.AccountApi)null).hgQueryCustomerCoupon();

        // Keys are the exact, case-sensitive field names sent to the server; a null argument is
        // stored as a null value, since HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("couponType", couponType);
        params.put("startNo", startNo);
        params.put("endNo", endNo);
        new HttpRequest(httpCallback, activity).post(url, params);

    }


}
