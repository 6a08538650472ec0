/*
 * Drives the expired-coupon load. It pulls request values from the activity, asks the model to
 * POST them, parses the JSON reply with Gson into HGCoupon and pushes it to the activity, or
 * reports a network error.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.trade.bean.HGCoupon;
import com.zhy.http.okhttp.OkHttpUtils;

public class HgExpiredCouponPresenterImpl extends HgExpiredCouponContract.HgExpiredCouponPresenter {

    HgExpiredCouponActivity activity;

    public HgExpiredCouponPresenterImpl(HgExpiredCouponActivity activity) {
        setVM(activity, new HgExpiredCouponModelImpl());
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // Cancels any OkHttp requests whose tag is this activity, so pending replies stop reaching
        // the screen.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    @Override
    public void loadExpiredCoupons() {
        // Each getter is read once, when the request is built, so later changes in the activity do
        // not affect a request that is already in flight.
        mModel.requestExpiredCoupons(activity, activity.getToken(), activity.getCouponType(), activity.getStartNo(), activity.getEndNo(), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                try {
                    // A reply that is not valid JSON for HGCoupon throws JsonSyntaxException and
                    // is caught, so showCoupon is not called and the screen keeps what it had.
                    HGCoupon hgCoupon = gson.fromJson(response, HGCoupon.class);
                    activity.showCoupon(hgCoupon);
                } catch (JsonSyntaxException e) {

                }
            }

            @Override
            public void onErrorResponse() {
                // Transport failures go to the activity's netError.
                activity.netError();
            }
        });
    }

}
