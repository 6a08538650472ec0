/*
 * Declares the roles for ZjCouponFragment. The view supplies token, login, session, goods type and
 * paging strings and shows a ZjCouponBean. The model sends them, and the presenter bound to the
 * fragment starts the load.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjCouponBean;
import com.ralvato.calftrader.ui.user.coupon.type.ZjCouponFragment;

public interface ZjCouponFragmentContract {

    interface View2 extends BaseView {
        String getToken();

        void showCoupons(ZjCouponBean bean);

        String getLoginId();

        String getSessionId();

        String getGoodsType();

        String getSkip();

        String getPageSize();
    }

    interface Model extends BaseModel {
        /**
         * The first parameter is named activity but takes the fragment, which is passed on to the
         * request.
         */
        void requestCoupons(ZjCouponFragment activity,String token, String loginId, String sessionId, String goodsType, String skip, String pageSize, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<ZjCouponFragment, ZjCouponFragmentContract.Model> {
        public abstract void loadCoupons();
    }
}
