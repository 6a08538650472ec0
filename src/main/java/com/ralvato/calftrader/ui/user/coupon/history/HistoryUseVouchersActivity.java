/*
 * Shows a pull-to-refresh list of used vouchers. initView wires the adapter and empty view, then
 * asks the presenter to load, and the presenter calls back into showVouchers with the parsed
 * LxVouch. A refresh repeats the same load with the current skip value.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.user.adapter.HistoryUseVouchersAdapter;
import com.ralvato.calftrader.ui.user.bean.LxVouch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HistoryUseVouchersActivity extends BaseActivity implements HistoryVouchersContract.HistoryVouchersView {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.ll_empty)
    View emptyView;
    private HistoryUseVouchersAdapter adapter;
    /**
     * Built during field initialisation, so the presenter already holds this activity before
     * initView runs and before any view is bound; its constructor must not touch views.
     */
    private HistoryVouchersPresenterImpl presenter = new HistoryVouchersPresenterImpl(this);
    /**
     * Sent as the skip value of each request.
     */
    private int pageNo = 0;

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public String getSkip() {
        // Converts pageNo to decimal text, so the starting 0 is sent as "0".
        return pageNo + "";
    }

    @Override
    public void showVouchers(LxVouch lxVouch) {
        // Walks the three nested data levels; if the reply or any level is null, the adapter keeps
        // its previous list instead of throwing NullPointerException.
        if (lxVouch != null && lxVouch.getData() != null && (lxVouch.getData().getData() != null && lxVouch.getData().getData().getData() != null)) {
            List<LxVouch.DataBeanXX.DataBeanX.DataBean> beans = lxVouch.getData().getData().getData();
            adapter.setVouchers(beans);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_use_vouchers;
    }

    @Override
    public void initView() {
        adapter = new HistoryUseVouchersAdapter(this);
        // Adapter and empty view are set before the first load so the reply finds the adapter
        // ready; ListView shows emptyView while the adapter has no rows.
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        presenter.loadVouchers();
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadVouchers();
                // finishRefresh runs right after the request is sent, not when it completes, so
                // the pull indicator closes at once and the presenter's loading dialog covers the
                // wait.
                mRefreshView.finishRefresh();
            }
        });
    }
}
