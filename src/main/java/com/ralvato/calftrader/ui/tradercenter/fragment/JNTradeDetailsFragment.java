/*
 * Lists trade records through JNTradePresenter and reloads them whenever the fragment is shown,
 * refreshed or filtered. Rows expand in place: the click handler flips a check flag on the bean
 * and toggles that row's details and arrow. refreshList redraws the list and lets the outer
 * ScrollableLayout scroll only when records exist. The presenter is cancelled when the view is
 * destroyed.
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
import com.ralvato.calftrader.ui.tradercenter.contract.TradeContract;
import com.ralvato.calftrader.ui.tradercenter.adapter.JNTradeAdapter;
import com.ralvato.calftrader.ui.tradercenter.bean.JNOpsition;
import com.ralvato.calftrader.ui.tradercenter.presenter.JNTradePresenter;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollableLayout;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollController;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.LoginJnCheck;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JNTradeDetailsFragment extends ScrollableFragment implements OnFilterListener, TradeContract.TradeView,
        ScrollController.ScrollListener {

    /**
     * The same list instance goes to the adapter and to every presenter.loadTrades call;
     * initAdapter creates it only if it is null.
     */
    private List<JNOpsition.PositionListBean> tradeList;
    private JNTradeAdapter tradeAdapter;
    private JNTradePresenter presenter = new JNTradePresenter(this);
    private String startDate;
    private String endDate;
    private final int pageIndex = 0;
    private final int pageSize = 10;
    @Bind(R.id.listview)
    ListView mListView;

    private ScrollableLayout scrollableLayout;

    private void initDates() {
        // Default range runs from getLastWeekDay to the day after today.
        startDate = DateUtil.getLastWeekDay();
        endDate = DateUtil.getNextDay(DateUtil.getToday());

    }

    private void initItemClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View layout = view.findViewById(R.id.layout_details);
                ImageView imgEnter = (ImageView) view.findViewById(R.id.img_enter);
                // The click position indexes tradeList directly, which holds because no header
                // views are added to this list.
                JNOpsition.PositionListBean bean = tradeList.get(position);
                // Expanded state lives on the bean, and this handler changes the clicked row's
                // views directly instead of redrawing through the adapter.
                if (bean.isCheck()) {
                    //隐藏
                    imgEnter.setImageResource(R.mipmap.enter_arrow_down);
                    layout.setVisibility(View.GONE);
                    bean.setCheck(false);
                } else {
                    //显示
                    imgEnter.setImageResource(R.mipmap.enter_arrow_up);
                    layout.setVisibility(View.VISIBLE);
                    bean.setCheck(true);
                }
            }
        });
    }

    private void initAdapter() {
        if (tradeList == null) {
            tradeList = new ArrayList<>();
        }
        tradeAdapter = new JNTradeAdapter();
        tradeAdapter.setPositions(tradeList);
        mListView.setAdapter(tradeAdapter);

        // rootView comes from the base class; this label replaces the rows whenever the adapter is
        // empty.
        TextView noDataView = (TextView) rootView.findViewById(R.id.tv_no_data);
        noDataView.setText("暂无记录");
        mListView.setEmptyView(noDataView);
    }

    @Override
    public void onFilter(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        presenter.loadTrades(tradeList, AndroidUtil.getPhone(getContext()), AndroidUtil.getJnSessionId(getContext()), "0",
                "100");
    }

    public void refreshList() {
        tradeAdapter.notifyDataSetChanged();
        // setScrollableLayout must have been called before this runs.
        if (tradeList.size() > 0) {
            scrollableLayout.setScroll(true);
        } else {
            scrollableLayout.setScroll(false);
        }

    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView() {
        initDates();
        initAdapter();
        initItemClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels presenter work when the view goes; there is no timer here to stop.
        presenter.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible and does nothing when it is hidden.
        if (!hidden) {
            presenter.loadTrades(tradeList, AndroidUtil.getPhone(getContext()), AndroidUtil.getJnSessionId(getContext()), "0",
                    "100");
        }
    }


    @Override
    public void onRefreshData() {
        // Resets the range to the default week, replacing any filtered range, before reloading.
        initDates();
        presenter.loadTrades(tradeList, AndroidUtil.getPhone(getContext()), AndroidUtil.getJnSessionId(getContext()), "0",
                "100");
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public View getListView() {
        return mListView;
    }

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    public void checkLogin(String uid) {
        // Runs the login check for the given id and stores nothing.
        LoginJnCheck.isLogin(getContext(), uid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
