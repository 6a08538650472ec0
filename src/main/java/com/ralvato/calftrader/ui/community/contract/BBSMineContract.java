/*
 * Declares the model-view-presenter roles for a user's own community page. The presenter starts
 * three loads: profile info, the item list and further pages. The model sends each request with
 * string arguments and reports back through an HttpCallback. The view shows progress, follow,
 * praise and item results, and its string getters supply values such as the user id, token, post
 * id and page offset.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.activity.BBSMineActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;

public interface BBSMineContract {

    /**
     * The view type parameter is the concrete BBSMineActivity rather than the BBSMineView
     * interface, so a subclass is compiled against the whole activity and not only the methods
     * listed below.
     */
    abstract class BBSMinePresenter extends BasePresenter<BBSMineActivity, BBSMineModel> {

        public abstract void loadMineInfo();

        public abstract void loadItems();

        public abstract void loadMore();
    }

    interface BBSMineModel extends BaseModel {
        /**
         * page is a String, so a numeric page count must be converted to text before this call;
         * the matching view getter, getPageOffset, also returns a String.
         */
        void requestPraiseList(BaseActivity mBaseActivity, String userId, String toUserId, String type, String page, HttpCallback httpCallback);

        void requestMineInfo(BaseActivity mBaseActivity, String userId, String toUserId, HttpCallback httpCallback);

        /**
         * Unlike requestPraiseList and requestMineInfo, this takes fromUserId rather than
         * toUserId.
         */
        void requestAttentionList(BaseActivity mBaseActivity, String userId, String fromUserId, HttpCallback httpCallback);
    }

    interface BBSMineView extends BaseView {
        void showProgress();

        void showAttention(CircleHomeAttention circleHomeAttention);

        void showPraise(CircleHomePraise circleHomePraise);

        void hideProgress();

        void showMineItem(CircleMineItem mineItem);

        String getUserIdStr();

        String getToken();

        String getBbsId();

        String getPageOffset();

        String getContent();

        String getTime();

    }
}
