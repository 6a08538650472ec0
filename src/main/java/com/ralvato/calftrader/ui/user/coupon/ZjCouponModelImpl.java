/*
 * Posts the ZjCouponActivity coupon query (token, phone, session, login and paging strings) to the
 * voucher count URL under PayUrls, and passes the reply to the caller's callback.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class ZjCouponModelImpl implements ZjCouponContract.Model {
    @Override
    public void requestCoupons(ZjCouponActivity activity, String token, String phone, String sessionId, String loginId, String skip, String pageSize, HttpCallback callback) {
        String url = ApiUrls.PayUrls.zjwlVoucherCountUrl;
        Map<String,String> param = new HashMap<>();
        param.put("token",token);
        param.put("phone",phone);
        param.put("SessionId",sessionId);
        param.put("LoginId",loginId);
        param.put("Skip",skip);
        // Pagesize keeps a lowercase s, like the other coupon models.
        param.put("Pagesize",pageSize);
        new HttpRequest(callback,activity).post(url,param);
    }
}
