/*
 * Shows a paged list of trade records for a date range in a ListView, loading rows through the
 * presenter into the one details list the adapter displays. Loads restart at page 1 when the
 * fragment becomes visible, when a filter range arrives, or on refresh. The scroll listener asks
 * for the next page once the list stops at its bottom. The presenter answers through showLoading
 * and showMessage, which clear the loading flag and redraw the list. setScrollableLayout must be
 * called before any showLoading callback, because that method uses the layout without a null
 * check.
 */
package com.ralvato.calftrader.ui.trade.fragment;

import android.content.Intent;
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
import com.ralvato.calftrader.ui.trade.adapter.HGTradeAdapter;
import com.ralvato.calftrader.ui.trade.bean.HGTradeDetails;
import com.ralvato.calftrader.ui.trade.contract.TradeDetailsContract;
import com.ralvato.calftrader.ui.trade.presenter.HGTradeDetailsPresenter;
import com.ralvato.calftrader.ui.trade.widget.ScrollableHelper;
import com.ralvato.calftrader.ui.trade.widget.ScrollableLayout;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HGTradeDetailsFragment extends ScrollableFragment implements OnFilterListener, TradeDetailsContract.TradeDetailsView, ScrollableHelper.ScrollableContainer{
    @BindView(R.id.listview)
    ListView mListView;
    /**
     * Date range sent with every load; initDateRange resets it and onFilter replaces it.
     */
    private String startDate, endDate;
    private HGTradeAdapter adapter;
    private HGTradeDetailsPresenter presenter = new HGTradeDetailsPresenter(this);
    /**
     * The adapter and every presenter call get this same instance, so it must not be replaced
     * after initAdapter.
     */
    private List<HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean> details;
    /**
     * Each request asks for the range (page - 1) * pageSize to page * pageSize; for example, page
     * 2 sends "20" and "40".
     */
    private final int pageSize = 20; //分页条数
    private int page = 1; //分页页码
    private boolean atListEnd = false; //是否滑到列表底部
    /**
     * Blocks a second next-page request until a presenter callback clears it.
     */
    private boolean loading = false;
    private ScrollableLayout scrollableLayout;
    private boolean loggedIn = false;
    private String code;

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView() {
        // initAdapter must run before setListeners, because it creates the details list that the
        // click listener reads.
        initDateRange();
        initAdapter();
        setListeners();
    }

    private Intent createLoginIntent(){
        // Local broadcast carrying the current loggedIn value under the "isHGLogin" extra.
        Intent intent = new Intent("com.ralvato.isHGLogin");
        intent.putExtra("isHGLogin", loggedIn);
        return intent;
    }

    private void initDateRange() {
        //初始化日期范围
        startDate = DateUtil.getLastWeekDay();
        endDate = DateUtil.getNextDay(DateUtil.getToday());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown, it reloads page 1 with a fresh default range;
        // first-page loads pass false as the last argument, and only next-page loads pass true.
        if(!hidden){
            initDateRange();
            page = 1;
            presenter.loadTradeDetails(details,AndroidUtil.getHgToken(getContext()),"cg",String.valueOf((page - 1) * pageSize) ,String.valueOf(page * pageSize), startDate,endDate,false  );
        }
    }

    private void setListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View detailsLayout = view.findViewById(R.id.layout_details);
                ImageView arrow = (ImageView) view.findViewById(R.id.img_enter);
                HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean info = details.get(position);
                // The expanded state lives on the row's bean, and the arrow and details views of
                // the clicked row are updated directly.
                if (info.isCheck()) {
                    arrow.setImageResource(R.mipmap.enter_arrow_down);
                    detailsLayout.setVisibility(View.GONE);
                    info.setCheck(false);
                } else {
                    arrow.setImageResource(R.mipmap.enter_arrow_up);
                    detailsLayout.setVisibility(View.VISIBLE);
                    info.setCheck(true);
                }
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (atListEnd) {
                    //当前在列表底部且停止滚动
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // If fewer rows are held than the pages requested so far, the last page
                        // came back short and nothing is left to fetch; for example, 15 rows on
                        // page 1 stops here, while 20 rows goes on to request "20" to "40".
                        if (details.size() < page * pageSize) return;
                        if (!loading) {
                            // The page advances and the flag is set before the request, so further
                            // idle events during the load cannot fire it again.
                            page++;
                            loading = true;
                            showLoadingDialog();
                            presenter.loadTradeDetails(details, AndroidUtil.getHgToken(getContext()), "cg", String.valueOf((page - 1) * pageSize), String.valueOf(page * pageSize), startDate, endDate, true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row is the last item; an empty list also counts (0 +
                // 0 == 0).
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    atListEnd = true;
                } else {
                    atListEnd = false;
                }
            }
        });
    }

    private void initAdapter() {
        // An existing list is kept if the view is rebuilt, so the adapter and the presenter go on
        // sharing one instance.
        if (details == null) details = new ArrayList<>();
        adapter = new HGTradeAdapter();
        adapter.setDetails(details);
        mListView.setAdapter(adapter);
        TextView emptyView = (TextView) rootView.findViewById(R.id.tv_no_data); //空记录提示
        emptyView.setText("暂无记录");
        mListView.setEmptyView(emptyView);
    }

    @Override
    public void showMessage(String msg) {
        loading = false;
        adapter.notifyDataSetChanged();
        // The login broadcast is sent only while this fragment is visible.
        if(!isHidden()) LocalBroadcastManager.getInstance(getContext()).sendBroadcast(createLoginIntent());

    }

    @Override
    public void showLoading() {
        loading = false;
        adapter.notifyDataSetChanged();
        // The outer layout scrolls only when there are rows to show.
        if(details.size()>0){
            scrollableLayout.setScroll(true);
        }else{
            scrollableLayout.setScroll(false);
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void onFilter(String start, String end) {
        //筛选
        startDate = start;
        endDate = end;
        page = 1;
        presenter.loadTradeDetails(details, AndroidUtil.getHgToken(getContext()), "cg", String.valueOf((page - 1) * pageSize), String.valueOf(page * pageSize), start, end, false);
    }

    @Override
    public void onRefreshData() {
        initDateRange();
        page = 1;
        presenter.loadTradeDetails(details, AndroidUtil.getHgToken(getContext()), "cg", String.valueOf((page - 1) * pageSize), String.valueOf(page * pageSize), startDate, endDate, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops pending presenter work once the view is gone, because its callbacks touch the
        // adapter and the views.
        presenter.cancel();
    }

    @Override
    public View getScrollableView() {
        // Gives the ListView to the scrollable layout as its inner scrolling view.
        return mListView;
    }
}
