/*
 * Declares the roles for one voucher list shown inside an LxCouponFragment: the view supplies
 * credentials, goods code, status, code and skip and receives an LxVouch, the presenter has a
 * single load step, and the model performs the request. Presenter and model are typed to
 * LxCouponFragment rather than to View2.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.LxVouch;
import com.ralvato.calftrader.ui.user.coupon.type.LxCouponFragment;

public interface LxCouponContract {

    interface View2 extends BaseView {

        String getToken();

        void showVouchers(LxVouch voucherData);

        String getPhone();

        String getLoginId();

        String getSessionId();

        String getGoodsCode();

        String getStatus();

        String getCode();

        String getSkip();
    }

    abstract class Presenter extends BasePresenter<LxCouponFragment, Model> {
        public abstract void load();
    }

    interface Model extends BaseModel {
        /**
         * Every parameter is a String, so callers must keep the order skip, code, loginId,
         * sessionId, goodsCode, status; the compiler does not catch a swap.
         */
        void requestVouchers(LxCouponFragment view, String skip, String code, String loginId, String sessionId, String
                goodsCode, String status, HttpCallback httpCallback);
    }
}
