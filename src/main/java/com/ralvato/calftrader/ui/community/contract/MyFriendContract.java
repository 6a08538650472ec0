/*
 * Declares the roles for the friend-list screen. The presenter's loadMineItem goes through the
 * model's requestFriendList, and the view shows the result as a CircleMineItem inside a progress
 * display.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.activity.MyFriendActivity;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;

public interface MyFriendContract {

    interface MyFriendModel extends BaseModel {
        /**
         * The strings come first and the activity and callback last, the reverse of most
         * BaseActivity-taking models here.
         */
        void requestFriendList(String token, String userId, BaseActivity activity, HttpCallback callback);
    }

    /**
     * getUserIdStr and getToken supply the request arguments the presenter needs for loadMineItem.
     */
    interface MyFriendView extends BaseView {
        void showProgress();

        /**
         * Receives the same CircleMineItem type used by BBSMineView.showMineItem.
         */
        void showMineItem(CircleMineItem circleMineItem);

        void hideProgress();

        String getUserIdStr();

        String getToken();
    }

    /**
     * Bound to MyFriendActivity, so the presenter can reach activity methods beyond MyFriendView.
     */
    abstract class MyFriendPresenter extends BasePresenter<MyFriendActivity, MyFriendModel> {
        public abstract void loadMineItem();
    }
}
