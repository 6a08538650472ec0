/*
 * Loads expired coupons through the base-class view and model. It shows a loading dialog, sends
 * every value the view provides, then dismisses the dialog and shows the parsed bean, or only
 * dismisses it on failure.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjExpiredCouponBean;

public class ZjExpiredCouponPresenterImpl extends ZjExpiredCouponContract.ZjExpiredCouponPresenter {

    /**
     * setVM hands the activity and a new model to the base class; loadExpiredCoupons reaches them
     * as mView and mModel.
     */
    public ZjExpiredCouponPresenterImpl(ZjExpiredCouponActivity activity) {

        setVM(activity, new ZjExpiredCouponModelImpl());
    }

    @Override
    public void cancel() {

    }

    @Override
    void loadExpiredCoupons() {
        // The dialog opens before the request so it covers the whole wait.
        mView.showLoadingDialog();
        // mView is passed as the activity argument, which works because the presenter's view type
        // is the concrete activity.
        mModel.requestExpiredCoupons(mView, mView.getToken(), mView.getLoginId(), mView.getSessionId(), mView.getGoodsType(), mView.getSkip(), mView.getPageSize(), mView.getStatus(), mView.getIncludeExpired(), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                // Dismissed first, so the dialog closes even when parsing then fails.
                mView.dismissLoading();
                Gson gson = new Gson();
                try {
                    // Malformed JSON is caught, leaving the list unchanged after the dialog
                    // closes.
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
