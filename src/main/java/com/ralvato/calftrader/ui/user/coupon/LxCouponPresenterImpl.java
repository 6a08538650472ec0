/*
 * Connects LxCouponActivity to LxCouponModelImpl. loadCoupons reads login, session and paging
 * values from the activity and asks the model for coupons. It then parses the reply with Gson into
 * a ZjCouponMainBean and hands that to the activity.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjCouponMainBean;

public class LxCouponPresenterImpl extends LxCouponContract2.Presenter {

    public LxCouponPresenterImpl(LxCouponActivity activity) {
        setVM(activity,new LxCouponModelImpl());
    }

    @Override
    public void loadCoupons() {
        mModel.requestCoupons(mView, mView.getLoginId(), mView.getSessionId(), mView.getSkip(), mView.getPageSize(),
                new HttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        Gson mGson = new Gson();
                        try {
                            // A body that is not valid JSON for the bean throws
                            // JsonSyntaxException, so showCoupons is not called and the screen
                            // keeps what it showed.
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
