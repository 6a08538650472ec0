/*
 * Posts the fragment's coupon query as six string fields, including GoodsType, to the voucher list
 * URL, and passes the reply to the caller's callback.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.user.coupon.type.ZjCouponFragment;

import java.util.HashMap;
import java.util.Map;

public class ZjCouponFragmentModelImpl implements ZjCouponFragmentContract.Model {
    @Override
    public void requestCoupons(ZjCouponFragment activity, String token, String loginId, String sessionId, String goodsType, String skip, String pageSize, HttpCallback callback) {
        // This is the list URL under PayUrls. ZjCouponModelImpl posts a similar query to the count
        // URL instead, without GoodsType but with phone.
        String url = ApiUrls.PayUrls.zjwlVoucherListUrl;
        Map<String,String> param = new HashMap<>();
        param.put("token",token);
        param.put("LoginId",loginId);
        param.put("SessionId",sessionId);
        param.put("GoodsType",goodsType);
        param.put("Skip",skip);
        param.put("Pagesize",pageSize);
        new HttpRequest(callback,activity).post(url,param);
    }
}
