/*
 * Posts the voucher-list query. Login id, session id, goods code and skip come from the arguments,
 * while status, includeExpired, pagesize and pastDue are fixed values.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class LxExpiredCouponModelImpl implements LxExpiredCouponContract.LxExpiredCouponModel {

    @Override
    public void requestExpiredCoupons(LxExpiredCouponActivity activity, String skip, String loginId, String sessionId, String goodsCode, String pastDueFlag, HttpCallback httpCallback) {

        String url = ((ApiUrls2.AccountApi)null).lxGetMyList();

        Map<String, String> params = new HashMap<>();
        params.put("LoginId", loginId);
        params.put("SessionId", sessionId);
        params.put("GoodsCode", goodsCode);
        // Fixed filters are status 1, includeExpired true, pagesize 10 and the literal pastDue, so
        // each call asks for at most ten entries at the caller's skip value.
        params.put("status", "1");
        params.put("includeExpired", "true");
        params.put("skip", skip);
        params.put("pagesize", "10");
        params.put("pastDue", "pastDue");

        // The activity and callback go to HttpRequest, and the reply is delivered to that
        // callback.
        new HttpRequest(httpCallback, activity).post(url, params);

    }


}
