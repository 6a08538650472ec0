/*
 * Backs the news detail screen. loadNews fetches an article and its comments, sendComment posts a
 * comment or a reply, followAuthor and praiseNews send follow and like actions, and each result
 * goes to the matching view method. Every request reads the current token from the activity and
 * passes the activity as the tag that cancel clears. Failures differ by call: loadNews reports
 * lost connection through netError, while the three actions show the net_err string through
 * showMessage.
 */
package com.ralvato.calftrader.ui.home.presenter;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.home.activity.NewsDetailActivity;
import com.ralvato.calftrader.ui.home.bean.Comment;
import com.ralvato.calftrader.ui.home.bean.News;
import com.ralvato.calftrader.ui.home.contract.NewsDetailContract;
import com.ralvato.calftrader.ui.home.model.NewsDetailModel;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 资讯详情：资讯与评论、评论/回复、关注作者、点赞；请求都带当前用户的 token
 */
public class NewsDetailPresenter extends NewsDetailContract.NewsDetailPresenter {
    /**
     * Kept as the concrete activity because the token, the net_err string and the request tag all
     * come from it.
     */
    private NewsDetailActivity activity;

    public NewsDetailPresenter(NewsDetailActivity activity) {
        setVM(activity, new NewsDetailModel());
        this.activity = activity;
    }

    @Override
    public void loadNews(String informationId) {
        // informationId selects the article and is passed to the model as given.
        mModel.requestNews(AndroidUtil.getToken(activity), informationId, new HttpResultCallback<News>(News.class) {
            @Override
            public void getData(News data) {
                // Only the inner object is shown; a reply missing either data level leaves the
                // page unchanged and shows no message.
                if (data.getData() != null && data.getData().getData() != null) {
                    mView.showNews(data.getData().getData());
                }
            }

            @Override
            public void showExtraOp(String message) {
                // Server messages go to showMessage here, not to a toast method as in the other
                // presenters.
                mView.showMessage(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity);
    }

    /**
     * replyPostmanId and parentId are empty for a comment on the news itself.
     */
    @Override
    public void sendComment(String informationId, String content, String replyPostmanId, String parentId) {
        // The model takes content before informationId, the reverse of this method's parameter
        // order, so keep the two apart when editing.
        mModel.postComment(AndroidUtil.getToken(activity), content, informationId, replyPostmanId, parentId,
                new HttpResultCallback<Comment>(Comment.class) {
                    @Override
                    public void getData(Comment data) {
                        // The whole Comment reply is passed on, and the view decides how to add
                        // it.
                        mView.showComment(data);
                    }

                    @Override
                    public void showExtraOp(String message) {
                        mView.showMessage(message);
                    }

                    @Override
                    public void netConnectError() {
                        // A lost connection reports the net_err string as a message instead of
                        // calling netError as loadNews does.
                        mView.showMessage(activity.getString(com.ralvato.calftrader.R.string.net_err));
                    }
                }, activity);
    }

    @Override
    public void followAuthor(String postmanId) {
        // The follow result is shown exactly as returned; no follow state is kept or toggled in
        // this presenter.
        mModel.requestAttention(AndroidUtil.getToken(activity), postmanId,
                new HttpResultCallback<CircleHomeAttention>(CircleHomeAttention.class) {
                    @Override
                    public void getData(CircleHomeAttention data) {
                        mView.showAttention(data);
                    }

                    @Override
                    public void showExtraOp(String message) {
                        mView.showMessage(message);
                    }

                    @Override
                    public void netConnectError() {
                        mView.showMessage(activity.getString(com.ralvato.calftrader.R.string.net_err));
                    }
                }, activity);
    }

    @Override
    public void praiseNews(String informationId) {
        // Sends only the token and the article id; whether this likes or unlikes is left to the
        // server's reply, which showPraise receives.
        mModel.requestPraise(AndroidUtil.getToken(activity), informationId,
                new HttpResultCallback<CircleHomePraise>(CircleHomePraise.class) {
                    @Override
                    public void getData(CircleHomePraise data) {
                        mView.showPraise(data);
                    }

                    @Override
                    public void showExtraOp(String message) {
                        mView.showMessage(message);
                    }

                    @Override
                    public void netConnectError() {
                        mView.showMessage(activity.getString(com.ralvato.calftrader.R.string.net_err));
                    }
                }, activity);
    }

    @Override
    public void cancel() {
        // Cancels by the activity, the tag passed to all four model calls.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
