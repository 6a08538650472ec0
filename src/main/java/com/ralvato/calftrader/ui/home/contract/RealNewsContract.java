/*
 * Groups the types for a news or market information screen. The view supplies the news id and
 * type, and it shows results, an empty state, loading states and network errors. The model
 * requests a page by size and id through an HttpCallback, passing a BaseActivity. The presenter is
 * bound to RealNewsActivity.
 */
package com.ralvato.calftrader.ui.home.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.home.activity.RealNewsActivity;
import com.ralvato.calftrader.ui.home.bean.RealNews;

/**
 * 真实的新闻或者市场资讯
 */
public interface RealNewsContract {

    interface RealNewsView extends BaseView {
        void showNews(RealNews realNews);

        String getNewsId();

        String getNewsType();

        void showEmpty();

        void showLoading();

        void hideLoading();

        @Override
        void netError();
    }

    interface RealNewsModel extends BaseModel {
        /**
         * pageSize is passed as a String, not a number.
         */
        void requestNews(BaseActivity activity,
                         String pageSize,
                         String newsId,
                         HttpCallback httpCallback);
    }

    abstract class RealNewsPresenter extends BasePresenter<RealNewsActivity, RealNewsModel> {
        public abstract void loadNews();
    }
}
