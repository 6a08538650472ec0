/*
 * Drives a two-tab panel, holdings and trade history, that switches among six fragments stacked in
 * one frame layout. The inherited page value picks the fragment as goods type 1002, 1003 or 1006.
 * initView wires the tab headers and builds and adds every fragment once. selectTab then hides all
 * of them and shows the one for the chosen tab and page, points the ScrollableLayout helper at it,
 * and caches it as priceListener or filterListener. Price maps, status maps, refresh requests and
 * date filters then go through those cached listeners, so selectTab must run for a tab before its
 * listener is used.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnFilterListener;
import com.ralvato.calftrader.base.callback.OnJNUpdatePriceListener;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.ui.trade.fragment.HGOpsitionDetailsFragment;
import com.ralvato.calftrader.ui.trade.fragment.HGTradeDetailsFragment;
import com.ralvato.calftrader.ui.trade.fragment.LXOpsitionDetailsFragment;
import com.ralvato.calftrader.ui.trade.fragment.LXTradeDetailsFragment;
import com.ralvato.calftrader.ui.trade.fragment.ScrollableFragment;
import com.ralvato.calftrader.ui.trade.widget.ScrollableLayout;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.wheelview.DateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestPositionViewModel extends BaseViewModel<BaseModel2, Object, Object, Object, ScrollableLayout> implements View.OnClickListener {
    private TextView holdPositionTitle;
    /**
     * 0 for holdings, 1 for trades. bindData and onClick set it, and refreshCurrentFragment,
     * showDateFilter and refreshTrade read it; switchTab leaves it unchanged.
     */
    private int currentTab;
    /**
     * Set from outside; when true, showing the holdings tab reloads the holdings fragment for the
     * current page.
     */
    private boolean needRefresh;
    private List<TextView> tabTitles;
    private List<View> tabIndicators;
    private FragmentManager fragmentManager;
    /**
     * Keeps the transaction returned by each add in the loop; add returns that same transaction,
     * so one commit covers all six adds.
     */
    private FragmentTransaction pendingTransaction;
    /**
     * All six fragments in add order, three holdings then three trades; hideAllFragments walks
     * this list.
     */
    private List<ScrollableFragment> scrollableFragments;
    /**
     * Holdings fragments keyed by goods type; only 1002, 1003 and 1006 have entries.
     */
    private HashMap<Integer, ScrollableFragment> positionFragments;
    private HashMap<Integer, ScrollableFragment> tradeFragments;
    private LXOpsitionDetailsFragment lxPositionFragment;
    private HGOpsitionDetailsFragment hgPositionFragment;
    private LXOpsitionDetailsFragment lxZjwlPositionFragment;
    private ImageView filterView;
    /**
     * Holdings fragment for the current page, captured by selectTab for tab 0; it receives price,
     * status and refresh calls.
     */
    private OnJNUpdatePriceListener priceListener;
    /**
     * Trade fragment for the current page, captured by selectTab for tab 1; it receives date
     * filters and refresh calls.
     */
    private OnFilterListener filterListener;

    public InvestPositionViewModel(Context context, int itemViewId, ScrollableLayout param) {
        super(context, itemViewId, param);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_invest_position_hn;
    }

    @Override
    public void initView(View itemView) {
        itemView.findViewById(R.id.rl_opsition_details_lx).setOnClickListener(this);
        itemView.findViewById(R.id.rl_trade_details_lx).setOnClickListener(this);
        filterView = (ImageView) itemView.findViewById(R.id.filter_lx);
        filterView.setOnClickListener(this);
        //标题选择
        holdPositionTitle = (TextView) itemView.findViewById(R.id.tv_opsition_details_lx);
        TextView tradeTitles = (TextView) itemView.findViewById(R.id.tv_trade_details_lx);
        View holdIndicator = itemView.findViewById(R.id.line_opsition_detals_lx);
        View tradeIndicator = itemView.findViewById(R.id.line_trade_details_lx);
        tabTitles = new ArrayList<>();
        tabIndicators = new ArrayList<>();
        tabIndicators.add(holdIndicator);
        tabIndicators.add(tradeIndicator);
        tabTitles.add(holdPositionTitle);
        tabTitles.add(tradeTitles);
        // Must come after tabTitles and tabIndicators are filled, because initFragments ends by
        // calling selectTab(0), which styles the tabs.
        initFragments();
    }

    @Override
    public void bindData(Object data, Object bean) {
        Log.d("Invest", "bindView:--> " + page);
        // Each bind resets to the holdings tab.
        currentTab = 0;
        selectTab(currentTab);
    }

    /**
     * Passes the code to the three holdings fragments only; the trade fragments do not get it.
     * Needs initView to have run, since that creates these fragments.
     */
    public void setProductCode(String code) {
        lxPositionFragment.setGoodsCode(code);
        lxZjwlPositionFragment.setGoodsCode(code);
        hgPositionFragment.setGoodsCode(code);
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        //创建对象
        if (scrollableFragments == null) {
            scrollableFragments = new ArrayList<>();
        }
        if (positionFragments == null) {
            positionFragments = new HashMap<>();
        }
        if (tradeFragments == null) {
            tradeFragments = new HashMap<>();
        }
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        //商品类型: 1002 lx, 1003 hg, 1006 zjwl
        lxPositionFragment = new LXOpsitionDetailsFragment();
        Bundle ldbundle = new Bundle();
        // The 1002 and 1006 fragments share a class and differ only by this argument; the HG
        // fragments get no bundle.
        ldbundle.putInt("KRY_USER_GOOD_TYPE", 1002);
        lxPositionFragment.setArguments(ldbundle);
        lxPositionFragment.setScrollableLayout(param);
        hgPositionFragment = new HGOpsitionDetailsFragment();
        hgPositionFragment.setScrollLayout(param);
        lxZjwlPositionFragment = new LXOpsitionDetailsFragment();
        Bundle zjwlbundle = new Bundle();
        zjwlbundle.putInt("KRY_USER_GOOD_TYPE", 1006);
        lxZjwlPositionFragment.setArguments(zjwlbundle);
        lxZjwlPositionFragment.setScrollableLayout(param);
        positionFragments.put(1003, hgPositionFragment);
        positionFragments.put(1002, lxPositionFragment);
        positionFragments.put(1006, lxZjwlPositionFragment);
        scrollableFragments.add(lxPositionFragment);
        scrollableFragments.add(lxZjwlPositionFragment);
        scrollableFragments.add(hgPositionFragment);

        LXTradeDetailsFragment lxTradeDetailsFragment = new LXTradeDetailsFragment();
        Bundle lxbundle = new Bundle();
        lxbundle.putInt("KRY_USER_GOOD_TYPE", 1002);
        lxTradeDetailsFragment.setArguments(lxbundle);
        lxTradeDetailsFragment.setScrollableLayout(param);
        tradeFragments.put(1002, lxTradeDetailsFragment);

        HGTradeDetailsFragment hgTradeDetailsFragment = new HGTradeDetailsFragment();
        hgTradeDetailsFragment.setScrollableLayout(param);
        tradeFragments.put(1003, hgTradeDetailsFragment);

        LXTradeDetailsFragment zjwlTradeDetailsFragment = new LXTradeDetailsFragment();
        Bundle zjwlbundle2 = new Bundle();
        zjwlbundle2.putInt("KRY_USER_GOOD_TYPE", 1006);
        zjwlTradeDetailsFragment.setArguments(zjwlbundle2);
        zjwlTradeDetailsFragment.setScrollableLayout(param);
        tradeFragments.put(1006, zjwlTradeDetailsFragment);

        scrollableFragments.add(lxTradeDetailsFragment);
        scrollableFragments.add(zjwlTradeDetailsFragment);
        scrollableFragments.add(hgTradeDetailsFragment);
        //将fragment添加至framlayout中
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adds all six to the same container in one transaction, so they overlap and only hide and
        // show decide which one is seen.
        for (ScrollableFragment fragment : scrollableFragments) {
            pendingTransaction = transaction.add(R.id.framelayout_lx, fragment);
        }
        pendingTransaction.commitAllowingStateLoss();
        // Shows the holdings fragment for the current page straight away.
        selectTab(0);

    }

    /**
     * 停止持仓明细fragment的刷新
     */
    public void resetFragments() {
        // The HG fragment is stopped with stopPolling, the other two with stopRefresh.
        lxPositionFragment.stopRefresh();
        lxZjwlPositionFragment.stopRefresh();
        hgPositionFragment.stopPolling();
    }

    /**
     * 切换tab
     */
    private void selectTab(int tab) {
        updateTabStyle(tab);
        // This hide commit is queued before the show commit below, and the fragment manager runs
        // them in that order, so only the chosen fragment ends up visible.
        hideAllFragments();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //未指定商品时默认1003
        if (page < 0) {
            // The value is written back, so later updateTitle and onClick checks also see 1003.
            page = 1003;
        }
        if (tab == 1) {
            // The trade fragment must implement OnFilterListener. The filter icon is set in
            // onClick, not here.
            filterListener = (OnFilterListener) tradeFragments.get(page);
            transaction.show(tradeFragments.get(page));
            param.getHelper().setScrollableContainer(tradeFragments.get(page));
        } else if (tab == 0) {
            filterView.setVisibility(View.GONE);
            updateTitle();
            // Example: page 1002 picks lxPositionFragment.
            priceListener = (OnJNUpdatePriceListener) positionFragments.get(page);
            // refreshCurrentFragment reads the currentTab field, not the tab argument, so when
            // currentTab is 1 this call does nothing.
            if (needRefresh) {
                refreshCurrentFragment();
            }
            transaction.show(positionFragments.get(page));
            param.getHelper().setScrollableContainer(positionFragments.get(page));
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Any other page value leaves the title text unchanged.
     */
    private void updateTitle() {
        if (page == 1003) {
            holdPositionTitle.setText(context.getString(R.string.hg_hold_position));
        } else if (page == 1002) {
            holdPositionTitle.setText(context.getString(R.string.lx_hold_position));
        } else if (page == 1006) {
            holdPositionTitle.setText(context.getString(R.string.zjwl_hold_position));
        }
    }

    /**
     * When currentTab is 0, stops the two holdings fragments that do not match page and, if
     * needRefresh is set, reloads the one that does. Example: page 1006 with needRefresh reloads
     * the zjwl fragment and stops lx and hg. Other page values do nothing.
     */
    public void refreshCurrentFragment() {
        //只针对持仓明细刷新
        if (currentTab == 0) {
            if (page == 1003) {
                if (needRefresh) {
                    hgPositionFragment.onRefreshData();
                }
                lxPositionFragment.stopRefresh();
                lxZjwlPositionFragment.stopRefresh();
            } else if (page == 1006) {
                if (needRefresh) {
                    lxZjwlPositionFragment.onRefreshData();
                }
                lxPositionFragment.stopRefresh();
                hgPositionFragment.stopPolling();
            } else if (page == 1002) {
                if (needRefresh) {
                    lxPositionFragment.onRefreshData();
                }
                lxZjwlPositionFragment.stopRefresh();
                hgPositionFragment.stopPolling();
            }
        }
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * 隐藏所有fragment
     */
    private void hideAllFragments() {
        // Hides all six, whichever tab is being chosen.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < scrollableFragments.size(); i++) {
            transaction.hide(scrollableFragments.get(i));
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 更新tab选中样式
     */
    private void updateTabStyle(int tab) {
        // Index i matches tab, 0 for holdings and 1 for trades. The chosen tab gets blue text and
        // a visible blue indicator; the other gets grey text and an invisible indicator.
        for (int i = 0; i < tabTitles.size(); i++) {
            if (tab == i) {
                tabIndicators.get(i).setVisibility(View.VISIBLE);
                tabTitles.get(i).setTextColor(context.getResources().getColor(R.color.color_008EFF));
                tabIndicators.get(i).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_transferaccount_blue));
            } else {
                tabIndicators.get(i).setVisibility(View.INVISIBLE);
                tabTitles.get(i).setTextColor(context.getResources().getColor(R.color.color_323232));
                tabIndicators.get(i).setBackgroundColor(context.getResources().getColor(R.color.color_d8d7d7));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_opsition_details_lx://选中现货持仓明细
                currentTab = 0;
                selectTab(currentTab);
                break;
            case R.id.rl_trade_details_lx://选中现货交易明细
                currentTab = 1;
                selectTab(currentTab);
                // currentTab is already 1 here, so this stops the holdings refresh.
                refreshTrade();
                if (page == 1003) {
                    // Date filtering is offered only for goods type 1003. The icon is reset to its
                    // unselected image each time the trade tab is chosen.
                    filterView.setVisibility(View.VISIBLE);
                    filterView.setImageResource(R.mipmap.filter);
                } else {
                    filterView.setVisibility(View.GONE);
                }
                break;
            case R.id.filter_lx:
                if (page == 1003) {
                    // showDateFilter does nothing unless currentTab is 1.
                    showDateFilter();
                }
                break;
        }
    }


    private void showDateFilter() {
        if (currentTab == 1) {
            final DateDialog dialog = new DateDialog(context);
            dialog.show();
            dialog.setBirthdayListener(new DateDialog.OnBirthListener() {
                @Override
                public void onClick(String startTime, String endTime) {

                    // When compareDate returns true, a warning is shown and the dialog stays open.
                    // Otherwise the range goes to the current trade fragment, the dialog closes
                    // and the icon switches to its chosen image.
                    if (DateUtil.compareDate(startTime, endTime)) {
                        ToastUtils.showShort("结束日期不能早于开始日期");
                    } else {
                        filterListener.onFilter(startTime, endTime);
                        dialog.dismiss();
                        filterView.setImageResource(R.mipmap.filter_choose);
                    }
                }
            });
        }
    }


    /**
     * 请求数据
     */
    private void refreshTrade() {
        //持仓明细更新价格
        if (currentTab == 0) {
            // priceListener must already have been set by selectTab for tab 0.
            priceListener.onRefreshData();
        } else if (currentTab == 1) {
            hgPositionFragment.stopPolling();
            lxPositionFragment.stopRefresh();
            lxZjwlPositionFragment.stopRefresh();
        }
    }

    /**
     * 更新状态
     */
    public void updateStatus(Map status) {
        // Null maps are dropped; updatePrice has no such check.
        if (status != null) {
            priceListener.OnUpDateStatus(status);
        }
    }

    /**
     * 更新价格
     */
    public void updatePrice(Map price) {
        priceListener.onUpdatePrice(price);
    }

    public void switchTab(int position) {
        // Unlike onClick, this leaves currentTab and the filter icon unchanged. It then reloads
        // the listener that selectTab has just captured.
        selectTab(position);
        if (position == 0) {
            priceListener.onRefreshData();
        } else if (position == 1) {
            filterListener.onRefreshData();
        }
    }

    @Override
    public BaseModel2 createModel(Context context, int itemViewId, ScrollableLayout param) {
        // No model is built; data arrives through the public update methods.
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

}
