/*
 * Declares the three roles of the HG voucher screen: the view supplies token, coupon type and page
 * range and receives the parsed HGCoupon, the presenter has one load step, and the model performs
 * the request. Presenter and model are typed to HgCouponActivity itself rather than to View2.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.trade.bean.HGCoupon;

public interface HgCouponContract {

    interface View2 extends BaseView {

        String getToken();

        void showCoupon(HGCoupon coupon);

        String getCouponType();

        String getStartNo();

        String getEndNo();
    }

    abstract class Presenter extends BasePresenter<HgCouponActivity, Model> {
        public abstract void load();
    }

    interface Model extends BaseModel {
        /**
         * All paging values travel as strings; the callback receives the raw reply text and does
         * the parsing.
         */
        void requestCoupons(HgCouponActivity view, String token, String couponType, String startNo, String endNo, HttpCallback httpCallback);
    }
}
