/*
 * Shows a paged news list with pull-to-refresh, and loads the next page through RealNewsPresenter
 * when scrolling reaches the end. The presenter takes its arguments from this view: getNewsId
 * supplies the current page number and getNewsType today's date. It answers with showNews,
 * showEmpty or the loading and error callbacks. The page number is the shared state: refresh
 * resets it to "1", scrolling to the end of a full page increments it, and showNews uses it to
 * choose between refreshDatas and loadMoreDatas.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.home.contract.RealNewsContract;
import com.ralvato.calftrader.ui.home.adapter.NewsAdapter2;
import com.ralvato.calftrader.ui.home.bean.RealNews;
import com.ralvato.calftrader.ui.home.presenter.RealNewsPresenter;
import com.ralvato.calftrader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RealNewsActivity extends BaseActivity implements RealNewsContract.RealNewsView {
    @BindView(R.id.home_trade_listview)
    SmartRefreshLayout homeTradeListview;

    RealNewsPresenter presenter=new RealNewsPresenter(this);
    /**
     * Kept as a string and parsed in onScroll; "1" marks the first page.
     */
    private String pageNo = "1";
    NewsAdapter2 newsAdapter;
    /**
     * Last usable response; onScroll does not page until one has arrived.
     */
    RealNews realNews;
    @BindView(R.id.list_view)
    ListView mListView;

    @Override
    public int getLayoutId() {
        return R.layout.realnewslist;
    }

    @Override
    public void initView() {
        // Listeners and the adapter are set up before the first load, so showNews finds
        // newsAdapter already created.
        setupListeners();
        presenter.loadNews();
        if(homeTradeListview!=null) {
            homeTradeListview.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void showNews(RealNews real) {
        // A response missing any nested level is ignored entirely; realNews and the adapter keep
        // what they had.
        if (real == null || real.getData() == null || real.getData().getData() == null) {
            return;
        }
        realNews = real;
        // Page 1 goes through refreshDatas, later pages through loadMoreDatas.
        if (pageNo.equals("1")) {
            newsAdapter.refreshDatas(real.getData().getData());
        } else {
            newsAdapter.loadMoreDatas(real.getData().getData());
        }
        if (homeTradeListview != null) {
            homeTradeListview.finishRefresh();
        }

    }

    @Override
    public void showEmpty() {
        if (homeTradeListview != null) {
            homeTradeListview.finishRefresh();
        }
    }

    @Override
    public String getNewsId() {
        return pageNo;
    }

    @Override
    public String getNewsType() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String str;
        str = format.format(new Date(System.currentTimeMillis()));
        String[] dates = str.split("-");
        return dates[0] + dates[1] + dates[2];
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    public void setupListeners() {
        homeTradeListview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if(homeTradeListview!=null) {
                    // Resetting to "1" makes the following showNews call refreshDatas.
                    pageNo = "1";
                    presenter.loadNews();
                }
            }
        });
        // Created before setAdapter below and given the ListView itself.
        newsAdapter = new NewsAdapter2(mListView, this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No paging before the first usable response.
                if (realNews == null || realNews.getData() == null || realNews.getData().getData() == null) {
                    return;
                }
                if (mListView == null) {
                    return;
                }
                int curPage = Integer.parseInt(pageNo);
                // Pages hold 30 items: on page 2 the next page loads when the last visible
                // position reaches 59; a page shorter than 30 never matches, so loading stops.
                if((curPage*30) - 1 == mListView.getLastVisiblePosition()){
                    // The page is bumped before loading, so getNewsId reports the new page to the
                    // presenter.
                    curPage++;
                    pageNo = curPage+"";
                    presenter.loadNews();
                }

            }
        });

        mListView.setAdapter(newsAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any pull indicator left running when the screen comes back.
        if(homeTradeListview!=null) {
            homeTradeListview.finishRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        closeLoadingPage();
        presenter.loadNews();
    }

}
