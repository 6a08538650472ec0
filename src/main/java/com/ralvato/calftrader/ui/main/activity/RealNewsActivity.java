/*
 * Shows a pull-to-refresh list of real-time news loaded through RealNewsPresenter and opens a
 * tapped item in a web page screen. initView sets up the labels, list and adapter before asking
 * the presenter for data. Results arrive in showRealNews, which keeps the response in realNews and
 * refills the adapter. The first load, a pull-down and onReload each call loadRealNews, and
 * onDestroy cancels the presenter.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.main.adapter.RealNewsAdapter;
import com.ralvato.calftrader.ui.main.bean.RealNews;
import com.ralvato.calftrader.ui.main.contract.RealNewsContract;
import com.ralvato.calftrader.ui.main.presenter.RealNewsPresenter;
import com.ralvato.calftrader.ui.usercenter.activity.UserLoadH5Activity;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RealNewsActivity extends BaseActivity implements RealNewsContract.RealNewsView{
    @Bind(R.id.home_trade_listview)
    PullToRefreshListView homeTradeListview;
    RealNewsAdapter adapter;
    RealNewsPresenter presenter = new RealNewsPresenter(this);
    /**
     * Last response accepted by showRealNews; the item click handler reads news ids from it by row
     * index.
     */
    RealNews realNews;

    @Override
    public void completeRefresh() {
        if (homeTradeListview != null) {
            homeTradeListview.onRefreshComplete();
        }
    }

    @Override
    public void showRealNews(RealNews realNews) {
        // An empty response leaves both realNews and the list unchanged, and this path returns
        // before onRefreshComplete.
        if (realNews.getData() == null || realNews.getData().getData() == null) {
            return;
        }
        this.realNews = realNews;
        adapter.refreshDatas(realNews.getData().getData());

        if (homeTradeListview != null) {
            homeTradeListview.onRefreshComplete();
        }
    }

    @Override
    public String getNewsType() {
        return "1";
    }

    /**
     * Formats the current day as yyyy-MM-dd, then joins the three parts without separators, which
     * gives an eight-digit year-month-day string.
     */
    public String getTodayDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String[] dateString = format.format(date).split("-");
        String end = dateString[0] + dateString[1] + dateString[2];
        return end;
    }

    @Override
    public void showLoading() {
        showLoaingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    public void initRefreshView(){
        ILoadingLayout startLabels = homeTradeListview
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
        homeTradeListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The field is null after unbind, so a refresh that arrives then starts no
                // request.
                if(homeTradeListview !=null){
                    presenter.loadRealNews();
                }
            }
        });
        final ListView mListView = homeTradeListview.getRefreshableView();
        // The adapter must exist before mListView.setAdapter and before any showRealNews call,
        // which is why initView runs initRefreshView before loadRealNews.
        adapter=new RealNewsAdapter();
        homeTradeListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem,
                                 int visibleItemCount,
                                 int totalItemCount) {


            }
        });
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_title","详情");
                // Header rows come first in ListView positions, so with one header row a tap on
                // position 1 maps to index 0, and a tap on the header gives -1 and is ignored.
                int index = position - mListView.getHeaderViewsCount();
                if (index < 0) {
                    return;
                }
                Log.e("url", UrlConstants.userCenterUrl.getRealNewsContentUrl() + realNews.getData().getData().get(index).getNewsId());
                // The row position, less the header rows, is used as an index into realNews, so row order must
                // match the data list. A tap before any data arrives would dereference null.
                bundle.putString("webview_url", UrlConstants.userCenterUrl.getRealNewsContentUrl() + realNews.getData().getData().get(index).getNewsId());
                startActivity(UserLoadH5Activity.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.realnewslist;
    }

    @Override
    public void initView() {
        progressDialog = Utils.createLoadingDialog(this);
        initRefreshView();
        presenter.loadRealNews();
        // Stops any refresh indicator right after the request is issued; the list gets its rows
        // through showRealNews.
        if (homeTradeListview != null) {
            homeTradeListview.onRefreshComplete();
        }
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showShort(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // Closes the loading page, then repeats the first load.
        closeLoadingPage();
        presenter.loadRealNews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets a refresh indicator that may still be showing when the screen returns to the
        // foreground.
        if(homeTradeListview !=null){
            homeTradeListview.onRefreshComplete();
        }
    }
}
