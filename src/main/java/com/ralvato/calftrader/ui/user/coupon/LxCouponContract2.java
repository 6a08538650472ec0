/*
 * Declares the three roles of a coupon screen: a view that supplies login, session and paging
 * strings and shows a parsed ZjCouponMainBean, a model that sends the request, and a presenter
 * that starts the load.
 */
package com.ralvato.calftrader.ui.user.coupon;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.ZjCouponMainBean;

public interface LxCouponContract2 {

    interface View2 extends BaseView {
        void showCoupons(ZjCouponMainBean bean);

        String getLoginId();

        String getSessionId();

        String getSkip();

        String getPageSize();
    }

    interface Model extends BaseModel {
        void requestCoupons(LxCouponActivity activity, String loginId, String sessionId, String skip, String pageSize, HttpCallback callback);
    }

    /**
     * The presenter's view type is LxCouponActivity, not View2, so it reaches the activity itself.
     */
    abstract class Presenter extends BasePresenter<LxCouponActivity, LxCouponContract2.Model> {
        public abstract void loadCoupons();
    }
}
