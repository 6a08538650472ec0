package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.activity.BBSDetailActivity;
import com.ralvato.calftrader.ui.community.bean.BbsCommenListInfo;
import com.ralvato.calftrader.ui.community.bean.BbsDetailInfo;
import com.ralvato.calftrader.ui.community.bean.BbsHeadDetailInfo;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.CircleItemPraise;
import com.ralvato.calftrader.ui.community.bean.CircleNewsComment;

/**
 * Groups the model, presenter and view contracts for the post detail screen so the three sides
 * compile against one shared set of signatures.
 */
public interface BbsDetailContract {
    /**
     * Network side of the detail screen; every request reports through the supplied HttpCallback
     * instead of returning a value.
     */
    interface CirclePostContract extends BaseModel {
        void requestHeadDetail(BaseActivity mBaseActivity, HttpCallback httpCallback);

        void requestDetail(BaseActivity mBaseActivity, String bbsId, String userId, HttpCallback httpCallback);

        /**
         * Paging values are passed as strings, so callers convert page and row counts before
         * calling.
         */
        void requestComments(BaseActivity mBaseActivity, String bbsId, String page, String rows, HttpCallback httpCallback);

        /**
         * to_user_id names the user a comment answers; the other ids identify the sender and the
         * post.
         */
        void requestSendComment(BaseActivity mBaseActivity, String userId, String token, String bbsId, String content, String to_user_id, HttpCallback httpCallback);

        void requestCancelPraise(BaseActivity mBaseActivity, String token, String bbsId, HttpCallback httpCallback);

        void requestPraise(BaseActivity mBaseActivity, String token, String bbsId, HttpCallback httpCallback);

        /**
         * Follow actions take fromUserId, the author to follow or unfollow, rather than the post
         * id.
         */
        void requestCancelAttention(BaseActivity mBaseActivity, String token, String fromUserId, HttpCallback httpCallback);

        void requestAttention(BaseActivity mBaseActivity, String token, String fromUserId, HttpCallback httpCallback);

        void requestCollect(BaseActivity mBaseActivity, String userId, String token, String bbsId, HttpCallback httpCallback);

        void requestCancelCollect(BaseActivity mBaseActivity, String userId, String token, String bbsId, HttpCallback httpCallback);
    }

    /**
     * Bound to BBSDetailActivity itself, so any view passed to this presenter must be that
     * activity.
     */
    abstract class BbsDetailPresenter extends BasePresenter<BBSDetailActivity, CirclePostContract> {
        public abstract void loadDetail();

        public abstract void loadHeadDetail();

        public abstract void loadComments();

        public abstract void praise();

        public abstract void cancelPraise();

        public abstract void attention();

        public abstract void cancelAttention();

        public abstract void collect();

        public abstract void cancelCollect();

        public abstract void sendComment();
    }

    /**
     * The presenter reads request inputs through the getters here, so each getter must return
     * current values at the moment a request is sent.
     */
    interface BbsDetailView extends BaseView {
        void showProgress();

        void showComments(BbsCommenListInfo bbsCommenListInfo);

        void showDetail(BbsDetailInfo bbsDetailInfo);

        void showHeadDetail(BbsHeadDetailInfo bbsHeadDetailInfo);

        void showAttention(CircleHomeAttention circleHomeAttention);

        void showPraise(CircleHomePraise circleHomePraise);

        void showItemPraise(CircleItemPraise circleItemPraise);

        void showNewsComment(CircleNewsComment newsComment);

        void hideProgress();

        /**
         * Separate from showComments so later pages can be appended while the first page replaces
         * the list.
         */
        void showMoreComments(BbsCommenListInfo bbsCommenListInfo);

        String getBbsId();

        String getUserId();

        String getTitle();

        String getContent();

        String getPicUrl();

        String getTime();

        String getType();

        String getToken();

        String getComment();

        String getFromUserId();

        void finishRefresh();

        void showEmpty();


    }
}
