/*
 * Lists market prices in a RecyclerView and polls the presenter for new prices once a second while
 * the fragment is shown. The same dataList is given to the adapter and passed to every
 * requestNewPrice call, and refreshAdapter redraws the list. Polling starts in onResume when not
 * hidden and whenever the fragment is unhidden, and it stops in onPause and when hidden. Tapping
 * an item logs an analytics event for its code and opens KLineMarketActivity with that code as
 * goodsType.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnMarketItemClickListener;
import com.ralvato.calftrader.ui.tradercenter.activity.KLineMarketActivity;
import com.ralvato.calftrader.ui.tradercenter.adapter.MarketAdapter;
import com.ralvato.calftrader.ui.tradercenter.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.tradercenter.contract.MarketContract;
import com.ralvato.calftrader.ui.tradercenter.presenter.MarketPresenter;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：行情
 */
public class MarketFragment extends BaseFragment implements OnMarketItemClickListener, MarketContract.MarketView {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private MarketAdapter adapter;
    private List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> dataList = new ArrayList<>();

    private MarketPresenter presenter = new MarketPresenter(this);

    private Handler handler = new Handler();

    /**
     * Runs one request as soon as it is posted, then re-posts itself every 1000 ms until
     * removeCallbacks stops it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            presenter.requestNewPrice(dataList);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Only S, URP and KC have analytics events; any other code is ignored.
     */
    private void reportGoodsEvent(String goodsCode) {
        switch (goodsCode) {
            case "S":
                UmengUtils.event(getContext(), UmengEnum.hq_jidadou);
                break;
            case "URP":
                UmengUtils.event(getContext(), UmengEnum.hq_jiniaosu);
                break;
            case "KC":
                UmengUtils.event(getContext(), UmengEnum.HQ_JIKAFEI);
                break;
            default:
                break;
        }
    }

    private void setupAdapter() {
        adapter = new MarketAdapter();
        adapter.setItemClickListener(this);
        adapter.setItems(dataList);
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_market;
    }

    @Override
    protected void initView() {
        setupAdapter();
    }

    @Override
    public void netError() {
        // The full error page appears only when nothing has loaded yet; with data on screen, a
        // failed poll leaves the list as it is.
        if (dataList.size() == 0) {
            showNetErrorLoadingPage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            handler.removeCallbacks(refreshTask);
        } else {
            handler.post(refreshTask);
        }
    }

    @Override
    public void onMarketItemClick(JNNewPriceListBean.DataBeanX.DataBean.DataListBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsType", item.getRemark());
        reportGoodsEvent(item.getRemark());
        startActivity(KLineMarketActivity.class, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Retry from the error page hides it and requests once; the one-second loop keeps running on
     * its own if it is already posted.
     */
    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        closeLoadingPage();
        presenter.requestNewPrice(dataList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this check, a hidden fragment would resume polling whenever onResume runs.
        if (!isHidden()) {
            handler.post(refreshTask);
        }
    }
}
