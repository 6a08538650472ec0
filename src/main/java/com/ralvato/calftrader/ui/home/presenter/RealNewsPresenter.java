/*
 * Loads real-time news titles for the page and date that the view supplies; the view is also the
 * request tag that cancel clears.
 */
package com.ralvato.calftrader.ui.home.presenter;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.activity.RealNewsActivity;
import com.ralvato.calftrader.ui.home.bean.RealNews;
import com.ralvato.calftrader.ui.home.contract.RealNewsContract;
import com.ralvato.calftrader.ui.home.model.NewsListModel;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 实时新闻：按页（getNewsId）和日期（getNewsType）加载新闻标题
 */
public class RealNewsPresenter extends RealNewsContract.RealNewsPresenter {

    public RealNewsPresenter(RealNewsActivity activity) {
        setVM(activity, new NewsListModel());
    }

    @Override
    public void loadNews() {
        // Page and date are read from the view each time, so paging or a date change takes effect
        // on the next loadNews.
        mModel.requestNews(mView, mView.getNewsId(), mView.getNewsType(), new HttpResultCallback<RealNews>(RealNews.class) {
            @Override
            public void getData(RealNews data) {
                // The whole reply goes to the view with no null checks.
                mView.showNews(data);
            }

            @Override
            public void showExtraOp(String message) {
                // Both failure paths show the empty state first, then the message or netError.
                mView.showEmpty();
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showEmpty();
                mView.netError();
            }
        });
    }

    @Override
    public void cancel() {
        // Uses the view as the tag, the same object given as the first argument to requestNews.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
