/*
 * Declares the three roles of the main screen: MainView, implemented by MainActivity, receives
 * results; MainPresenter holds the query operations; MainModel performs the requests and hands
 * results to an HttpResultCallback or HttpCallback. Every model method takes the MainActivity
 * itself as its context, so the model is tied to this screen.
 */
package com.ralvato.calftrader.ui.navigation;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.MainDialogBean;
import com.ralvato.calftrader.ui.user.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.user.bean.TotalCouponEntity;

public interface MainContract {

    interface MainView extends BaseView {

        /**
         * MainActivity answers only the first call, and only with a main-dialog query.
         */
        void onFirstLoad();

        void showMaskDialog(String imgurl, String url, String activityTitle, double ratio);

        void showRegisterCoupon();

        void showAccountResult(JnQueryAccount data);

        void showCouponTips(TotalCouponEntity data);

        /**
         * In MainActivity, "0" signals unread messages and any other value clears the badge.
         */
        void showUnreadTag(String data);
    }

    abstract class MainPresenter extends BasePresenter<MainView, MainModel> {

        public abstract void queryMainDialog();

        /**
         * Parameters come in jn, lx and zj login/session pairs, then the token, in the same order
         * as requestCoupons.
         */
        public abstract void queryCoupons(String jnId, String jnSessionId, String lxId, String lxSessionId,
                                          String zjId, String zjSessionId, String token);

        public abstract void queryRegisterCoupon();

        public abstract void queryJpushMessage();

        public abstract void queryAppVersion();

        public abstract void queryUnreadTags();

        public abstract void queryAccount();
    }

    interface MainModel extends BaseModel {

        void requestMainDialog(HttpResultCallback<MainDialogBean> callback, MainActivity cxt);

        void requestCoupons(String jnId, String jnSessionId, String lxId, String lxSessionId, String zjId,
                            String zjSessionId, String token, HttpResultCallback<TotalCouponEntity> callback, MainActivity cxt);

        void requestAccount(String phone, HttpResultCallback<JnQueryAccount> callback, MainActivity cxt);

        /**
         * Delivers its result as a String through callback.onResponse; MainModelImpl answers "0"
         * or "1".
         */
        void requestUnreadTags(MainActivity cxt, HttpCallback callback);

        void requestAppVersion(MainActivity mainActivity, String appType, String versionNumber, HttpCallback callback);
    }
}
