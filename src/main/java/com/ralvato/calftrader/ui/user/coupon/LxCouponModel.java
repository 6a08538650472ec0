/*
 * Posts the voucher list query for one fragment to the lxGetMyList address. The form holds the
 * login and session ids, the fragment's voucher number, fixed filters and the skip offset. The
 * reply reaches the caller only through the given callback.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.user.coupon.type.LxCouponContract;
import com.ralvato.calftrader.ui.user.coupon.type.LxCouponFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 代金券model
 *
 */

public class LxCouponModel implements LxCouponContract.LxCouponModel {
    @Override
    public void requestVouchers(LxCouponFragment view, String token, String userId, String loginId, String sessionId,
                                String status, String skip, HttpCallback httpCallback) {
        String url = ApiUrls2.AccountApi.lxGetMyList();
        Map<String, String> map = new HashMap<>();
        map.put("LoginId", loginId);
        map.put("SessionId", sessionId);
        // Both code and goodsCode come from the fragment's getVoucherNo, so the fragment must be
        // able to answer it when the request is built.
        map.put("code", view.getVoucherNo());
        map.put("goodsCode", view.getVoucherNo());
        // Fixed filters: status "1", expired vouchers excluded, ten rows per page starting at
        // skip.
        map.put("status", "1");
        map.put("includeExpired", "false");
        map.put("skip", skip);
        map.put("pagesize", "10");
        // The fragment goes to HttpRequest with the callback, and LxCouponPresenter.cancel cancels
        // by that same fragment.
        new HttpRequest(httpCallback, view).post(url, map);
    }
}
