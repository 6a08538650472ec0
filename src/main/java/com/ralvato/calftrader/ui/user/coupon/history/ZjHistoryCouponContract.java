/*
 * Declares the roles for the used-coupon history screen on the voucher history endpoint. The view
 * supplies token, ids, goods type, paging, status and the include-expired flag, and receives the
 * parsed ZjExpiredCouponBean through showCoupons.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjExpiredCouponBean;

public interface ZjHistoryCouponContract {

    interface ZjHistoryCouponView extends BaseView {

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

    interface ZjHistoryCouponModel extends BaseModel {

        /**
         * All nine values travel as strings, so the view formats page numbers before they reach
         * the model.
         */
        void requestCoupons(ZjHistoryUseCouponActivity zjExpiredCouponActivity, String token, String loginId, String sessionId, String goodsType, String skip, String pageSize, String status, String includeExpired, HttpCallback httpCallback);

    }


    abstract class ZjHistoryCouponPresenter extends BasePresenter<ZjHistoryUseCouponActivity, ZjHistoryCouponModel> {

        /**
         * Package-private, so only classes in this package, such as the activity, can start a
         * load.
         */
        abstract void loadCoupons();

    }

}
