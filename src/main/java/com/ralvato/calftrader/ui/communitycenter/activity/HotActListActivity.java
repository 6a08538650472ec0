/*
 * Lists hot activities in a newest section and a past section, and opens a tapped activity in a
 * web page activity. initView attaches the adapter and a click listener, then asks the presenter
 * to load. The presenter replies through onHotActsLoaded, which flattens both lists into mHotBeans
 * with a header bean before each non-empty section and hands the result to the adapter. A click
 * passes the item's title and URL in a Bundle to UserLoadH5Activity.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.onH5ClickListener;
import com.ralvato.calftrader.ui.communitycenter.contract.HotActContract;
import com.ralvato.calftrader.ui.communitycenter.adapter.HotActivityAdapter;
import com.ralvato.calftrader.ui.communitycenter.bean.HotBean;
import com.ralvato.calftrader.ui.communitycenter.bean.HotEntity;
import com.ralvato.calftrader.ui.communitycenter.presenter.HotActPresenter;
import com.ralvato.calftrader.ui.usercenter.activity.UserLoadH5Activity;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HotActListActivity extends BaseActivity implements HotActContract.HotActView {
    @Bind(R.id.listview)
    ListView mListview;
    private HotActPresenter mPresenter = new HotActPresenter(this);
    private HotActivityAdapter mAdapter;
    /**
     * Filled by onHotActsLoaded, which only appends to it.
     */
    private ArrayList<HotBean> mHotBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_act;
    }

    @Override
    public void initView() {
        mAdapter = new HotActivityAdapter();
        mListview.setAdapter(mAdapter);
        mAdapter.setH5ClickListener(new onH5ClickListener() {
            @Override
            public void clickH5Url(String url,String title) {
                // The title and URL travel under the "activity_title" and "webview_url" keys to
                // UserLoadH5Activity.
                Bundle bundle = new Bundle();
                bundle.putString("activity_title",title);
                bundle.putString("webview_url", url);
                startActivity(UserLoadH5Activity.class, bundle);
            }
        });
        mPresenter.loadData();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancel();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // Closes the error page, then loads again in the same way as initView.
        closeLoadingPage();
        mPresenter.loadData();
    }

    @Override
    public void onHotActsLoaded(HotEntity.DataBeanX.DataBean data) {
        // Both lists are used with size() and addAll, so the data must supply non-null lists for
        // the new and old sections.
        List<HotBean> newList = data.getNewX();
        List<HotBean> oldList = data.getOld();
        // beans carrying only a topTitle act as section headers
        HotBean header1 = new HotBean();
        // A section header is added only when its list has items. For example, two new items and
        // no old ones give [newest header, new1, new2], with no past-activities header.
        if (newList.size() != 0){
            header1.topTitle = "最新活动";
            mHotBeans.add(header1);
        }
        mHotBeans.addAll(newList);
        if (oldList.size() != 0) {
            HotBean header2 = new HotBean();
            header2.topTitle = "往期活动";
            mHotBeans.add(header2);
        }
        mHotBeans.addAll(oldList);
        // The adapter receives the whole accumulated list, headers included.
        mAdapter.setDatas(mHotBeans);
    }
}
