/*
 * Declares the roles for the fragment that lists the users the current user follows. Its model
 * signature is the same as FriendToMyContract's, but its view has no progress methods.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.fragment.MyToFriendFragment;

/**
 * Function:关注
 */

public interface MyToFriendContract {
    interface MyToFriendModel extends BaseModel {
        /**
         * type is the argument that tells this request apart from the matching FriendToMy request
         * with the same signature.
         */
        void requestAttentionList(BaseFragment fragment, String type, String userId, HttpCallback httpCallback);
    }

    /**
     * Has getUserId, getToken and showAttention only, with no progress display.
     */
    interface MyToFriendView extends BaseView {
        String getUserId();

        void showAttention(CircleHomeAttention circleHomeAttention);

        String getToken();
    }

    /**
     * Typed to the concrete MyToFriendFragment.
     */
    abstract class MyToFriendPresenter extends BasePresenter<MyToFriendFragment, MyToFriendModel> {
        public abstract void loadData();
    }
}
