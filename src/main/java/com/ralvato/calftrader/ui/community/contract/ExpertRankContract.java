/*
 * Declares the roles for the expert ranking screen. The model fetches ranking detail and sends
 * follow requests, the presenter loads the ranking and changes one user's follow state, and the
 * view shows the detail and either follow outcome.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.ExpertRankActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.RanklistDetailEntity;

public interface ExpertRankContract {
    interface ExpertRankModel extends BaseModel {
        /**
         * Both model methods take the concrete ExpertRankActivity as their last argument.
         */
        void requestRank(String userId, HttpCallback httpCallback, ExpertRankActivity activity);

        void requestAttention(String token, String userId, HttpResultCallback<CircleHomeAttention> httpResultCallback, ExpertRankActivity activity);
    }

    interface ExpertRankView extends BaseView {
        void showAttention(CircleHomeAttention circleHomeAttention);

        void showRankDetail(RanklistDetailEntity.DataBeanX rankDetail);

        /**
         * Receives the same bean type as showAttention; which method is called tells the view
         * whether the user was followed or unfollowed.
         */
        void showCancelAttention(CircleHomeAttention circleHomeAttention);
    }

    abstract class ExpertRankPresenter extends BasePresenter<ExpertRankView, ExpertRankModel> {
        public abstract void loadRank();

        /**
         * isFollow chooses between the follow and unfollow outcomes for the given userId.
         */
        public abstract void updateFollowState(String userId, boolean isFollow);
    }
}
