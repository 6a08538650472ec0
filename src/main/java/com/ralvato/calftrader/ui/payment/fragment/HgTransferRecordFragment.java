/*
 * Lists transfer records page by page, filtered by a date range. initView shows the filter row and
 * calls initList, which attaches the adapter and refresh listeners, sets a default range covering
 * the last 30 days, and after one second asks the presenter for page 0. The presenter answers
 * through showRecords, which replaces the adapter's rows, and showMoreRecords, which appends to
 * them. Both store the lastPosition that onLoadmore sends back for the next page. Choosing a range
 * in the date dialog, or clearing it, reloads from page 0. startDate and endDate are shared by
 * every request, and endDate is one day past the end date shown.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.payment.adapter.AccountAdapter;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.contract.TransferRecordContract;
import com.ralvato.calftrader.ui.payment.presenter.TransferRecordPresenter;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.wheelview.DateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @des 转账记录界面
 */

public class HgTransferRecordFragment extends BaseFragment implements TransferRecordContract.View, OnRefreshListener, OnRefreshLoadmoreListener {
    @BindView(R.id.choose_time)
    TextView mChooseTime;//选择时间
    @BindView(R.id.listview)
    SmartRefreshLayout mListview;
    @BindView(R.id.layout_havedata)
    LinearLayout mLayoutHavedata;
    @BindView(R.id.layout_nodata)
    LinearLayout mLayoutNodata;
    @BindView(R.id.clear_time)
    TextView mClearTime;
    @BindView(R.id.selected_time)
    TextView mSelectedTime;
    @BindView(R.id.rl_time)
    RelativeLayout mTimeLayout;
    @BindView(R.id.list_view)
    ListView mList;

    private View rootView;
    private View footerView;
    private RelativeLayout footerLayout;
    private TextView footerText;
    private TextView tipText;
    private int totalCount;
    private AccountAdapter adapter;
    private int pageIndex = 0;
    private boolean isLoading = false;
    private String startDate, endDate;
    private boolean hasDateFilter = false;
    private TransferRecordPresenter presenter = new TransferRecordPresenter(this);
    /**
     * Only ever set to 0 here. Later pages are requested through lastPosition instead.
     */
    private int pageNumber = 0;// 第几页,从0开始
    /**
     * Given by the presenter with each page and sent back unchanged as the start of the next
     * load-more request.
     */
    private int lastPosition;//列表的最后一条数据位置
    /**
     * Set true by each successful page and false only by onLoadFailed. onLoadmore checks it before
     * requesting.
     */
    private boolean hasMore = false;//有无更多标识

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trans_record;
    }

    @Override
    protected void initView() {
        mSelectedTime.setVisibility(View.VISIBLE);
        mTimeLayout.setVisibility(View.VISIBLE);
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        adapter = new AccountAdapter(getActivity());
        mList.setAdapter(adapter);
        mListview.setOnRefreshListener((OnRefreshListener) this);
        mListview.setOnRefreshLoadmoreListener((OnRefreshLoadmoreListener) this);
        // The ListView shows mLayoutNodata on its own while the adapter has no rows.
        mList.setEmptyView(mLayoutNodata);
        // Must come after the adapter is created, because resetDateFilter calls adapter.clear().
        resetDateFilter();
        // The first request is delayed by 1000 ms on this thread's looper and uses the default
        // range just set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadRecords("all", pageNumber, startDate, endDate);
            }
        }, 1000);
    }


    @OnClick({R.id.selected_time, R.id.clear_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selected_time:
                showDatePicker();
                break;
            case R.id.clear_time:
                // Clearing the filter restores the last-30-days range and asks for the first page
                // again.
                resetDateFilter();
                pageNumber = 0;
                presenter.loadRecords("all", pageNumber, startDate, endDate);
                break;

        }
    }

    /**
     * 修改选择时间的字体颜色和文本背景
     *
     * @param isFilter
     */
    public void setTimeFilterActive(boolean isFilter) {
        mSelectedTime.setTextColor(isFilter ? getResources().getColor(R.color.color_00a3cc) : getResources().getColor(R.color.color_d8d7d7));
        mSelectedTime.setBackgroundResource(isFilter ? R.drawable.clear_selected_time_selected : R.drawable.clear_selected_time);
    }

    /**
     * 显示日期选择器
     */
    public void showDatePicker() {
        final DateDialog dialog = new DateDialog(getActivity());
        dialog.show();
        dialog.setBirthdayListener(new DateDialog.OnBirthListener() {

            @Override
            public void onClick(String startTime, String endTime) {
                // Both checks return before dismiss, so the dialog stays open and the old range is
                // kept when a choice is rejected.
                if (DateUtil.compareDate(startTime, endTime)) {
                    ToastUtils.showShort("结束日期不能早于开始日期");
                    return;
                }
                //计算相隔时间
                if (DateUtil.compareDate(endTime, DateUtil.getNext30Day(startTime))) {
                    ToastUtils.showShort("最大可查询30天记录");
                    return;
                }
                startDate = startTime;
                endDate = DateUtil.getNextDay(endTime);//传递给请求接口的结束时间是需要当前选择的结束时间往后一天的时间才是你需要截止的时间
                pageIndex = 0;//筛选数据后重新排列,
                // Old rows are cleared before the request goes out; showRecords clears again when
                // the reply arrives.
                adapter.clear();
                hasDateFilter = false;
                mClearTime.setVisibility(View.VISIBLE);
                // The label shows the end date the user picked, not the shifted endDate sent to
                // the server.
                mChooseTime.setText("时间筛选：" + startDate + "至" + endTime);
                // pageNumber is always 0, so a new range starts from the first page.
                presenter.loadRecords("all", pageNumber, startDate, endDate);
                dialog.dismiss();
                setTimeFilterActive(true);
            }
        });
    }

    private void resetDateFilter() {
        // The label is built before endDate is shifted, so it reads today while the request ends
        // at tomorrow.
        startDate = DateUtil.getLast30Day();
        endDate = DateUtil.getToday();
        pageIndex = 0;//筛选数据后重新排列,
        adapter.clear();
        hasDateFilter = false;
        mChooseTime.setText("时间筛选：" + startDate + "至" + endDate);
        endDate = DateUtil.getNextDay(endDate);//传递给请求接口的结束时间是需要当前选择的结束时间往后一天的时间才是你需要截止的时间
        mClearTime.setVisibility(View.GONE);
        setTimeFilterActive(false);
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void showLoading() {
        // The no-data layout is forced only when there are no rows; rows already shown stay
        // visible.
        if (adapter.getCount() == 0) {
            mLayoutNodata.setVisibility(View.VISIBLE);
            mLayoutHavedata.setVisibility(View.GONE);
        }
        isLoading = false;

    }

    @Override
    public void showRecords(AccountRecordEntity entity, int lastPosition) {
        // Ends the pull-to-refresh animation that triggered this first-page load.
        mListview.finishRefresh();
        mLayoutHavedata.setVisibility(View.VISIBLE);
        // A first-page reply replaces every row rather than adding to them.
        adapter.clear();
        adapter.addAccounts(entity.getData().getData().getPayMsgList());
        this.lastPosition = lastPosition;
        hasMore = true;

    }

    @Override
    public void showMoreRecords(AccountRecordEntity entity, int lastPosition) {
        // Ends the load-more animation and appends this page below the current rows.
        mListview.finishLoadmore();
        adapter.addAccounts(entity.getData().getData().getPayMsgList());
        hasMore = true;
        this.lastPosition = lastPosition;
    }

    @Override
    public void onLoadFailed() {
        // Stops whichever indicator is running. With hasMore false, the next load-more ends at
        // once until a page succeeds.
        if (mListview.isLoading()) mListview.finishLoadmore();
        if (mListview.isRefreshing()) mListview.finishRefresh();
        hasMore = false;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's pending requests once the view is gone.
        presenter.cancel();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull to refresh reloads the first page and keeps the current date range.
        pageNumber = 0;
        presenter.loadRecords("all", pageNumber, startDate, endDate);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Continues from the offset of the last page received.
        if (hasMore)
            presenter.loadMoreRecords("all", lastPosition, startDate, endDate);
        else {
            // Ends the load-more indicator at once when no more records are expected.
            mListview.finishLoadmore();
        }

    }
}
