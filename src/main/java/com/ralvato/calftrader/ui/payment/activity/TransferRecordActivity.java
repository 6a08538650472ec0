/*
 * Shows a pull-to-refresh, paged list of transfer records of one kind, chosen by the "bourse"
 * extra: "HG" fills an AccountAdapter, while "LX" and "ZJWL" fill a JnAccountRecordAdapter.
 * initView picks the adapter and asks RecordPresenter for the first page. The presenter answers
 * through the show, append and stopRefreshAndLoad callbacks, which replace or extend the list and
 * record the page index and hasMore flag that onLoadmore needs next. Only HG carries a date range,
 * starting at DateUtil.getLast30Day() and ending today, changed through a DateDialog and sent with
 * every HG request. A sticky "isWithdraw" EventBus string triggers a delayed reload for LX and
 * ZJWL.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnZjLoginListener;
import com.ralvato.calftrader.ui.payment.adapter.AccountAdapter;
import com.ralvato.calftrader.ui.payment.adapter.JnAccountRecordAdapter;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.bean.JnAccountRecordEntity;
import com.ralvato.calftrader.ui.payment.contract.RecordContract;
import com.ralvato.calftrader.ui.payment.presenter.RecordPresenter;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.ralvato.calftrader.utils.LoginZjCheck;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.wheelview.DateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements RecordView so the presenter can call back with results, and the two
 * SmartRefreshLayout listener interfaces for the pull-to-refresh and load-more gestures.
 */
public class TransferRecordActivity extends BaseActivity implements RecordContract.RecordView, OnRefreshListener, OnRefreshLoadmoreListener {
    /**
     * Created with this activity as its view, so results arrive through the RecordView methods
     * below; onDestroy cancels it.
     */
    private RecordPresenter presenter = new RecordPresenter(this);
    /**
     * Page number for fresh loads. It is only ever set to 0, so refreshes, filter changes and
     * login retries all request the first page.
     */
    private int pageNum = 0;
    /**
     * Index handed over with the latest show or append result and passed back unchanged by
     * onLoadmore.
     */
    private int pageIndex;
    private JnAccountRecordAdapter jnAdapter;
    /**
     * Set true by each show or append result and false by stopRefreshAndLoad; onLoadmore asks for
     * more only while it is true.
     */
    private boolean hasMore = false;
    /**
     * HG query range. endDate holds the day after the last shown day, because resetTimeFilter and
     * the date picker both advance it with DateUtil.getNextDay.
     */
    private String startDate, endDate;
    /**
     * Only HG creates this adapter and only LX and ZJWL create jnAdapter, so the other one stays
     * null. Code touching either adapter must run only for the matching recordType.
     */
    private AccountAdapter accountAdapter;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.title_transfer)
    TextView mTitleTransfer;
    @BindView(R.id.selected_time)
    TextView mSelectedTime;
    @BindView(R.id.choose_time)
    TextView mChooseTime;
    @BindView(R.id.clear_time)
    TextView mClearTime;
    @BindView(R.id.rl_time)
    RelativeLayout mTimeLayout;
    @BindView(R.id.listview)
    SmartRefreshLayout mListview;
    @BindView(R.id.list_view)
    ListView mList;
    @BindView(R.id.ll_empty)
    View mEmpty;
    /**
     * Read from the "bourse" extra. When the intent has no extras it stays null, no branch in
     * initView matches and nothing is loaded.
     */
    private String recordType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_record;
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            recordType = getIntent().getExtras().getString("bourse");
        }
        // The ListView shows mEmpty in place of the rows whenever its adapter holds none.
        mList.setEmptyView(mEmpty);
        // Only HG shows the time filter row, since only HG requests take a date range.
        if ("HG".equals(recordType)) {
            initHgRecords();
            mSelectedTime.setVisibility(View.VISIBLE);
            mTimeLayout.setVisibility(View.VISIBLE);

        } else if ("LX".equals(recordType)) {
            initLxRecords();
        } else if ("ZJWL".equals(recordType)) {
            initZjRecords();
        }

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Wires a JnAccountRecordAdapter and the refresh listeners, then requests the first LX page;
     * initZjRecords does the same with loadZjRecords.
     */
    private void initLxRecords() {
        jnAdapter = new JnAccountRecordAdapter(this);
        mList.setAdapter(jnAdapter);
        // Registers this activity for pull-to-refresh and for load-more.
        mListview.setOnRefreshListener((OnRefreshListener) this);
        mListview.setOnRefreshLoadmoreListener(this);
        presenter.loadLxRecords(pageNum);
    }

    private void initZjRecords() {
        jnAdapter = new JnAccountRecordAdapter(this);
        mList.setAdapter(jnAdapter);
        mListview.setOnRefreshListener((OnRefreshListener) this);
        mListview.setOnRefreshLoadmoreListener(this);
        presenter.loadZjRecords(pageNum);
    }

    private void initHgRecords() {
        accountAdapter = new AccountAdapter(this);
        mList.setAdapter(accountAdapter);
        mListview.setOnRefreshListener((OnRefreshListener) this);
        mListview.setOnRefreshLoadmoreListener(this);
        // The adapter must exist before this call, which clears it. The call must also come before
        // the load, because it fills startDate and endDate.
        resetTimeFilter();
        presenter.loadHgRecords("all", pageNum, startDate, endDate);
    }

    /**
     * The generated ViewBinding routes clicks on both the time label and the clear button here,
     * and both act only for HG.
     */
    @OnClick({R.id.selected_time, R.id.clear_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selected_time:
                if ("HG".equals(recordType)) {
                    showDatePicker();
                }
                break;
            case R.id.clear_time:
                if ("HG".equals(recordType)) {
                    // Clearing returns to the default range and reloads from the first page with
                    // it.
                    resetTimeFilter();
                    pageNum = 0;
                    presenter.loadHgRecords("all", pageNum, startDate, endDate);
                }
                break;
            default:
                break;
        }
    }

    public void onTimeFilterChanged(boolean isFiltering) {

    }

    /**
     * Opens a DateDialog and checks the picked pair before applying it. If compareDate(startDate,
     * endDate) is true, the pair is rejected with a toast; the same happens if
     * compareDate(endDate, getNext30Day(startDate)) is true. Inside the listener the parameters
     * shadow the fields, hence the explicit TransferRecordActivity.this.
     */
    public void showDatePicker() {
        final DateDialog dateDialog = new DateDialog(this);
        dateDialog.show();
        dateDialog.setBirthdayListener(new DateDialog.OnBirthListener() {
            @Override
            public void onClick(String startDate, String endDate) {
                if (DateUtil.compareDate(startDate, endDate)) {
                    ToastUtils.showShort("结束日期不能早于开始日期");
                } else {
                    if (DateUtil.compareDate(endDate, DateUtil.getNext30Day(startDate))) {
                        ToastUtils.showShort("最大可查询30天记录");
                    } else {
                        TransferRecordActivity.this.startDate = startDate;
                        // Stored as the following day so the query end is exclusive, as in
                        // resetTimeFilter; picking day D as the end sends D+1.
                        TransferRecordActivity.this.endDate = DateUtil.getNextDay(endDate);
                        if ("LX".equals(recordType)) {
                            jnAdapter.clear();
                        } else if ("HG".equals(recordType)) {
                            accountAdapter.clear();
                            // pageNum is 0 here, so a new range reloads from the first page.
                            presenter.loadHgRecords("all", pageNum, TransferRecordActivity.this.startDate, TransferRecordActivity
                                    .this.endDate);
                        }
                        mClearTime.setVisibility(View.VISIBLE);
                        // The label uses the parameter endDate, which is the picked day, not the
                        // advanced field value.
                        mChooseTime.setText("时间筛选：" + TransferRecordActivity.this.startDate + "至" + endDate);
                        dateDialog.dismiss();
                        onTimeFilterChanged(true);
                    }
                }
            }
        });
    }

    /**
     * Restores the default range, empties the current type's adapter and hides the clear button.
     * The adapter for recordType must already exist, otherwise clear() throws a
     * NullPointerException.
     */
    private void resetTimeFilter() {
        startDate = DateUtil.getLast30Day();
        endDate = DateUtil.getToday();
        if ("HG".equals(recordType)) {
            accountAdapter.clear();
        } else if ("LX".equals(recordType)) {
            jnAdapter.clear();
        } else if ("ZJWL".equals(recordType)) {
            jnAdapter.clear();
        }
        // The label is set before endDate is advanced, so it shows today rather than the following
        // day.
        mChooseTime.setText("时间筛选：" + startDate + "至" + endDate);
        // The query end is exclusive, so it points to the day after the displayed one
        endDate = DateUtil.getNextDay(endDate);
        mClearTime.setVisibility(View.GONE);
        onTimeFilterChanged(false);
    }

    /**
     * Besides live posts, a sticky String is also delivered when onResume registers, so a stored
     * "isWithdraw" event reloads the list on return to this screen. The reload runs 1500 ms later
     * on a Handler for the delivering thread, and HG is not reloaded.
     */
    @Subscribe(sticky = true)
    public void refreshList(String action) {
        if ("isWithdraw".equals(action)) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("LX".equals(recordType)) {
                        presenter.loadLxRecords(pageNum);
                    } else if ("ZJWL".equals(recordType)) {
                        presenter.loadZjRecords(pageNum);
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the default EventBus on every pause; onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void showEmptyState() {
        if (accountAdapter != null && accountAdapter.getCount() == 0 || jnAdapter == null || jnAdapter.getCount() ==
                0) {
        }
    }

    @Override
    public void showHgRecords(AccountRecordEntity entity, int pageIndex) {
        // finishRefresh ends the refresh animation; a first-page result replaces the list, while
        // the append methods add to it.
        mListview.finishRefresh();
        accountAdapter.clear();
        accountAdapter.addAccounts(entity.getData().getData().getPayMsgList());
        // Rows come from the nested data.data payMsgList. The index is kept so the next load-more
        // passes back what the presenter returned.
        this.pageIndex = pageIndex;
        hasMore = true;
    }

    @Override
    public void appendHgRecords(AccountRecordEntity data, int pageIndex) {
        // Ends the load-more animation and adds the page below the existing rows without clearing
        // them.
        mListview.finishLoadmore();
        accountAdapter.addAccounts(data.getData().getData().getPayMsgList());
        hasMore = true;
        this.pageIndex = pageIndex;
    }

    /**
     * Passes the response's result code to LoginLxCheck.isLogin with a listener that requests the
     * first LX page again on login success. The method then goes on to show this response's rows.
     */
    @Override
    public void showLxRecords(final JnAccountRecordEntity data, final int pageIndex) {
        OnJnLoginListener jnLoginListener = new OnJnLoginListener() {

            @Override
            public void loginSuccess(String message) {
                presenter.loadLxRecords(pageNum);
            }
        };
        LoginLxCheck.isLogin(this, data.getData().getData().getResultCD(), jnLoginListener);
        mListview.finishRefresh();
        jnAdapter.clear();
        jnAdapter.addRecords(data.getData().getData().getPayMsgList());
        this.pageIndex = pageIndex;
        hasMore = true;
    }

    /**
     * Same flow as showLxRecords, using LoginZjCheck, and loadZjRecords for the retry.
     */
    @Override
    public void showZjRecords(final JnAccountRecordEntity data, int pageIndex) {
        OnZjLoginListener zjLoginListener = new OnZjLoginListener() {

            @Override
            public void loginSuccess(String message) {
                presenter.loadZjRecords(pageNum);
            }
        };
        LoginZjCheck.isLogin(this, data.getData().getData().getResultCD(), zjLoginListener);
        mListview.finishRefresh();
        jnAdapter.clear();
        jnAdapter.addRecords(data.getData().getData().getPayMsgList());
        this.pageIndex = pageIndex;
        hasMore = true;
    }

    @Override
    public void appendZjRecords(JnAccountRecordEntity data, int pageIndex) {
        mListview.finishLoadmore();
        jnAdapter.addRecords(data.getData().getData().getPayMsgList());
        hasMore = true;
        this.pageIndex = pageIndex;
    }

    @Override
    public void stopRefreshAndLoad() {
        // Ends whichever animation is running and clears hasMore, so the next load-more gesture
        // finishes at once until a new result sets it again.
        if (mListview.isLoading()) {
            mListview.finishLoadmore();
        }
        if (mListview.isRefreshing()) {
            mListview.finishRefresh();
        }
        hasMore = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 0;
        if ("HG".equals(recordType)) {
            presenter.loadHgRecords("all", pageNum, startDate, endDate);
        } else if ("LX".equals(recordType)) {
            presenter.loadLxRecords(pageNum);
        } else if ("ZJWL".equals(recordType)) {
            presenter.loadZjRecords(pageNum);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (hasMore) {
            if ("HG".equals(recordType)) {
                presenter.loadMoreHgRecords("all", pageIndex, startDate, endDate);
            } else if ("LX".equals(recordType)) {
                presenter.loadMoreLxRecords(pageIndex);
            } else if ("ZJWL".equals(recordType)) {
                presenter.loadMoreZjRecords(pageIndex);
            }
        } else {
            mListview.finishLoadmore();
        }
    }
}
