/*
 * Declares the roles for an expired-coupon screen on the voucher history endpoint. The view
 * supplies every request value, including page size, status and the include-expired flag, and
 * receives the parsed ZjExpiredCouponBean through showCoupons.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjExpiredCouponBean;

public interface ZjExpiredCouponContract {

    interface ZjExpiredCouponView extends BaseView {

        String getToken();

        void showCoupons(ZjExpiredCouponBean zjExpiredCouponBean);

        String getLoginId();

        String getSessionId();

        String getGoodsType();

        String getSkip();

        String getPageSize();

        String getStatus();

        String getIncludeExpired();


    }

    interface ZjExpiredCouponModel extends BaseModel {

        /**
         * All nine values travel as strings, so numeric page values must already be formatted by
         * the view.
         */
        void requestExpiredCoupons(ZjExpiredCouponActivity zjExpiredCouponActivity, String token, String loginId, String sessionId, String goodsType, String skip, String pageSize, String status, String includeExpired, HttpCallback httpCallback);

    }


    abstract class ZjExpiredCouponPresenter extends BasePresenter<ZjExpiredCouponActivity, ZjExpiredCouponModel> {

        /**
         * Package-private, so only classes in this package can start a load.
         */
        abstract void loadExpiredCoupons();

    }

}
