/*
 * Declares the roles for the fragment that lists the users following the current user. The
 * presenter's loadData asks the model for the list, and the view supplies the user id and token
 * and shows the result inside a progress display.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.fragment.FriendToMyFragment;

/**
 * Function: 粉丝
 */

public interface FriendToMyContract {
    interface FriendToMyModel extends BaseModel {
        /**
         * Has the same signature as MyToFriendModel.requestAttentionList; the type string is the
         * argument that sets what is requested.
         */
        void requestAttentionList(BaseFragment fragment, String type, String userId, HttpCallback httpCallback);
    }

    interface FriendToMyView extends BaseView {
        void showProgress();

        /**
         * The list arrives as a CircleHomeAttention bean, the same type the follow actions in
         * other contracts use.
         */
        void showAttention(CircleHomeAttention circleHomeAttention);

        void hideProgress();

        String getUserId();

        String getToken();
    }

    /**
     * Typed to the concrete FriendToMyFragment, not to FriendToMyView.
     */
    abstract class FriendToMyPresenter extends BasePresenter<FriendToMyFragment, FriendToMyModel> {
        public abstract void loadData();
    }
}
