/*
 * Groups the types for a news detail screen: loading an article, posting comments, following the
 * author and praising the article. Each model request takes string ids, a typed HttpResultCallback
 * and the NewsDetailActivity. The view has one show method for each result type, plus showMessage
 * for plain text. The presenter exposes one method for each of these actions, and its methods take
 * fewer ids than the model requests do.
 */
package com.ralvato.calftrader.ui.home.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.home.activity.NewsDetailActivity;
import com.ralvato.calftrader.ui.home.bean.Comment;
import com.ralvato.calftrader.ui.home.bean.News;

public interface NewsDetailContract {
    interface NewsDetailView extends BaseView {
        void showComment(Comment comment);

        void showMessage(String message);

        void showNews(News.DataBeanX.DataBean dataBean);

        void showAttention(CircleHomeAttention circleHomeAttention);

        void showPraise(CircleHomePraise circleHomePraise);
    }

    interface NewsDetailModel extends BaseModel {
        void postComment(String postmanId,
                         String informationId,
                         String content,
                         String replyPostmanId,
                         String parentId,
                         HttpResultCallback<Comment> httpResultCallback, NewsDetailActivity activity);

        void requestNews(String postmanId,
                         String informationId,
                         HttpResultCallback<News> callback,
                         NewsDetailActivity activity);

        /**
         * The parameter order here is informationId then postmanId, the reverse of requestNews and
         * postComment, so callers must not swap them.
         */
        void requestAttention(String informationId,
                              String postmanId,
                              HttpResultCallback<CircleHomeAttention> callback,
                              NewsDetailActivity activity);

        /**
         * Same order as requestAttention: informationId first, then postmanId.
         */
        void requestPraise(String informationId,
                           String postmanId,
                           HttpResultCallback<CircleHomePraise> callback,
                           NewsDetailActivity activity);
    }

    /**
     * A listener kept apart from the view, with selection by postmanId and a retry action.
     */
    interface NewsDetailListener {
        void onItemSelected(String postmanId);

        void onRetry();
    }

    abstract class NewsDetailPresenter extends BasePresenter<NewsDetailView, NewsDetailModel> {
        public abstract void loadNews(String informationId);

        public abstract void sendComment(String informationId,
                                         String content,
                                         String replyPostmanId,
                                         String parentId);

        public abstract void followAuthor(String postmanId);

        public abstract void praiseNews(String postmanId);
    }
}
