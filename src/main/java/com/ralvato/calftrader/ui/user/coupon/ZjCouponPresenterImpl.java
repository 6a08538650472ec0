/*
 * Connects ZjCouponActivity to ZjCouponModelImpl. loadCoupons collects token, phone, session,
 * login and paging strings from the activity and requests the coupons. It turns the reply into a
 * ZjCouponMainBean for showCoupons. Unlike the fragment presenter, it shows no loading dialog.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjCouponMainBean;

public class ZjCouponPresenterImpl extends ZjCouponContract.Presenter {

    public ZjCouponPresenterImpl(ZjCouponActivity activity) {
        setVM(activity,new ZjCouponModelImpl());
    }

    @Override
    public void loadCoupons() {
        // The arguments follow the model's order: token, then phone, then sessionId before
        // loginId.
        mModel.requestCoupons(mView, mView.getToken(),mView.getPhone(), mView.getSessionId(), mView.getLoginId(), mView.getSkip(), mView.getPageSize(),
                new HttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        Gson mGson = new Gson();
                        try {
                            ZjCouponMainBean bean = mGson.fromJson(response, ZjCouponMainBean.class);
                            mView.showCoupons(bean);
                        } catch (JsonSyntaxException e) {

                        }
                    }

                    @Override
                    public void onErrorResponse() {

                    }

                });
    }

    @Override
    public void cancel() {

    }
}
