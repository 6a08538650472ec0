/*
 * Links HgCouponActivity to HgCouponModel: load reads the request values from the activity, starts
 * the request, parses the reply into HGCoupon with Gson and passes it to showCoupon. Transport
 * errors go to netError, and cancel drops requests tagged with the activity.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.trade.bean.HGCoupon;
import com.zhy.http.okhttp.OkHttpUtils;

public class HgCouponPresenter extends HgCouponContract.Presenter {

    HgCouponActivity view;

    public HgCouponPresenter(HgCouponActivity view) {
        // setVM stores view and model in the base class; the mModel used by load is set here.
        setVM(view, new HgCouponModel());
        this.view = view;
    }

    @Override
    public void cancel() {
        // Cancels by the same activity object that the model handed to HttpRequest.
        OkHttpUtils.getInstance().cancelTag(view);
    }

    @Override
    public void load() {
        mModel.requestCoupons(view, view.getToken(), view.getCouponType(), view.getStartNo(), view.getEndNo(), new
                HttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        try {
                            // Text that is not valid JSON for HGCoupon throws JsonSyntaxException,
                            // which is swallowed, so showCoupon is not called for that reply.
                            HGCoupon hgCoupon = gson.fromJson(response, HGCoupon.class);
                            view.showCoupon(hgCoupon);
                        } catch (JsonSyntaxException e) {
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        // Called when the request itself fails; no parsing takes place.
                        view.netError();
                    }
                });
    }
}
