/*
 * Builds the coupon query for LxCouponActivity as four string form fields and posts it to the
 * account voucher URL, handing the reply to the caller's callback.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class LxCouponModelImpl implements LxCouponContract2.Model {
    @Override
    public void requestCoupons(LxCouponActivity activity, String loginId, String sessionId, String skip, String pageSize, HttpCallback callback) {
        String url = ApiUrls.AccountUrls.lxVoucherCountUrl;
        Map<String,String> param = new HashMap<>();
        param.put("SessionId",sessionId);
        param.put("LoginId",loginId);
        param.put("Skip",skip);
        // The key is Pagesize with a lowercase s; keys are sent exactly as written here.
        param.put("Pagesize",pageSize);
        new HttpRequest(callback,activity).post(url,param);
    }
}
