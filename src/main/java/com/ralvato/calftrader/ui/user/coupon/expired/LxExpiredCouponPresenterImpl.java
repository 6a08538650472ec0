/*
 * Loads expired vouchers. It reads paging and session values from the activity, has the model post
 * them, parses the JSON reply into LxVouch and shows it, or reports a network error.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.LxVouch;
import com.zhy.http.okhttp.OkHttpUtils;

public class LxExpiredCouponPresenterImpl extends LxExpiredCouponContract.LxExpiredCouponPresenter {

    /**
     * Concrete activity kept for direct calls to its getters and display methods inside the
     * callback.
     */
    LxExpiredCouponActivity activity;

    public LxExpiredCouponPresenterImpl(LxExpiredCouponActivity activity) {
        setVM(activity, new LxExpiredCouponModelImpl());
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // Cancels any OkHttp requests whose tag is this activity.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    @Override
    public void loadExpiredCoupons() {
        // Argument order must match the model signature: skip first, then login id, session id,
        // goods code and past-due flag.
        mModel.requestExpiredCoupons(activity, activity.getSkip(), activity.getLoginId(), activity.getSessionId(), activity.getGoodsCode(), activity.getPastDueFlag(), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                try {
                    // Malformed JSON throws JsonSyntaxException, which is caught, so showCoupons
                    // is not called and the list stays as it was.
                    LxVouch lxVouch = gson.fromJson(response, LxVouch.class);
                    activity.showCoupons(lxVouch);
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
