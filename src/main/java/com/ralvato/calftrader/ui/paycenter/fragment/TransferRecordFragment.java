/*
 * Paged list of account transfer records with pull-to-refresh at both ends. onResume and pull-down
 * load from requestPage. The presenter answers with showRecords, which replaces the list, or
 * appendRecords, which adds to it. Both store the next server page and mark more as available.
 * onLoadComplete ends the refresh and clears hasMore, after which pull-up loads nothing.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.ui.paycenter.contract.TransferRecordContract;
import com.ralvato.calftrader.ui.paycenter.adapter.TransferRecordAdapter;
import com.ralvato.calftrader.ui.paycenter.bean.JnAccountRecordEntity;
import com.ralvato.calftrader.ui.paycenter.presenter.TransferRecordPresenter;
import com.ralvato.calftrader.utils.LoginJnCheck;
import com.ralvato.calftrader.utils.ToastUtils;

public class TransferRecordFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, TransferRecordContract.View {

    @Bind(R.id.choose_time)
    TextView mChooseTime;
    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.layout_havedata)
    LinearLayout mLayoutHavedata;
    @Bind(R.id.layout_nodata)
    LinearLayout mLayoutNodata;
    @Bind(R.id.time_line_view)
    View mTimeLineView;
    @Bind(R.id.clear_time)
    TextView mClearTime;
    @Bind(R.id.selected_time)
    TextView mSelectedTime;
    private TransferRecordAdapter recordAdapter;
    /**
     * Next page as reported by the presenter, read by pull-up to load more.
     */
    private int serverPage;
    private int timeRange = 0;
    private boolean hasTimeFilter = false;
    private boolean timeFilterSet = false;

    @Override
    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    private void setupListView() {
        recordAdapter = new TransferRecordAdapter();
        mListview.setAdapter(recordAdapter);
        mListview.setOnRefreshListener(this);
        // The no-data layout is shown whenever the adapter is empty.
        mListview.setEmptyView(mLayoutNodata);

        // true, true applies the labels to both the pull-down header and the pull-up footer.
        ILoadingLayout loadingLayout = mListview.getLoadingLayoutProxy(true, true);
        loadingLayout.setPullLabel("下拉刷新");
        loadingLayout.setRefreshingLabel("正在刷新");
        loadingLayout.setReleaseLabel("松开刷新");
    }

    @Override
    public void onLoadComplete() {
        mListview.onRefreshComplete();
        // Until the next showRecords or appendRecords, pull-up only ends its refresh.
        hasMore = false;
    }

    @Override
    public void showRecords(JnAccountRecordEntity records, int nextPage) {
        // When the result code calls for a login, a successful login reloads requestPage. The rest
        // of this method runs either way.
        LoginJnCheck.isLogin(getActivity(), records.getData().getResultCD(), new OnJnLoginListener() {
            @Override
            public void loginSuccess(String status) {
                presenter.loadRecords(requestPage);
            }
        });
        mListview.onRefreshComplete();
        // Clear then add, so a full load replaces the rows instead of stacking them.
        recordAdapter.clear();
        recordAdapter.addData(records.getData().getPayMsgList());
        serverPage = nextPage;
        hasMore = true;
    }

    @Override
    public void appendRecords(JnAccountRecordEntity records, int nextPage) {
        mListview.onRefreshComplete();
        recordAdapter.addData(records.getData().getPayMsgList());
        hasMore = true;
        serverPage = nextPage;
    }

    @Override
    public void netError() {

    }

    /**
     * Created at field initialisation, so it exists before onResume or any pull.
     */
    private TransferRecordPresenter presenter = new TransferRecordPresenter(this);
    /**
     * Only ever 0 in this class, so every full load starts at the first page.
     */
    private int requestPage = 0;//服务器分页控制
    private boolean hasMore = false;//无更多分页

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_trans_record;
    }

    @Override
    protected void initView() {
        setupListView();
    }


    @OnClick({R.id.clear_time, R.id.selected_time})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.selected_time:
                // Neither time label does anything on click yet.
                break;
            case R.id.clear_time:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reset to 0 so a pull-down always reloads from the first page.
        requestPage = 0;
        presenter.loadRecords(requestPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When no further page is pending, pull-up triggers no load and only ends the refresh.
        if (hasMore) {
            presenter.loadMoreRecords(serverPage);
        } else {
            mListview.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page, and showRecords replaces whatever rows were shown.
        presenter.loadRecords(requestPage);
    }
}
