/*
 * Drives the post detail screen by reading request arguments from the view, such as the user id,
 * post id, token and reply text, and passing them to a CirclePostModel. Each response is routed
 * back into one view method. The comment requests share commentsCallback, whose flag decides
 * whether a result replaces the list or is shown as extra comments. The two follow requests share
 * attentionCallback. Requests receive the view as their first argument, and cancel asks
 * OkHttpUtils to drop everything tagged with that view.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.BBSDetailActivity;
import com.ralvato.calftrader.ui.community.api.CirclePostModel;
import com.ralvato.calftrader.ui.community.bean.BbsCommenListInfo;
import com.ralvato.calftrader.ui.community.bean.BbsHeadDetailInfo;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.CircleItemPraise;
import com.ralvato.calftrader.ui.community.contract.BbsDetailContract;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 帖子详情 Presenter。
 * 方法名与实际动作的对应（由 BBSDetailActivity 的调用决定）：
 * cancelCollect = 帖子头部，sendComment = 评论列表（按 lastId 分页），praise = 关注发帖人，
 * cancelPraise = 帖子点赞，attention = 评论点赞，publishComment = 直接评论，collect = 回复评论，
 * loadDetail = 重新加载头部和评论。
 */
public class BbsDetailPresenter extends BbsDetailContract.BbsDetailPresenter {

    /**
     * setVM pairs the activity, as the view, with a fresh CirclePostModel, as the model; every
     * other method here reads the view and model through mView and mModel.
     */
    public BbsDetailPresenter(BBSDetailActivity activity) {
        setVM(activity, new CirclePostModel());
    }

    /**
     * Reloads both halves of the screen by calling the header request and then the first-page
     * comment request.
     */
    @Override
    public void loadDetail() {
        cancelCollect();
        sendComment();
    }

    /**
     * Refreshes only the header; the comment list on screen is left alone.
     */
    @Override
    public void loadHeadDetail() {
        cancelCollect();
    }

    /**
     * 更多评论（circleDetail.do），从 lastId 之后开始
     */
    @Override
    public void loadComments() {
        // Passes false to commentsCallback, so the page that comes back goes to showComments
        // rather than showMoreComments.
        mModel.loadMorePosts(mView, mView.getUserIdStr(), mView.getBbsId(), mView.getToken(), commentsCallback(false));
    }

    /**
     * 关注/取消关注发帖人
     */
    @Override
    public void praise() {
        // The request carries the view's getContent value rather than a user id. It shares
        // attentionCallback with cancelAttention, so both paths end in showAttention.
        mModel.loadPostmanInfo(mView, mView.getToken(), mView.getContent(), attentionCallback());
    }

    /**
     * 帖子点赞
     */
    @Override
    public void cancelPraise() {
        // The response is parsed as CircleHomePraise and given to showPraise. No progress
        // indicator is shown or hidden on this path.
        mModel.loadCircleMembers(mView, mView.getToken(), mView.getUserIdStr(), new HttpResultCallback<CircleHomePraise>(CircleHomePraise.class) {
            @Override
            public void getData(CircleHomePraise data) {
                mView.showPraise(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        });
    }

    /**
     * 评论点赞（当前选中的评论）
     */
    @Override
    public void attention() {
        // The liked comment is identified by the view's getFromUserId value, and the parsed
        // CircleItemPraise goes to showItemPraise.
        mModel.loadCirclePostDetail(mView, mView.getToken(), mView.getFromUserId(), new HttpResultCallback<CircleItemPraise>(CircleItemPraise.class) {
            @Override
            public void getData(CircleItemPraise data) {
                mView.showItemPraise(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        });
    }

    /**
     * Same callback as praise, sent through loadPostmanDetail instead of loadPostmanInfo.
     */
    @Override
    public void cancelAttention() {
        mModel.loadPostmanDetail(mView, mView.getToken(), mView.getContent(), attentionCallback());
    }

    /**
     * 回复某条评论
     */
    @Override
    public void collect() {
        // Shows progress before sending. commentsCallback hides it again on success, on a server
        // message and on a connection failure.
        mView.showProgress();
        mModel.publishPostWithIds(mView, mView.getTime(), mView.getUserIdStr(), mView.getToken(), mView.getType(), mView.getComment(), commentsCallback(true));
    }

    /**
     * 帖子头部；code 4002（帖子已删除）也交给界面显示
     */
    @Override
    public void cancelCollect() {
        // Parses the body itself so that both 200 and 4002 reach showHeadDetail. Any other code is
        // passed to a throwaway HttpResultCallback.
        mModel.loadCircleDetail(mView, mView.getUserIdStr(), mView.getToken(), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                // Stays null when Gson throws JsonSyntaxException, and also when the body is
                // empty, because Gson returns null for empty input.
                BbsHeadDetailInfo info = null;
                try {
                    info = new Gson().fromJson(response, BbsHeadDetailInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (info == null) {
                    mView.netError();
                } else if ("200".equals(info.code) || "4002".equals(info.code)) {
                    mView.showHeadDetail(info);
                } else {
                    // 其它错误码（含 1009）交给通用的处理
                    new HttpResultCallback<BaseEntity>(BaseEntity.class) {
                        @Override
                        public void showExtraOp(String message) {
                            mView.showToast(message);
                        }

                        @Override
                        public void getData(BaseEntity data) {
                        }

                        @Override
                        public void netConnectError() {
                            mView.netError();
                        }
                    }.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse() {
                mView.netError();
            }
        });
    }

    /**
     * 评论列表，从 lastId 之后开始（空为第一页）
     */
    @Override
    public void sendComment() {
        // Uses loadCirclePosts with the flag false, so the result replaces the list through
        // showComments.
        mModel.loadCirclePosts(mView, mView.getUserIdStr(), mView.getBbsId(), mView.getToken(), commentsCallback(false));
    }

    /**
     * 直接评论帖子
     */
    @Override
    public void publishComment() {
        // Passes true to commentsCallback, so the returned list goes to showMoreComments.
        mView.showProgress();
        mModel.publishPost(mView, mView.getTime(), mView.getUserIdStr(), mView.getToken(), commentsCallback(true));
    }

    /**
     * published picks the display method: publishComment and collect pass true (showMoreComments),
     * while sendComment and loadComments pass false (showComments). Each of the three outcomes
     * first calls hideProgress and finishRefresh, so both indicators are reset even on paths that
     * never showed progress.
     */
    private HttpResultCallback<BbsCommenListInfo> commentsCallback(final boolean published) {
        return new HttpResultCallback<BbsCommenListInfo>(BbsCommenListInfo.class) {
            @Override
            public void getData(BbsCommenListInfo data) {
                mView.hideProgress();
                mView.finishRefresh();
                if (published) {
                    mView.showMoreComments(data);
                } else {
                    mView.showComments(data);
                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.hideProgress();
                mView.finishRefresh();
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.hideProgress();
                mView.finishRefresh();
                mView.netError();
            }
        };
    }

    /**
     * Builds a new callback on each call, so the follow and unfollow requests never share one
     * instance.
     */
    private HttpResultCallback<CircleHomeAttention> attentionCallback() {
        return new HttpResultCallback<CircleHomeAttention>(CircleHomeAttention.class) {
            @Override
            public void getData(CircleHomeAttention data) {
                mView.showAttention(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        };
    }

    @Override
    public void cancel() {
        // Cancels every OkHttpUtils request tagged with this view, which covers any header,
        // comment, like and follow calls still pending.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
