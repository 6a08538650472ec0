/*
 * Shows a paged list of account transfer records in a pull-to-refresh list, loading pages through
 * LxTransferRecordPresenter and rendering its callbacks. onResume loads the page in pageIndex and
 * registers for EventBus, and onPause unregisters, so the sticky isWithdraw string can schedule a
 * reload only while the screen is resumed. A refresh replaces the adapter rows through
 * showRecords, and load-more appends them through showMoreRecords. Both store the page index the
 * presenter reports, and the next load-more requests from it. stopLoading ends any running
 * animation and blocks load-more until another page arrives, while the date dialog and reset
 * methods clear the rows and counters and set the start and end dates.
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
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.ui.payment.adapter.JnAccountRecordAdapter;
import com.ralvato.calftrader.ui.payment.bean.JnAccountRecordEntity;
import com.ralvato.calftrader.ui.payment.contract.JnAccountRecordContract;
import com.ralvato.calftrader.ui.payment.presenter.LxTransferRecordPresenter;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.wheelview.DateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LxTransferRecordFragment extends BaseFragment implements JnAccountRecordContract.View, OnRefreshListener, OnRefreshLoadmoreListener {

    @BindView(R.id.choose_time)
    TextView mChooseTime;
    @BindView(R.id.listview)
    SmartRefreshLayout mListview;
    @BindView(R.id.layout_havedata)
    LinearLayout mLayoutHavedata;
    @BindView(R.id.layout_nodata)
    LinearLayout mLayoutNodata;
    @BindView(R.id.clear_time)
    TextView mClearTime;
    @BindView(R.id.list_view)
    ListView mList;
    @BindView(R.id.selected_time)
    TextView mSelectedTime;
    /**
     * Holds the rows shown in mList; showRecords clears it before filling, and the other show
     * methods only append.
     */
    private JnAccountRecordAdapter recordAdapter;
    private String startDate;
    private String endDate;
    /**
     * Grows by 20 for each full page passed to showPayMsgList or showSummary; short pages add rows
     * without being counted here.
     */
    private int loadedCount = 0;
    private boolean loading = false;
    /**
     * Set once a page shorter than 20 rows, an empty page or a null list arrives; the date methods
     * reset it to false.
     */
    private boolean noMoreData = false;
    /**
     * Created with the fragment itself as the view, so results come back through the show
     * callbacks below.
     */
    private LxTransferRecordPresenter recordPresenter = new LxTransferRecordPresenter(this);
    private View contentView;
    private View headerView;
    private RelativeLayout titleLayout;
    private TextView emptyHint;
    private TextView pageTitle;
    /**
     * Page requested by onResume, the sticky reload and the login retry; onRefresh sets it back to
     * 0.
     */
    private int pageIndex = 0;
    /**
     * Gate for onLoadmore: false before the first page, true after a page is shown, false again
     * after stopLoading.
     */
    private boolean canLoadMore = false;
    /**
     * Page index reported with the last showRecords or showMoreRecords call, passed to
     * loadMoreRecords on the next load-more.
     */
    private int position;
    private int pendingCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trans_record_lx;
    }

    @Override
    protected void initView() {
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from another screen reloads the
        // list.
        recordPresenter.loadRecords(this.pageIndex);
        // Paired with the unregister in onPause; EventBus rejects registering the same subscriber
        // twice, so both calls must stay in matching lifecycle methods. Registering also delivers
        // the last sticky String at once.
        EventBus.getDefault().register(this);
    }

    private void setupList() {
        recordAdapter = new JnAccountRecordAdapter(getActivity());

        mList.setAdapter(recordAdapter);

        mListview.setOnRefreshListener((OnRefreshListener) this);
        mListview.setOnRefreshLoadmoreListener((OnRefreshLoadmoreListener) this);
        // ListView shows this layout by itself whenever the adapter is empty, in addition to the
        // explicit visibility changes in the callbacks.
        mList.setEmptyView(mLayoutNodata);

    }


    @OnClick({R.id.clear_time, R.id.selected_time})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    public void updateSelectedTimeStyle(boolean change) {
        // True gives gold text and the selected background, while false gives grey text and the
        // plain background used when no custom range is set.
        mSelectedTime.setTextColor(change ? getResources().getColor(R.color.gold) : getResources().getColor(R.color.color_d8d7d7));
        mSelectedTime.setBackgroundResource(change ? R.drawable.clear_selected_time_selected : R.drawable.clear_selected_time);
    }


    public void showDateDialog() {
        final DateDialog dateDialog = new DateDialog(getActivity());
        dateDialog.show();
        dateDialog.setBirthdayListener(new DateDialog.OnBirthListener() {
            @Override
            public void onClick(String startyear, String endyera) {
                // When compareDate reports the pair as invalid, a toast is shown and the dialog
                // stays open with no state changed.
                if (DateUtil.compareDate(startyear, endyera)) {
                    ToastUtils.showShort("结束日期不能早于开始日期");
                    return;
                }
                startDate = startyear;
                // The stored end is the day after the picked end day, while the label below still
                // shows the picked day.
                endDate = DateUtil.getNextDay(endyera);
                // Counters, rows and the end-of-data flag are cleared so results for the new range
                // do not mix with rows from the old one.
                loadedCount = 0;
                recordAdapter.clear();
                noMoreData = false;
                mClearTime.setVisibility(View.VISIBLE);
                // The label joins start and end with nothing between them.
                mChooseTime.setText("" + startDate + "" + endyera);
                dateDialog.dismiss();
                updateSelectedTimeStyle(true);
            }
        });
    }

    /*
     * 重置为初始查询日期
     */
    private void resetToLast30Days() {
        startDate = DateUtil.getLast30Day();
        endDate = DateUtil.getToday();
        loadedCount = 0;
        recordAdapter.clear();
        noMoreData = false;
        // The label is set before endDate is moved forward, so it shows today while the stored end
        // becomes tomorrow; swapping these two lines would change the label.
        mChooseTime.setText("" + startDate + "" + endDate);
        endDate = DateUtil.getNextDay(endDate);
        mClearTime.setVisibility(View.GONE);
        updateSelectedTimeStyle(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    /**
     * As a sticky subscriber it receives a String posted before registration, and nothing here
     * removes it, so a held isWithdraw triggers a reload on each resume.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true)
    public void refreshList(String message) {
        if ("isWithdraw".equals(message)) {
            // Waits 1500 ms on the looper of the thread that created the Handler, then reloads the
            // page in pageIndex.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordPresenter.loadRecords(pageIndex);
                }
            }, 1500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showPayMsgList(List<JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean> incomes) {
        loading = false;
        if (incomes == null) {
            noMoreData = true;
            mLayoutNodata.setVisibility(View.VISIBLE);
            mLayoutHavedata.setVisibility(View.GONE);

        } else if (incomes.size() == 0) {
            noMoreData = true;
            // Example: an empty page after 20 rows are already shown keeps the list visible and
            // only marks the end.
            mLayoutNodata.setVisibility(recordAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            mLayoutHavedata.setVisibility(recordAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        } else if (incomes.size() > 0 && incomes.size() < 20) {
            noMoreData = true;
            mLayoutNodata.setVisibility(View.GONE);
            mLayoutHavedata.setVisibility(View.VISIBLE);
            recordAdapter.addRecords(incomes);
        } else if (incomes.size() == 20) {
            noMoreData = false;
            mLayoutNodata.setVisibility(View.GONE);
            mLayoutHavedata.setVisibility(View.VISIBLE);
            recordAdapter.addRecords(incomes);
            // Example: a second full page moves loadedCount from 20 to 40.
            loadedCount += incomes.size();
        }


    }

    @Override
    public void showLoading() {
        // Switches to the empty layout only when no rows are shown, so existing rows stay visible
        // during a load.
        if (recordAdapter.getCount() == 0) {
            mLayoutNodata.setVisibility(View.VISIBLE);
            mLayoutHavedata.setVisibility(View.GONE);
        }
        loading = false;
    }

    @Override
    public void showSummary(JnAccountRecordEntity summary) {
        // Unwraps the three nested data layers to the record list, then follows the same size-20
        // buckets as showPayMsgList but with no null branch.
        List<JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean> incomes = summary.getData().getData().getPayMsgList();
        if (incomes.size() == 0) {
            noMoreData = true;
            mLayoutNodata.setVisibility(recordAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            mLayoutHavedata.setVisibility(recordAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        } else if (incomes.size() > 0 && incomes.size() < 20) {
            noMoreData = true;
            mLayoutNodata.setVisibility(View.GONE);
            mLayoutHavedata.setVisibility(View.VISIBLE);
            recordAdapter.addRecords(incomes);
        } else if (incomes.size() == 20) {
            noMoreData = false;
            mLayoutNodata.setVisibility(View.GONE);
            mLayoutHavedata.setVisibility(View.VISIBLE);
            recordAdapter.addRecords(incomes);
            loadedCount += incomes.size();
        }
    }

    @Override
    public void showRecords(JnAccountRecordEntity result, int pageIndex) {
        // The loginSuccess callback reloads the page in the field pageIndex; this method's
        // pageIndex parameter shadows that field, so the qualified name is needed to reach it.
        LoginLxCheck.isLogin(getActivity(), result.getData().getData().getResultCD(), new OnJnLoginListener() {
            @Override
            public void loginSuccess(String message) {
                recordPresenter.loadRecords(LxTransferRecordFragment.this.pageIndex);
            }
        });
        // The rows are replaced whatever the login check does, after the refresh animation is
        // ended.
        mListview.finishRefresh();
        recordAdapter.clear();
        recordAdapter.addRecords(result.getData().getData().getPayMsgList());
        // Keeps the page index reported here, not the field, for the next load-more.
        this.position = pageIndex;
        canLoadMore = true;
    }


    @Override
    public void showMoreRecords(JnAccountRecordEntity result, int pageIndex) {
        mListview.finishLoadmore();
        recordAdapter.addRecords(result.getData().getData().getPayMsgList());
        canLoadMore = true;
        this.position = pageIndex;
    }


    @Override
    public void stopLoading() {
        // Each animation is ended only if it is running, so this is harmless after either a
        // refresh or a load-more.
        if (mListview.isLoading()) {
            mListview.finishLoadmore();
        }
        if (mListview.isRefreshing()) {
            mListview.finishRefresh();
        }
        // Load-more stays blocked until showRecords or showMoreRecords sets the flag again.
        canLoadMore = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's pending work once the view hierarchy is torn down.
        recordPresenter.cancel();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Ignored while canLoadMore is false, which holds before the first page and after
        // stopLoading.
        if (canLoadMore) {
            recordPresenter.loadMoreRecords(position);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 0.
        pageIndex = 0;
        recordPresenter.loadRecords(pageIndex);
    }
}
