/*
 * Declares the view, model and presenter roles for a paged expired-voucher screen. The presenter
 * collects skip, login id, session id, goods code and a past-due flag from the view, the model
 * posts them, and the parsed LxVouch comes back through showCoupons.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.LxVouch;

public interface LxExpiredCouponContract {

    interface LxExpiredCouponView extends BaseView {

        String getToken();

        void showCoupons(LxVouch lxVouch);

        String getStatus();

        String getLoginId();

        String getSessionId();

        String getGoodsCode();

        String getPastDueFlag();

        String getSkip();

    }

    interface LxExpiredCouponModel extends BaseModel {

        /**
         * Takes the concrete activity so the model can pass it to HttpRequest together with the
         * callback.
         */
        void requestExpiredCoupons(LxExpiredCouponActivity lxExpiredCouponActivity, String skip, String loginId, String sessionId, String goodsCode, String pastDueFlag, HttpCallback httpCallback);

    }


    /**
     * Unlike the other contracts here, the presenter is typed on the view interface; its
     * implementation keeps a separate concrete activity field for the calls it makes.
     */
    abstract class LxExpiredCouponPresenter extends BasePresenter<LxExpiredCouponContract.LxExpiredCouponView, LxExpiredCouponModel> {

        public abstract void loadExpiredCoupons();

    }

}
