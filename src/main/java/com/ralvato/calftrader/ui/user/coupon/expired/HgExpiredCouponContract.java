/*
 * Declares the view, model and presenter roles for one expired-coupon screen. The presenter reads
 * the token, coupon type and start and end numbers from the view, passes them to the model's
 * request, and hands the parsed HGCoupon back through showCoupon.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.trade.bean.HGCoupon;

public interface HgExpiredCouponContract {

    interface HgExpiredCouponView extends BaseView {

        String getToken();

        void showCoupon(HGCoupon hgCoupon);

        String getCouponType();

        String getStartNo();

        String getEndNo();

    }

    interface HgExpiredCouponModel extends BaseModel {

        void requestExpiredCoupons(HgExpiredCouponActivity hgExpiredCouponActivity, String token, String couponType, String startNo, String endNo, HttpCallback httpCallback);

    }


    /**
     * Typed on the concrete activity rather than the view interface, so an implementation can hand
     * its view straight to the model.
     */
    abstract class HgExpiredCouponPresenter extends BasePresenter<HgExpiredCouponActivity, HgExpiredCouponModel> {

        public abstract void loadExpiredCoupons();

    }

}
