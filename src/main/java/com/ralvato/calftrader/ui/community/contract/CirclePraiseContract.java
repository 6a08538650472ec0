/*
 * Declares the roles for praising and following circle items from a list. The presenter takes an
 * item position or a praise string, the model sends praise, follow and unfollow requests, and the
 * view updates items, praise state and follow state.
 */
package com.ralvato.calftrader.ui.community.contract;

import android.app.Activity;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomeItem;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;

public interface CirclePraiseContract {
    interface CirclePraiseModel extends BaseModel {
        /**
         * Unlike most contracts here, the callback comes before the activity. position and type
         * are ints while praise is a String.
         */
        void requestPraise(int position, String praise, HttpCallback httpCallback, Activity mBaseActivity, int type);

        /**
         * requestAttention and requestCancelAttention share the same signature; only the method
         * chosen tells follow apart from unfollow.
         */
        void requestAttention(String token, String userId, HttpCallback httpCallback, Activity mBaseActivity);

        void requestCancelAttention(String token, String userId, HttpCallback httpCallback, Activity mBaseActivity);
    }

    interface CirclePraiseView extends BaseView {
        void showAttention(CircleHomeAttention circleHomeAttention);

        /**
         * The boolean goes with the item bean; showPraiseState pairs a string with a boolean in
         * the same way.
         */
        void showItem(CircleHomeItem bean, boolean bol);

        void showPraise(CircleHomePraise circleHomePraise);

        void showPraiseState(String s, boolean bol);
    }

    /**
     * This presenter is typed to the CirclePraiseView interface rather than to a concrete
     * activity.
     */
    abstract class CirclePraisePresenter extends BasePresenter<CirclePraiseView, CirclePraiseModel> {
        /**
         * loc is an int list position, while praiseItem and cancelPraiseItem take a String.
         */
        public abstract void updatePraiseState(int loc, boolean praiseCancel);

        public abstract void praiseItem(String praiseUrl);

        public abstract void cancelPraiseItem(String praiseCancel);
    }
}
