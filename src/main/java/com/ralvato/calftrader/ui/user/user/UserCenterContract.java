/*
 * Defines the model, view and presenter roles of the user center screen. The presenter is tied to
 * a view and a model, fetchData and contactService are its entry points, and counters return to
 * the view through showMineItem.
 */
package com.ralvato.calftrader.ui.user.user;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;

public interface UserCenterContract {

    interface UserCenterModel extends BaseModel {

        /**
         * 加载数据
         *
         * @param callback 回调
         */
        void requestData(UserCenterFragment userCenterFragment, String userToken, String userId, HttpCallback callback);

    }

    interface UserCenterView extends BaseView {

        void showMineItem(CircleMineItem item);
    }

    abstract class UserCenterPresenter extends BasePresenter<UserCenterView, UserCenterModel> {

        public abstract void fetchData();

        public abstract void contactService();
    }
}
