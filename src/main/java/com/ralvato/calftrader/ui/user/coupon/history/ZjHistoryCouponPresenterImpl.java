/*
 * Loads used coupons through the base-class view and model. It shows a loading dialog, sends every
 * value the view provides, then dismisses the dialog and shows the parsed bean, or only dismisses
 * it on failure.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjExpiredCouponBean;

public class ZjHistoryCouponPresenterImpl extends ZjHistoryCouponContract.ZjHistoryCouponPresenter {

    /**
     * setVM hands the activity and a new model to the base class; loadCoupons reaches them as
     * mView and mModel.
     */
    public ZjHistoryCouponPresenterImpl(ZjHistoryUseCouponActivity activity) {

        setVM(activity, new ZjHistoryCouponModelImpl());
    }

    @Override
    public void cancel() {

    }

    @Override
    void loadCoupons() {
        // Opened before the request so the dialog covers the wait for both the first load and
        // refreshes.
        mView.showLoadingDialog();
        mModel.requestCoupons(mView, mView.getToken(), mView.getLoginId(), mView.getSessionId(), mView.getGoodsType(), mView.getSkip(), mView.getPageSize(), mView.getStatus(), mView.getIncludeExpired(), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog closes even when parsing fails.
                mView.dismissLoading();
                Gson gson = new Gson();
                try {
                    // Malformed JSON throws JsonSyntaxException, which is caught, so showCoupons
                    // is not called.
                    ZjExpiredCouponBean zjExpiredCouponBean = gson.fromJson(response, ZjExpiredCouponBean.class);
                    mView.showCoupons(zjExpiredCouponBean);
                } catch (JsonSyntaxException e) {

                }
            }

            @Override
            public void onErrorResponse() {
                // On failure the dialog closes and nothing else is shown.
                mView.dismissLoading();
            }
        });
    }

}
