/*
 * Declares the model, presenter and view roles for a single community post's detail screen. The
 * model loads the post, its comments, circle members and author data, and publishes replies; every
 * call takes a BaseActivity and reports through an untyped HttpCallback. The presenter's actions
 * take no arguments, so any ids they send must come from presenter state or from the view's string
 * getters such as getBbsId, getToken and getFromUserId. The view receives a separate bean type for
 * each kind of result.
 */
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

public interface BbsDetailContract {
    interface CirclePostContract extends BaseModel {
        /**
         * Takes only the activity and the callback, with no id or token parameters.
         */
        void reserved(BaseActivity mBaseActivity, HttpCallback httpCallback);

        /**
         * circleId comes before token here, but loadCircleMembers and loadCirclePostDetail put
         * token first. Because every argument is a String, swapped arguments still compile.
         */
        void loadCircleDetail(BaseActivity mBaseActivity, String circleId, String token, HttpCallback httpCallback);

        /**
         * Paging is by lastId, the id of the last comment already shown ("" for the first page).
         */
        void loadCirclePosts(BaseActivity mBaseActivity, String circleId, String lastId, String token, HttpCallback httpCallback);

        /**
         * postmanId and circlePostId name the comment a reply answers; circleId identifies the
         * post.
         */
        void publishPostWithIds(BaseActivity mBaseActivity, String postContent, String circleId, String token, String postmanId, String circlePostId, HttpCallback httpCallback);

        /**
         * token comes first here, the opposite of loadCircleDetail.
         */
        void loadCircleMembers(BaseActivity mBaseActivity, String token, String circleId, HttpCallback httpCallback);

        void loadCirclePostDetail(BaseActivity mBaseActivity, String token, String circlePostId, HttpCallback httpCallback);

        /**
         * Follow actions take postmanId, the author to follow or unfollow, rather than the post
         * id.
         */
        void loadPostmanDetail(BaseActivity mBaseActivity, String token, String postmanId, HttpCallback httpCallback);

        void loadPostmanInfo(BaseActivity mBaseActivity, String token, String postmanId, HttpCallback httpCallback);

        /**
         * Has the same parameter list as loadCirclePosts, including the lastId paging value.
         */
        void loadMorePosts(BaseActivity mBaseActivity, String circleId, String lastId, String token, HttpCallback httpCallback);

        /**
         * Takes the same arguments as publishPostWithIds without postmanId and circlePostId, so it
         * cannot name a comment to reply to.
         */
        void publishPost(BaseActivity mBaseActivity, String postContent, String circleId, String token, HttpCallback httpCallback);
    }

    /**
     * The view type parameter is the concrete BBSDetailActivity, not BbsDetailView.
     */
    abstract class BbsDetailPresenter extends BasePresenter<BBSDetailActivity, CirclePostContract> {
        public abstract void loadDetail();

        public abstract void loadHeadDetail();

        public abstract void loadComments();

        /**
         * The actions come in set and undo pairs: praise, attention and collect, each with a
         * matching cancel method.
         */
        public abstract void praise();

        public abstract void cancelPraise();

        public abstract void attention();

        public abstract void cancelAttention();

        public abstract void collect();

        public abstract void cancelCollect();

        public abstract void sendComment();

        public abstract void publishComment();
    }

    interface BbsDetailView extends BaseView {
        void showProgress();

        /**
         * showComments and showMoreComments take the same list bean; the method called tells the
         * view whether to replace the list or append to it.
         */
        void showComments(BbsCommenListInfo bbsCommenListInfo);

        void showDetail(BbsDetailInfo bbsDetailInfo);

        void showHeadDetail(BbsHeadDetailInfo bbsHeadDetailInfo);

        void showAttention(CircleHomeAttention circleHomeAttention);

        void showPraise(CircleHomePraise circleHomePraise);

        void showItemPraise(CircleItemPraise circleItemPraise);

        void showNewsComment(CircleNewsComment newsComment);

        void hideProgress();

        void showMoreComments(BbsCommenListInfo bbsCommenListInfo);

        String getBbsId();

        String getUserIdStr();

        String getCircleId();

        String getContent();

        String getPicUrl();

        String getTime();

        String getType();

        String getToken();

        String getComment();

        String getFromUserId();

        /**
         * finishRefresh and showEmpty give the presenter a way to end a pull-to-refresh and to
         * signal a result with nothing to show.
         */
        void finishRefresh();

        void showEmpty();


    }
}
