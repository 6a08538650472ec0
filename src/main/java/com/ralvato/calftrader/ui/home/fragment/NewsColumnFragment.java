/*
 * Shows the headline news column. initView draws the cached HomeMessageItem at once and then
 * fetches fresh data. A successful result is saved to the cache and drawn again, and every
 * finished load posts SwitchState(0) so the host ends its refresh spinner. updatePraise changes
 * one item's praise flag and count locally and redraws the list.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.model.SwitchState;
import com.ralvato.calftrader.model2.HomeMessageModel;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.mvp.LoadError;
import com.ralvato.calftrader.ui.home.bean.HomeMessageItem;
import com.ralvato.calftrader.utils.HomeTabViewUtil.NewsCloumnViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 新闻 头条
 */
public class NewsColumnFragment extends BaseFragment {
    @BindView(R.id.ll_news_column)
    LinearLayout mLinearLayout;
    private HomeMessageModel loader;
    private LoadCallback<HomeMessageItem> callback;
    private List<HomeMessageItem.DataBeanX.DataBean> items;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news_column;
    }

    @Override
    protected void initView() {
        loader = new HomeMessageModel(getActivity());
        HomeMessageItem row = loader.loadCache();
        applyItem(row);
        // The callback is created only once and kept, so later loadData calls reuse it.
        if (callback == null) {
            callback = new LoadCallback<HomeMessageItem>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onResult(boolean success, HomeMessageItem row, LoadError error) {
                    if (success) {
                        loader.saveCache(row);
                        applyItem(row);
                    }
                }

                @Override
                public void onFinish() {
                    EventBus.getDefault().post(new SwitchState(0));
                }
            };
        }

        loadData();
    }

    private void applyItem(HomeMessageItem row) {
        // A null at any level leaves the current items and views as they are.
        if (row == null || row.getData() == null || row.getData().getData() == null) {
            return;
        }

        items = row.getData().getData();
        NewsCloumnViewUtils.refreshEconomicViews(mLinearLayout, this.items);
    }

    public void loadData() {
        loader.load(callback);
    }

    public void updatePraise(PraiseState state) {

        if (items == null || items.size() <= 0) {
            return;
        }

        // state.position indexes items directly. A praise adds one to the count and sets isPraise
        // to 1; an unpraise sets isPraise to 0 and subtracts one, so a count of 5 becomes 4.
        final HomeMessageItem.DataBeanX.DataBean row = items.get(state.position);
        if (state.praised) {
            row.setPraiseCounts(row.getPraiseCounts() + 1);
            row.isPraise = 1;
        } else {
            row.isPraise = 0;
            row.setPraiseCounts(row.getPraiseCounts() - 1);
        }

        NewsCloumnViewUtils.refreshEconomicViews(mLinearLayout, items);
    }

    /**
     * Carries a list position and whether that item is now praised; NewHomeFragment's receiver
     * builds it from a broadcast.
     */
    public static class PraiseState {
        public int position;
        public boolean praised;
    }
}
