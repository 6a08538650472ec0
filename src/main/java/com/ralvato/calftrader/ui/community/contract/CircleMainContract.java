/*
 * Declares the read-message and unread roles for the circle main fragment, the same pair of
 * requests as CircleHomeContract. Here the model takes a plain Activity and the presenter is bound
 * to CircleMainFragment.
 */
package com.ralvato.calftrader.ui.community.contract;

import android.app.Activity;

import com.ralvato.calftrader.base.AsyCallback;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.bean.CircleReadMsgBean;
import com.ralvato.calftrader.ui.community.fragment.CircleMainFragment;

public interface CircleMainContract {
    interface CircleMainModel extends BaseModel {
        /**
         * Results arrive as a typed CircleReadMsgBean, which matches the argument of showReadMsg.
         */
        void requestReadMsg(Activity activity, AsyCallback<CircleReadMsgBean> httpCallback);

        void requestUnread(Activity activity, HttpCallback httpCallback);
    }

    /**
     * Like CircleHomeView, this does not extend BaseView.
     */
    interface CircleMainView {
        void hideProgress();

        void showReadMsg(CircleReadMsgBean circleReadMsgBean);
    }


    abstract class CircleMainPresenter extends BasePresenter<CircleMainFragment, CircleMainModel> {
        public abstract void loadUnread();

        public abstract void loadReadMsg();
    }
}
