/*
 * Declares the view, model and presenter roles for loading a user's voucher list. The view
 * supplies every request parameter through its getters and receives the parsed LxVouch in
 * showVouchers. The model sends the request and reports through an HttpCallback. The presenter is
 * typed to LxCouponFragment and an LxCouponModel, and loadVouchers is the single entry point that
 * starts a request.
 */
package com.ralvato.calftrader.ui.user.coupon.type;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.LxVouch;

public interface LxCouponContract {

    interface LxCouponView extends BaseView {

        String getToken();

        String getUserId();

        String getLoginId();

        String getSessionId();

        String getCouponStatus();

        String getCouponType();

        String getVoucherNo();

        /**
         * The offset travels as text, like every other parameter here.
         */
        String getStartIndex();

        void showVouchers(LxVouch bean);
    }

    interface LxCouponModel extends BaseModel {

        /**
         * Takes no voucher number or coupon type; the model reads the voucher number from the
         * fragment.
         */
        void requestVouchers(LxCouponFragment fragment, String token, String userId, String loginId, String sessionId, String couponStatus, String startIndex
                , HttpCallback callback);
    }

    /**
     * Concrete presenters implement loadVouchers by gathering the view's parameters and passing
     * them to the model.
     */
    abstract class LxCouponPresenter extends BasePresenter<LxCouponFragment, LxCouponModel> {
        public abstract void loadVouchers();
    }
}
