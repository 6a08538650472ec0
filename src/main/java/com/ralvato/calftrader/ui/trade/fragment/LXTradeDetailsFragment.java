/*
 * Shows a paged, expandable list of trade detail records for one goods type and reloads it when
 * the fragment is shown again, when a date filter is applied, on refresh, and when the user
 * scrolls to the bottom. initView runs first: it reads the goods type from the arguments, picks
 * the Zj login and session ids for type 1006 and the Lx ones otherwise, sets a one-week date
 * range, then builds the adapter and listeners. The same dataList object is given to the adapter
 * and to every presenter load. The presenter reports back through showLoading and showMessage,
 * which clear the loading flag and refresh the adapter.
 */
package com.ralvato.calftrader.ui.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnFilterListener;
import com.ralvato.calftrader.ui.trade.adapter.JNTradeAdapter;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.trade.contract.LXTradeDetailsContract;
import com.ralvato.calftrader.ui.trade.presenter.LXTradeDetailsPresenter;
import com.ralvato.calftrader.ui.trade.widget.ScrollableHelper;
import com.ralvato.calftrader.ui.trade.widget.ScrollableLayout;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LXTradeDetailsFragment extends ScrollableFragment implements OnFilterListener,
        LXTradeDetailsContract.LXTradeDetailsView,
        ScrollableHelper.ScrollableContainer {

    /**
     * The presenter is created with this fragment as its view, so its callbacks arrive in the
     * LXTradeDetailsView methods below.
     */
    private LXTradeDetailsPresenter presenter = new LXTradeDetailsPresenter(this);

    /**
     * Outer scrolling container; it must be set through setScrollableLayout before showLoading
     * runs, because showLoading calls it without a null check.
     */
    private ScrollableLayout scrollableLayout;

    /**
     * Sent as the "isLXLogin" extra by createLoginIntent; showMessage sets it to false before
     * broadcasting.
     */
    private boolean isLxLogin;
    @BindView(R.id.listview)
    ListView mListView;
    private JNTradeAdapter adapter;

    private final int pageSize = 20;
    /**
     * 1-based page number. The request offset is (pageIndex - 1) * pageSize, so page 1 sends "0"
     * and page 3 sends "40", each with a count of "20".
     */
    private int pageIndex = 1;
    private String startDate;
    private String endDate;
    /**
     * Set by onScroll when the list's last row is on screen, and read when scrolling stops to
     * decide whether to load more.
     */
    private boolean isLastItemVisible;
    /**
     * Stops a second load-more request while one is still pending; showLoading and showMessage
     * clear it.
     */
    private boolean isLoading;
    private String loginId;
    private String sessionId;
    /**
     * Created once in initList and kept across reloads, so the adapter and the presenter always
     * work on the same list instance.
     */
    private List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> dataList;

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    /**
     * Argument key for the goods type; if it is missing, or its value is zero or negative,
     * initView falls back to 1002.
     */
    public final static String EXTRA_GOOD_TYPE = "KRY_USER_GOOD_TYPE";
    /**
     * 商品类型
     */
    private int goodType = 1002;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            goodType = mBundle.getInt(EXTRA_GOOD_TYPE);
        }
        // Bundle.getInt returns 0 for a missing key, so this check also covers arguments that were
        // supplied without a goods type.
        if (goodType <= 0) {
            goodType = 1002;
        }
        loginId = AndroidUtil.getLxLoginId(getContext());
        if (goodType == 1006) {
            loginId = AndroidUtil.getZjLoginId(getContext());
        }
        sessionId = AndroidUtil.getLxSessionId(getContext());
        if (goodType == 1006) {
            sessionId = AndroidUtil.getZjSessionId(getContext());
        }
        // The order matters: initList needs goodType for the adapter, and setListeners reads the
        // dataList that initList creates.
        initDateRange();
        initList();
        setListeners();
    }

    private Intent createLoginIntent() {
        Intent intent = new Intent("com.ralvato.isLXLogin");
        // The broadcast carries the current isLxLogin value; only receivers registered with
        // LocalBroadcastManager inside this app get it.
        intent.putExtra("isLXLogin", isLxLogin);
        return intent;
    }

    private void initDateRange() {
        //设置一周的日期范围
        startDate = DateUtil.getLastWeekDay();
        // The end date is tomorrow, so records from any time today fall inside the range.
        endDate = DateUtil.getNextDay(DateUtil.getToday());//日期加一天
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, the login and session ids are read again,
        // because they may have changed while it was hidden. The list then reloads from page 1
        // with the load-more flag set to false.
        if (!hidden) {
            pageIndex = 1;
            loginId = AndroidUtil.getLxLoginId(getContext());
            if (goodType == 1006) {
                loginId = AndroidUtil.getZjLoginId(getContext());
            }
            sessionId = AndroidUtil.getLxSessionId(getContext());
            if (goodType == 1006) {
                sessionId = AndroidUtil.getZjSessionId(getContext());
            }
            presenter.loadTradeDetails(dataList, loginId, sessionId,
                    String.valueOf((pageIndex - 1) * pageSize), String.valueOf(pageSize), false, goodType);
        }
    }

    private void setListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View detailsLayout = view.findViewById(R.id.layout_details);
                ImageView enterArrow = (ImageView) view.findViewById(R.id.img_enter);
                // The expanded state is stored on the bean itself, so the next tap on the same
                // position toggles it back. Tapping flips the arrow image and the visibility of
                // the details layout together.
                LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean details = dataList.get(position);
                if (details.isCheck()) {
                    enterArrow.setImageResource(R.mipmap.enter_arrow_down);
                    detailsLayout.setVisibility(View.GONE);
                    details.setCheck(false);
                } else {
                    enterArrow.setImageResource(R.mipmap.enter_arrow_up);
                    detailsLayout.setVisibility(View.VISIBLE);
                    details.setCheck(true);
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isLastItemVisible && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//判断最后一项是否可见并且停止滚动
                    // A full last page means more rows may exist. For example, 20 rows on page 1
                    // gives 20 >= 20, so page 2 is requested at offset 20. With 15 rows the check
                    // fails and nothing more is loaded.
                    if (dataList.size() >= pageIndex * pageSize && !isLoading) {
                        pageIndex++;
                        isLoading = true;
                        showLoadingDialog();
                        presenter.loadTradeDetails(dataList, loginId, sessionId,
                                String.valueOf((pageIndex - 1) * pageSize), String.valueOf(pageSize), true, goodType);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True only when the last visible index reaches the end. For example,
                // firstVisibleItem 10 plus 10 visible rows equals a total of 20.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    isLastItemVisible = true;
                } else {
                    isLastItemVisible = false;
                }
            }
        });
    }

    private void initList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        adapter = new JNTradeAdapter(goodType);
        adapter.setDetails(dataList);
        mListView.setAdapter(adapter);
        // While the list is empty, the ListView shows this text view in its place.
        TextView emptyView = (TextView) rootView.findViewById(R.id.tv_no_data);
        emptyView.setText("暂无记录");
        mListView.setEmptyView(emptyView);
    }

    /**
     * Clears the loading and login flags and redraws the list. The login broadcast is sent only
     * while this fragment is visible, so a hidden tab does not send it.
     */
    @Override
    public void showMessage(String message) {
        isLoading = false;
        isLxLogin = false;
        adapter.notifyDataSetChanged();
        if (!isHidden()) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(createLoginIntent());
        }
    }

    /**
     * Outer scrolling is allowed only when the list has rows; with an empty list it is turned off.
     */
    @Override
    public void showLoading() {
        isLoading = false;
        adapter.notifyDataSetChanged();
        if (dataList.size() > 0) {
            scrollableLayout.setScroll(true);
        } else {
            scrollableLayout.setScroll(false);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void netError() {
    }

    /**
     * Stores the chosen dates and restarts at page 1, so the next load-more after this starts at
     * page 2.
     */
    @Override
    public void onFilter(String sDate, String eDate) {
        startDate = sDate;
        endDate = eDate;
        pageIndex = 1;
        presenter.loadTradeDetails(dataList, loginId, sessionId,
                String.valueOf((pageIndex - 1) * pageSize), String.valueOf(pageSize), false, goodType);
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefreshData() {
        // Resets the date range to the default week before reloading page 1.
        initDateRange();
        pageIndex = 1;
        presenter.loadTradeDetails(dataList, loginId, sessionId,
                String.valueOf((pageIndex - 1) * pageSize), String.valueOf(pageSize), false, goodType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's work when the views are torn down, before any later callback
        // would touch the adapter or the ListView.
        presenter.cancel();
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }
}
