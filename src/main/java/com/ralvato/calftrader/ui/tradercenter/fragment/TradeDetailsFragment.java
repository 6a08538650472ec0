/*
 * Shows trade records for category "cg" within a date range, always requesting offset 0 with page
 * size 10. The range defaults to DateUtil.getLastWeekDay() through the day after
 * DateUtil.getToday(). onFilter replaces the range, while onRefreshData restores the default
 * before loading. Each load passes the records list, the paging values, the range and the token
 * from AndroidUtil.getGuangGuiToken to TradeDetailsPresenter, which is cancelled when the view is
 * destroyed. Tapping a row expands or collapses its details in place.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnFilterListener;
import com.ralvato.calftrader.ui.tradercenter.contract.TradeDetailsContract;
import com.ralvato.calftrader.ui.tradercenter.adapter.TradeDetailsAdapter;
import com.ralvato.calftrader.ui.tradercenter.bean.TradeDetails;
import com.ralvato.calftrader.ui.tradercenter.presenter.TradeDetailsPresenter;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollController;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.LoginGuanggui;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailsFragment extends ScrollableFragment implements OnFilterListener, TradeDetailsContract.View2, ScrollController.ScrollListener {
    @Bind(R.id.listview)
    ListView mListView;

    /**
     * Fixed paging values, converted with NumberUtils.getIntegerStr on every load, so every
     * request asks for offset 0 and size 10.
     */
    private final int offset = 0;
    private final int pageSize = 10;
    private final String category = "cg";

    private TradeDetailsAdapter adapter;
    /**
     * Created empty in initListView when still null. The same instance goes to the adapter, to
     * each loadRecords call and to the row click handler.
     */
    private List<TradeDetails.DataBean.ListBean> records;
    private String startDate;
    private String endDate;

    private TradeDetailsPresenter presenter = new TradeDetailsPresenter(this);

    /**
     * Resets startDate and endDate to the default range; both initView and onRefreshData call it.
     */
    private void initDateRange() {
        startDate = DateUtil.getLastWeekDay();
        endDate = DateUtil.getNextDay(DateUtil.getToday());
    }

    private void initItemClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View layoutDetails = view.findViewById(R.id.layout_details);
                ImageView imgEnter = (ImageView) view.findViewById(R.id.img_enter);
                // The position indexes records directly. The handler flips the bean's check flag
                // and sets this row's arrow and details panel itself, without notifying the
                // adapter.
                TradeDetails.DataBean.ListBean bean = records.get(position);
                if (bean.isCheck()) {
                    imgEnter.setImageResource(R.mipmap.enter_arrow_down);
                    layoutDetails.setVisibility(View.GONE);
                    bean.setCheck(false);
                } else {
                    imgEnter.setImageResource(R.mipmap.enter_arrow_up);
                    layoutDetails.setVisibility(View.VISIBLE);
                    bean.setCheck(true);
                }
            }
        });
    }

    private void initListView() {
        if (null == records)
            records = new ArrayList<>();

        adapter = new TradeDetailsAdapter();
        adapter.setData(records);
        mListView.setAdapter(adapter);

        // rootView comes from the base fragment; this text appears whenever the adapter has no
        // rows.
        TextView tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);
        tvNoData.setText("暂无记录");
        mListView.setEmptyView(tvNoData);
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void login(String category) {
        LoginGuanggui.isLoginForResult(this, category);
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView() {
        // Runs first so that startDate and endDate are set before any load reads them.
        initDateRange();
        initListView();
        initItemClick();
    }

    @Override
    public void netError() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 333 with result code 1 reloads with the current range; other results only
        // reach the superclass.
        if (requestCode == 333 && resultCode == 1) {
            presenter.loadRecords(records, category, NumberUtils.getIntegerStr(offset), NumberUtils.getIntegerStr(pageSize), startDate, endDate, AndroidUtil.getGuangGuiToken(getContext()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's pending work once the base teardown has run.
        presenter.cancel();
    }

    @Override
    public void onFilter(String start, String end) {
        // The new range is stored, so later reloads from onHiddenChanged or onActivityResult reuse
        // it until onRefreshData resets it.
        startDate = start;
        endDate = end;
        presenter.loadRecords(records, category, NumberUtils.getIntegerStr(offset), NumberUtils.getIntegerStr(pageSize), start, end, AndroidUtil.getGuangGuiToken(getContext()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { // 此fragment显示时刷新数据
            presenter.loadRecords(records, category, NumberUtils.getIntegerStr(offset), NumberUtils.getIntegerStr(pageSize), startDate, endDate, AndroidUtil.getGuangGuiToken(getContext()));
        }
    }

    @Override
    public void onRefreshData() {
        // Any filter range set by onFilter is dropped here in favour of the default before
        // loading.
        initDateRange();
        presenter.loadRecords(records, category, NumberUtils.getIntegerStr(offset), NumberUtils.getIntegerStr(pageSize), startDate, endDate, AndroidUtil.getGuangGuiToken(getContext()));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
