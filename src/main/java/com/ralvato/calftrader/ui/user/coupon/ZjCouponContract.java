/*
 * Declares the view, model and presenter roles for ZjCouponActivity. The view supplies token,
 * phone, session, login and paging strings and shows a ZjCouponMainBean. The model posts those
 * strings, and the presenter starts the load.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjCouponMainBean;

public interface ZjCouponContract {

    interface View2 extends BaseView {
        String getToken();
        void showCoupons(ZjCouponMainBean bean);
        String getPhone();
        String getSessionId();
        String getLoginId();
        String getSkip();//跳页起始条数
        String getPageSize();//每页数量
    }

    interface Model extends BaseModel {
        /**
         * The order is token, phone, sessionId, loginId, so sessionId comes before loginId.
         */
        void requestCoupons(ZjCouponActivity activity, String token,String phone, String sessionId, String loginId, String skip, String pageSize, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<ZjCouponActivity, ZjCouponContract.Model> {
        public abstract void loadCoupons();
    }
}
