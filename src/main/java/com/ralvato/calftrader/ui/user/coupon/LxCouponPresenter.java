/*
 * Loads one page of vouchers for an LxCouponFragment. loadVouchers reads token, user id, login and
 * session ids, status and start index from the fragment, asks LxCouponModel to post them, and
 * parses the reply with Gson into LxVouch for showVouchers. Errors reach the fragment's netError;
 * cancel drops requests tagged with the fragment.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.LxVouch;
import com.ralvato.calftrader.ui.user.coupon.type.LxCouponContract;
import com.ralvato.calftrader.ui.user.coupon.type.LxCouponFragment;
import com.zhy.http.okhttp.OkHttpUtils;

public class LxCouponPresenter extends LxCouponContract.LxCouponPresenter {

    LxCouponFragment view;

    public LxCouponPresenter(LxCouponFragment view) {
        // setVM stores view and model in the base class; mModel in loadVouchers comes from here.
        setVM(view, new LxCouponModel());
        this.view = view;
    }

    @Override
    public void loadVouchers() {
        // Arguments map by position onto token, userId, loginId, sessionId, status and skip in the
        // model, so getStartIndex becomes the skip field.
        mModel.requestVouchers(view, view.getToken(), view.getUserId(), view.getLoginId(), view.getSessionId(), view
                .getCouponStatus(), view.getStartIndex(), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                try {
                    // Text that is not valid JSON for LxVouch is swallowed, so showVouchers is not
                    // called for that reply.
                    LxVouch voucher = gson.fromJson(
                            response, LxVouch.class);
                    view.showVouchers(voucher);
                } catch (JsonSyntaxException e) {
                }
            }

            @Override
            public void onErrorResponse() {
                view.netError();
            }
        });
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(view);
    }
}
