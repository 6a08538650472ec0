/*
 * Drives the coupon load for ZjCouponFragment. loadCoupons shows a loading dialog, reads the
 * request values from the fragment and calls ZjCouponFragmentModelImpl. On reply it parses the
 * body into a ZjCouponBean for the fragment. Both callback paths dismiss the dialog.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjCouponBean;
import com.ralvato.calftrader.ui.user.coupon.type.ZjCouponFragment;

public class ZjCouponFragmentPresenterImpl extends ZjCouponFragmentContract.Presenter {

    public ZjCouponFragmentPresenterImpl(ZjCouponFragment activity) {
        setVM(activity,new ZjCouponFragmentModelImpl());
    }

    @Override
    public void loadCoupons() {
        // The dialog is shown before the request, so each callback below has to dismiss it or it
        // would stay on screen.
        mView.showLoadingDialog();
        mModel.requestCoupons(mView, mView.getToken(), mView.getLoginId(), mView.getSessionId(), mView.getGoodsType(), mView.getSkip(), mView.getPageSize(),
                new HttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so a JSON failure still closes
                        // it.
                        mView.dismissLoading();
                        Gson mGson = new Gson();
                        try {
                            ZjCouponBean bean = mGson.fromJson(response, ZjCouponBean.class);
                            mView.showCoupons(bean);
                        } catch (JsonSyntaxException e) {

                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        mView.dismissLoading();
                    }
                });
    }

    @Override
    public void cancel() {

    }
}
