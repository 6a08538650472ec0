/*
 * Shows the full market price list in a ListView and opens the K-line quotation screen for a
 * tapped row. The base view model builds an AllMarketModel through createModel and passes its
 * result to bindData, which stores the list and hands it to the adapter. The click listener reads
 * that same stored list, so taps before the first bind do nothing. initView must run before
 * bindData, because the adapter is created there.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.model2.AllMarketModel;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.ui.home.adapter.MarketPriceAdapter;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.trade.quotation.KLineMarketActivity;
import com.ralvato.calftrader.utils.DeviceUtils;

import java.util.List;

/**
 * 全部行情列表，点击条目进入K线行情
 */
public class AllMarketViewModel extends BaseViewModel<AllMarketModel, List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean>, Object, Object, Object> {
    private static final String TAG2 = "AllMarketViewModel";
    private MarketPriceAdapter adapter;
    private List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> marketList;

    @Override
    public AllMarketModel createModel(Context context, int page, Object child) {
        return newItemView(context, page, child);
    }

    @Override
    public void bindData(List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> data, Object listData) {
        bindList(data, listData);
    }

    public AllMarketViewModel(Context context, int page) {
        super(context, page);
    }

    public AllMarketModel newItemView(Context context, int page, Object data) {
        // Every model is built with the view model's page and a true flag, whatever data is
        // passed.
        return new AllMarketModel(context, page, true);
    }

    @Override
    public int getLayoutId(int page) {
        return R.layout.fragment_zxmarket;
    }

    @Override
    public String getKey() {
        return "AllMarketViewModel";
    }

    public void bindList(List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> dataList, Object listData) {
        marketList = dataList;
        // The adapter and the click handler share marketList, so row positions in the view match
        // list indexes.
        adapter.setData(marketList);
    }

    @Override
    public void initView(final View rootView) {
        ListView lvZxmarket = (ListView) rootView.findViewById(R.id.lvZxmarket);
        adapter = new MarketPriceAdapter(context);
        lvZxmarket.setAdapter(adapter);
        lvZxmarket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rapid repeat taps are dropped so that one tap opens one screen.
                if (DeviceUtils.isFastDoubleClick())
                    return;
                // The empty-list guard keeps a tap from calling get before any data has been
                // bound.
                if (marketList != null && marketList.size() > 0) {
                    Bundle bundle = new Bundle();
                    // The tapped row's remark is passed to the K-line screen as the goodsType
                    // extra.
                    bundle.putString("goodsType", marketList.get(position).getRemark());
                    startActivity(KLineMarketActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onEvent(BaseViewModel viewModel, String key, Object jsonObject) {

    }
}
