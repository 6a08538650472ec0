/*
 * Declares the roles for the community home screen. The model fetches circle data by page and
 * token, the read-message bean and the unread state, and the presenter starts the unread and
 * read-message loads.
 */
package com.ralvato.calftrader.ui.community.contract;

import android.app.Activity;

import com.ralvato.calftrader.base.AsyCallback;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.activity.CircleHomeActivity;
import com.ralvato.calftrader.ui.community.bean.CircleReadMsgBean;

public interface CircleHomeContract {
    interface CircleHomeModel extends BaseModel {
        /**
         * Takes a plain Activity, where the other two methods take a BaseActivity.
         */
        void requestCircleData(Activity activity, String page, String token, HttpCallback httpCallback);

        /**
         * Reports through a typed AsyCallback carrying a CircleReadMsgBean, while requestUnread
         * uses the untyped HttpCallback.
         */
        void requestReadMsg(BaseActivity mBaseActivity, AsyCallback<CircleReadMsgBean> httpCallback);

        void requestUnread(BaseActivity mBaseActivity, HttpCallback httpCallback);
    }

    /**
     * Does not extend BaseView; the presenter below is typed to CircleHomeActivity instead.
     */
    interface CircleHomeView {
        void hideProgress();

        void showReadMsg(CircleReadMsgBean circleReadMsgBean);
    }

    abstract class CircleHomePresenter extends BasePresenter<CircleHomeActivity, CircleHomeModel> {
        public abstract void loadUnread();

        public abstract void loadReadMsg();
    }
}
