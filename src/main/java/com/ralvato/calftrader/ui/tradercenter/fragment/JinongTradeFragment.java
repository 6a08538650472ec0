/*
 * Shows the trading screen for the three goods in goodsTypes: a tab row, a chart pager, the
 * account balance, price reminders and two detail panes for positions and trades. initView asks
 * the presenter for initial data, then builds the tabs, pager adapter, detail-tab lists, detail
 * fragments, broadcast receiver and date range, in that order. While the fragment is resumed and
 * visible, priceRefreshTask polls the presenter once a second. The public methods updatePrices,
 * setAccountAmount, saveRemind, removeRemind and setCloseInfo take results in and fill the maps
 * shared by the tabs, the header and the positions pane. currentIndex chooses the goods shown
 * everywhere, and currentTabIndex chooses the visible detail pane.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnFilterListener;
import com.ralvato.calftrader.base.callback.OnJNUpdatePriceListener;
import com.ralvato.calftrader.ui.paycenter.activity.TransferAccountAcitivity;
import com.ralvato.calftrader.ui.tradercenter.contract.TradeContract2;
import com.ralvato.calftrader.ui.tradercenter.activity.JinongTraderOrderActivity;
import com.ralvato.calftrader.ui.tradercenter.adapter.MinuteHourAdapter;
import com.ralvato.calftrader.ui.tradercenter.bean.CloseTextBean;
import com.ralvato.calftrader.ui.tradercenter.bean.GoodsType;
import com.ralvato.calftrader.ui.tradercenter.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.tradercenter.presenter.JinongPricePresenter;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.ViewPagerEx;
import com.ralvato.calftrader.ui.tradercenter.widget.FlickerProgressBar;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollableLayout;
import com.ralvato.calftrader.ui.tradercenter.widget.TabItemView;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.LoginJnCheck;
import com.ralvato.calftrader.utils.NetWorkUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.wheelview.DateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易战场集农交易界面
 */
public class JinongTradeFragment extends BaseFragment implements TradeContract2.TradeView {


    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.pay)
    TextView mPay;
    @Bind(R.id.tv_remind)
    TextView mTvRemind;
    @Bind(R.id.tv_has_remind)
    TextView mTvHasRemind;
    @Bind(R.id.buy_up)
    TextView mBuyUp;
    @Bind(R.id.buy_down)
    TextView mBuyDown;
    @Bind(R.id.tv_opsition_details)
    TextView mTvOpsitionDetails;
    @Bind(R.id.tv_trade_details)
    TextView mTvTradeDetails;
    @Bind(R.id.filter)
    ImageView mFilter;
    @Bind(R.id.line_opsition_detals)
    View mLineOpsitionDetals;
    @Bind(R.id.line_trade_details)
    View mLineTradeDetails;
    @Bind(R.id.tv_close)
    TextView mTvClose;
    @Bind(R.id.layout_normal)
    LinearLayout mLayoutNormal;
    @Bind(R.id.layout_product)
    LinearLayout mLayoutProduct;
    @Bind(R.id.tv_today_open)
    TextView mTvTodayOpen;
    @Bind(R.id.tv_yesterday_closed)
    TextView mTvYesterdayClosed;
    @Bind(R.id.tv_highest)
    TextView mTvHighest;
    @Bind(R.id.tv_lowest)
    TextView mTvLowest;
    @Bind(R.id.progress)
    FlickerProgressBar mProgress;
    @Bind(R.id.tv_buy_up)
    TextView mTvBuyUp;
    @Bind(R.id.tv_buy_down)
    TextView mTvBuyDown;
    @Bind(R.id.ly_product_today_buy)
    LinearLayout mLyProductTodayBuy;
    @Bind(R.id.viewpager)
    ViewPagerEx mViewpager;
    @Bind(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;

    /**
     * Built at field initialisation, before any view exists, with this fragment as its view. It is
     * cancelled in onDestroyView.
     */
    private JinongPricePresenter presenter = new JinongPricePresenter(this);//价格请求
    /**
     * The activity's manager, not a child manager. It is set in initDetailFragments and must exist
     * before showDetailFragment or hideDetailFragments run.
     */
    private FragmentManager fragmentManager;
    private Handler handler = new Handler();//价格轮训

    /**
     * The tab index left by the last tab click. selectTab reads it to decide which dividers to
     * restore, so it has to hold the old selection while selectTab runs.
     */
    private int previousIndex;
    /**
     * Index into goodsTypes, which is also the tab position and the pager page, so it ranges from
     * 0 to 2.
     */
    private int currentIndex;
    private int currentTabIndex = 0;//当前选中持仓记录

    private Dialog remindDialog;//提醒窗

    private boolean needLogin;//账户未登录

    private TextView newPriceText;//最新报价
    /**
     * The order matters: updatePrices hard-codes the same three codes to tab indices 0, 1 and 2,
     * and the pager adapter gets this array in the same order.
     */
    private String[] goodsTypes = {"S", "URP", "KC"};//集大豆，集尿素，集咖啡
    private OpsitionReceiver opsitionReceiver;//切换对应商品类型的广播
    /**
     * Keyed by goods code, holding todayPrice. The whole map, not a copy, is handed to the
     * positions pane on every update.
     */
    private Map<String, String> latestPrices = new HashMap<>();//集农商品当前价格
    private Map<String, String> latestStates = new HashMap<>();//集农商品当前状态
    private List<ScrollableFragment> detailFragments = new ArrayList<>();//持仓明细/交易明细
    private List<TabItemView> tabViews = new ArrayList<>();//三个商品：大豆，尿素，咖啡
    private List<TextView> tabTextViews;//持仓明细/交易明细标签文字
    private List<View> tabLines;//持仓明细/交易明细下划线
    private OnJNUpdatePriceListener priceListener;//持仓明细实时价格
    private OnFilterListener filterListener;//交易明细筛选
    /**
     * The full price record for each goods code. refreshPriceDisplay reads it to fill the header
     * for the selected goods.
     */
    private Map<String, JNNewPriceListBean.DataBeanX.DataBean.DataListBean> latestPriceBeans = new HashMap<>();
    private String startDate;//开始日期
    private String endDate;//结束日期
    private MinuteHourAdapter pagerAdapter;
    /**
     * Stays null until setCloseInfo is called. It is keyed by the same goods code as a price
     * record's remark.
     */
    private Map<String, CloseTextBean.DataBeanX.DataBean> closeInfoMap;

    private void initAdapter() {
        // The adapter receives the same symbol array, so page i always belongs to goodsTypes[i].
        pagerAdapter = new MinuteHourAdapter(getActivity().getSupportFragmentManager());
        pagerAdapter.setSymbols(goodsTypes);
        mViewpager.setAdapter(pagerAdapter);
    }

    /**
     * 切换选中的商品标签并更新分隔线
     */
    private void selectTab(int index) {
        // index only picks the highlighted tab. The divider steps read previousIndex and
        // currentIndex, so a caller sets currentIndex first and updates previousIndex afterwards,
        // as the tab click does. Example with previousIndex 2 and currentIndex 0: for i = 1,
        // previousIndex - 1 is 1 and differs from 0, so tab 1's divider, hidden while tab 2 was
        // selected, is shown again.
        for (int i = 0; i < tabViews.size(); i++) {
            if (index == i) {
                tabViews.get(i).showSelected();
                // The divider between tab i - 1 and tab i belongs to tab i - 1, which is why
                // selecting tab i hides it and why the last tab is created without one.
                if (i != 0) {
                    tabViews.get(i - 1).hideDivider();
                }
            } else {
                tabViews.get(i).showNormal();
                if (previousIndex != currentIndex - 1) {
                    if (currentIndex - 1 > 0) {
                        tabViews.get(previousIndex).showDivider();
                    }
                }
                if (previousIndex - 1 >= 0) {
                    if (previousIndex - 1 != currentIndex) {
                        tabViews.get(previousIndex - 1).showDivider();
                    }
                }
            }
        }
        // The refresh reads currentIndex, not index, so it shows whichever goods the field points
        // to.
        refreshPriceDisplay();
    }

    /**
     * 刷新当前商品详细价格信息
     */
    private void refreshPriceDisplay() {

        // Before the first price response there is no record for the goods, and the header keeps
        // whatever it showed before.
        JNNewPriceListBean.DataBeanX.DataBean.DataListBean bean = latestPriceBeans.get(goodsTypes[currentIndex]);
        if (bean != null) {
            mTvTodayOpen.setText(NumberUtils.getIntegerStr(bean.getOpeningPrice()));
            mTvYesterdayClosed.setText(NumberUtils.getIntegerStr(bean.getClosingPrice()));
            mTvHighest.setText(NumberUtils.getIntegerStr(bean.getHighestPrice()));
            mTvLowest.setText(NumberUtils.getIntegerStr(bean.getFloorPrice()));
            // State "0" hides the normal price block and shows mTvClose instead. Its text comes
            // from closeInfoMap under the goods code when that entry exists; otherwise mTvClose
            // keeps its previous text.
            if ("0".equals(bean.getState())) {
                mTvClose.setVisibility(View.VISIBLE);
                if (closeInfoMap != null && closeInfoMap.get(bean.getRemark()) != null) {
                    mTvClose.setText(closeInfoMap.get(bean.getRemark()).getCityProject());
                }
                mLayoutNormal.setVisibility(View.GONE);
            } else {
                mTvClose.setVisibility(View.GONE);
                mLayoutNormal.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initTabs() {
        for (int i = 0; i < 3; i++) {
            TabItemView view = new TabItemView(getContext());
            // The tag stores the tab's index, which the click handler reads back as currentIndex.
            view.setTag(i);
            if (i == 2) {
                view.setDividerVisible(false);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentIndex is set before selectTab so the highlight and the price header
                    // follow the new goods, while previousIndex still holds the old one for the
                    // divider logic. Only after that is previousIndex updated.
                    currentIndex = (int) v.getTag();
                    selectTab(currentIndex);
                    mViewpager.setCurrentItem(currentIndex, false);
                    previousIndex = currentIndex;
                    refreshRemindText();
                    trackTabEvent();
                }
            });
            mLayoutProduct.addView(view);
            tabViews.add(view);
        }
        // The initial selection runs with both indices at 0, so no divider is restored.
        selectTab(0);
    }

    /**
     * 切换详情显示
     */
    private void showDetailFragment(int index) {

        // Shows the pane at index, hides the other, and points the scrollable layout's helper at
        // the shown pane. commitAllowingStateLoss lets this run from onHiddenChanged or from a
        // broadcast after the activity has saved its state, but the change is not kept if the
        // activity is then recreated.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < detailFragments.size(); i++) {
            if (i == index) {

                transaction.show(detailFragments.get(i));
                mScrollableLayout.getHelper().setScrollableContainer(detailFragments.get(i));
            } else {
                transaction.hide(detailFragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_trade_jinong;
    }

    @Override
    protected void initView() {
        // The order matters. registerOpsitionReceiver comes after initTabLines and
        // initDetailFragments because the receiver uses tabTextViews, the detail fragments and
        // priceListener.
        presenter.requestInitData();
        initTabs();
        initAdapter();
        initTabLines();
        initDetailFragments();
        registerOpsitionReceiver();
        initDateRange();
        refreshRemindText();
    }

    /**
     * 添加提醒
     */
    private void showRemindDialog(final String remindPrice) {
        // Each call builds a new dialog and replaces remindDialog and newPriceText. updateNewPrice
        // writes the live price into that text while the dialog is showing.
        remindDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_remind, null);
        newPriceText = (TextView) view.findViewById(R.id.tv_new_price);
        ((TextView) view.findViewById(R.id.tv_name)).setText(GoodsType.getGoodsName(goodsTypes[currentIndex]) + "报价提醒");
        final EditText priceEdit = (EditText) view.findViewById(R.id.edt_price);
        // A non-empty remindPrice means a reminder already exists. The field is prefilled and the
        // cancel button becomes a delete.
        if (!TextUtils.isEmpty(remindPrice)) {
            priceEdit.setText(remindPrice);
        }
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView saveSet = (TextView) view.findViewById(R.id.save_set);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an existing reminder, cancel asks the presenter to delete it and leaves the
                // dialog open; dismissing it is left to removeRemind. Without one, cancel just
                // closes the dialog.
                if (!TextUtils.isEmpty(remindPrice)) {
                    presenter.deleteRemind(AndroidUtil.getToken(getContext()), goodsTypes[currentIndex]);
                } else {
                    remindDialog.dismiss();
                }

            }
        });
        saveSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving needs a non-empty entry that NumberUtils.isPass accepts for this goods
                // code and its latest price, which may be null before any price has arrived.
                // Otherwise nothing happens and the dialog stays open. Only the saved value is
                // trimmed.
                if (!TextUtils.isEmpty(priceEdit.getText()) && NumberUtils.isPass(goodsTypes[currentIndex], priceEdit.getText().toString(), latestPrices.get(goodsTypes[currentIndex]))) {

                    presenter.saveRemind(AndroidUtil.getToken(getContext()), goodsTypes[currentIndex], priceEdit.getText().toString().trim());
                }
            }
        });

        remindDialog.setContentView(view);
        remindDialog.show();

    }


    @OnClick({R.id.pay, R.id.tv_has_remind, R.id.tv_remind, R.id.buy_up, R.id.buy_down, R.id.tv_opsition_details, R.id.tv_trade_details, R.id.filter})
    public void onClick(View view) {
        // Dispatches by view id for all eight views that the binder wires to this method.
        switch (view.getId()) {

            case R.id.pay:
                //充值
                if (needLogin) {
                    // needLogin starts out false and changes only through setAccountAmount, so
                    // before the first account result the action goes ahead without a login check.
                    LoginJnCheck.isLogin(getContext(), "EC03");
                } else {
                    startActivity(TransferAccountAcitivity.class);
                }
                // The analytics event is recorded on both branches, whether or not a login was
                // needed.
                UmengUtils.event(getContext(), UmengEnum.tz_jn_chongzhi);
                break;
            case R.id.tv_has_remind:
                //设置提醒
                showRemindDialog(mTvHasRemind.getText().toString());
                UmengUtils.event(getContext(), UmengEnum.tz_jn_tixing);
                break;
            case R.id.tv_remind:
                //设置提醒
                showRemindDialog("");
                UmengUtils.event(getContext(), UmengEnum.tz_jn_tixing);
                break;
            case R.id.buy_up:
                //买涨
                if (!NetWorkUtils.isNetConnected(getContext())) {
                    ToastUtils.showShort("请检查网络");
                } else {
                    if (needLogin) {
                        LoginJnCheck.isLogin(getContext(), "EC03");
                    } else {
                        Bundle mBundle = new Bundle();
                        // "1" marks buy up and "2" buy down. The order screen also gets the code
                        // of the selected goods.
                        mBundle.putString("type", "1");
                        mBundle.putString("goodsType", goodsTypes[currentIndex]);
                        startActivity(JinongTraderOrderActivity.class, mBundle);
                        UmengUtils.event(getContext(), UmengEnum.tz_jn_maizhang);
                    }
                }
                break;
            case R.id.buy_down:
                //买跌
                if (!NetWorkUtils.isNetConnected(getContext())) {
                    ToastUtils.showShort("请检查网络");
                } else {
                    if (needLogin) {
                        LoginJnCheck.isLogin(getContext(), "EC03");
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("type", "2");
                        mBundle.putString("goodsType", goodsTypes[currentIndex]);
                        startActivity(JinongTraderOrderActivity.class, mBundle);
                        UmengUtils.event(getContext(), UmengEnum.tz_jn_maidie);
                    }
                }
                break;
            case R.id.tv_opsition_details:

                currentTabIndex = 0;
                updateTabColors(currentTabIndex);

                // Tapping the pane that is already visible reloads it instead of showing it again.
                if (detailFragments.get(currentTabIndex).isHidden()) {
                    showDetailFragment(currentTabIndex);
                } else {
                    priceListener.onRefreshData();
                }


                UmengUtils.event(getContext(), UmengEnum.tz_jn_chicangxiangqing);

                break;
            case R.id.tv_trade_details:
                currentTabIndex = 1;

                updateTabColors(currentTabIndex);

                if (detailFragments.get(currentTabIndex).isHidden()) {
                    showDetailFragment(currentTabIndex);
                } else {
                    filterListener.onRefreshData();
                }

                UmengUtils.event(getContext(), UmengEnum.tz_jn_touzimingxi);

                break;
            case R.id.filter:
                //日期筛选
                showDateDialog();
                break;
        }
    }

    private void refreshRemindText() {
        // App.remindPriceMap is shared across the app and keyed by goods code. A non-empty entry
        // shows that price in place of the add-reminder link.
        if (!TextUtils.isEmpty(App.remindPriceMap.get(goodsTypes[currentIndex]))) {
            mTvHasRemind.setText(App.remindPriceMap.get(goodsTypes[currentIndex]));
            mTvHasRemind.setVisibility(View.VISIBLE);
            mTvRemind.setVisibility(View.GONE);
        } else {
            mTvHasRemind.setVisibility(View.GONE);
            mTvRemind.setVisibility(View.VISIBLE);
        }
    }

    private void updateTabColors(int currentTabIndex) {
        // The parameter shadows the field of the same name, so callers set currentTabIndex
        // themselves. Index 0 is positions and 1 is trades. Unselected underlines are INVISIBLE
        // rather than GONE, so the tab row keeps its height.
        for (int i = 0; i < tabTextViews.size(); i++) {
            if (currentTabIndex == i) {
                tabLines.get(i).setVisibility(View.VISIBLE);
                tabTextViews.get(i).setTextColor(getResources().getColor(R.color.color_c2a100));
                tabLines.get(i).setBackgroundColor(getResources().getColor(R.color.color_c2a100));
            } else {
                tabLines.get(i).setVisibility(View.INVISIBLE);
                tabTextViews.get(i).setTextColor(getResources().getColor(R.color.color_323232));
                tabLines.get(i).setBackgroundColor(getResources().getColor(R.color.color_d8d7d7));
            }
        }
    }

    private void updateNewPrice(String newprice) {
        // Until the first reminder dialog is opened there is nothing to update. After that, only a
        // dialog that is showing receives the price.
        if (remindDialog == null) {
            return;
        }
        if (remindDialog.isShowing()) {
            newPriceText.setText(NumberUtils.getIntegerStr(newprice));
        }

    }


    @Override
    public void netError() {

    }

    @Override
    public void onDestroyView() {
        // This pairs with registerOpsitionReceiver in initView. Unregistering a receiver that is
        // not registered throws IllegalArgumentException. Polling has already stopped, because
        // onPause runs before onDestroyView.
        super.onDestroyView();
        presenter.cancel();
        getContext().unregisterReceiver(opsitionReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible starts polling at once through post and shows the remembered detail
        // pane. Hiding stops polling and hides both panes, because they are separate fragments in
        // the activity's manager and their hidden state is not changed along with this fragment's.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            handler.post(priceRefreshTask);
            showDetailFragment(currentTabIndex);
            refreshRemindText();
        } else {
            handler.removeCallbacks(priceRefreshTask);
            hideDetailFragments();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here and restarting only in onResume keeps the poll from running while the
        // screen is paused.
        handler.removeCallbacks(priceRefreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRemindText();
        // A hidden fragment is still resumed, so polling restarts only when it is visible.
        if (!isHidden()) {
            handler.post(priceRefreshTask);
        }
    }

    private Runnable priceRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Each run requests prices and the account, then schedules itself again 1000 ms later.
            // It repeats until removeCallbacks drops the pending run.
            presenter.requestNewPrice();
            presenter.requestAccount(AndroidUtil.getPhone(getContext()), AndroidUtil.getJnSessionId(getContext()));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 更新商品最新价格并分发给需要刷新的界面
     */
    public void updatePrices(JNNewPriceListBean bean) {
        // Each record's remark code picks the tab index and the map keys. Codes other than the
        // three fall through the switch, but their K-line values are still stored below.
        for (int i = 0; i < bean.getData().getData().getDataList().size(); i++) {
            switch (bean.getData().getData().getDataList().get(i).getRemark()) {
                case "S":
                    tabViews.get(0).setPriceData(bean.getData().getData().getDataList().get(i));
                    latestPrices.put(goodsTypes[0], bean.getData().getData().getDataList().get(i).getTodayPrice());
                    latestPriceBeans.put("S", bean.getData().getData().getDataList().get(i));
                    latestStates.put("S", bean.getData().getData().getDataList().get(i).getState());
                    break;
                case "URP":
                    tabViews.get(1).setPriceData(bean.getData().getData().getDataList().get(i));
                    latestPrices.put(goodsTypes[1], bean.getData().getData().getDataList().get(i).getTodayPrice());
                    latestPriceBeans.put("URP", bean.getData().getData().getDataList().get(i));
                    latestStates.put("URP", bean.getData().getData().getDataList().get(i).getState());
                    break;
                case "KC":
                    tabViews.get(2).setPriceData(bean.getData().getData().getDataList().get(i));
                    latestPrices.put(goodsTypes[2], bean.getData().getData().getDataList().get(i).getTodayPrice());
                    latestPriceBeans.put("KC", bean.getData().getData().getDataList().get(i));
                    latestStates.put("KC", bean.getData().getData().getDataList().get(i).getState());
                    break;
            }
            // Only the selected goods feeds the latest price into the reminder dialog.
            if (goodsTypes[currentIndex].equals(bean.getData().getData().getDataList().get(i).getRemark())) {
                updateNewPrice(bean.getData().getData().getDataList().get(i).getTodayPrice());
            }
            //保存最高 最低 开盘价 昨收价(k线计算用)
            KLineSPUtils.setString(getContext(), bean.getData().getData().getDataList().get(i).getRemark() + "high", NumberUtils.getIntegerStr(bean.getData().getData().getDataList().get(i).getHighestPrice()));
            // Keys are the goods code followed by a suffix, so the low price of "S" is stored
            // under "Slow".
            KLineSPUtils.setString(getContext(), bean.getData().getData().getDataList().get(i).getRemark() + "low", NumberUtils.getIntegerStr(bean.getData().getData().getDataList().get(i).getFloorPrice()));
            KLineSPUtils.setString(getContext(), bean.getData().getData().getDataList().get(i).getRemark() + "open", NumberUtils.getIntegerStr(bean.getData().getData().getDataList().get(i).getOpeningPrice()));
            KLineSPUtils.setString(getContext(), bean.getData().getData().getDataList().get(i).getRemark() + "close", NumberUtils.getIntegerStr(bean.getData().getData().getDataList().get(i).getClosingPrice()));
        }
        // After the loop the header is redrawn and the full maps go to the positions pane.
        // priceListener must already be set by initDetailFragments.
        refreshPriceDisplay();
        priceListener.onUpdatePrice(latestPrices);
        priceListener.OnUpDateStatus(latestStates);
    }


    /**
     * 隐藏所有明细界面
     */
    private void hideDetailFragments() {
        // Both panes are hidden in one transaction, committed with state loss allowed for the same
        // reason as in showDetailFragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < detailFragments.size(); i++) {
            transaction.hide(detailFragments.get(i));
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除提醒成功
     */
    public void removeRemind(String remindGoodsType) {
        // Drops the shared entry and switches the header back to the add link whatever goods
        // remindGoodsType names. It dismisses remindDialog, so it expects showRemindDialog to have
        // created one.
        App.remindPriceMap.remove(remindGoodsType);
        mTvRemind.setVisibility(View.VISIBLE);
        mTvHasRemind.setVisibility(View.GONE);
        remindDialog.dismiss();
    }

    /**
     * 保存提醒成功
     */
    public void saveRemind(String goodstype, String price) {
        // This is the same shared map that refreshRemindText reads, so the reminder is still shown
        // after switching tabs and coming back.
        mTvHasRemind.setText(price);
        App.remindPriceMap.put(goodstype, price);
        mTvHasRemind.setVisibility(View.VISIBLE);
        mTvRemind.setVisibility(View.GONE);
        remindDialog.dismiss();
    }


    /**
     * Reacts only to the "opsition" action. The extra "type" carries a goods index as a string.
     */
    class OpsitionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The parsed index is checked against goodsTypes below, so negative or too-large
            // values are ignored.
            int type = NumberUtils.getInteger(intent.getStringExtra("type"));
            if ("opsition".equals(intent.getAction()) && type >= 0 && type < goodsTypes.length) {
                // Switches to the positions pane, selects the goods tab and pager page, and asks
                // the positions pane to reload.
                updateTabColors(0);
                showDetailFragment(0);
                selectTab(NumberUtils.getInteger(intent.getStringExtra("type")));
                currentIndex = NumberUtils.getInteger(intent.getStringExtra("type"));
                mViewpager.setCurrentItem(NumberUtils.getInteger(intent.getStringExtra("type")));
                priceListener.onRefreshData();
                refreshRemindText();
            }
        }
    }

    private void initTabLines() {
        // Index 0 is positions and 1 is trades, the same order as detailFragments and
        // currentTabIndex.
        tabTextViews = new ArrayList<>();
        tabLines = new ArrayList<>();
        tabLines.add(mLineOpsitionDetals);
        tabLines.add(mLineTradeDetails);
        tabTextViews.add(mTvOpsitionDetails);
        tabTextViews.add(mTvTradeDetails);
    }

    private void initDetailFragments() {
        // Because the activity's manager outlives this fragment's views, fragments left under the
        // same tags are removed first. Otherwise each rebuild would stack another pair in
        // framelayout_jn.
        fragmentManager = getActivity().getSupportFragmentManager();
        JNOpsitionDetailsFragment opsitionDetailsFragment = new JNOpsitionDetailsFragment();
        opsitionDetailsFragment.setScrollableLayout(mScrollableLayout);
        JNTradeDetailsFragment tradeDetailsFragment = new JNTradeDetailsFragment();
        tradeDetailsFragment.setScrollableLayout(mScrollableLayout);
        // The panes are assigned straight to the listener fields, so the positions pane implements
        // OnJNUpdatePriceListener and the trades pane OnFilterListener.
        priceListener = opsitionDetailsFragment;
        filterListener = tradeDetailsFragment;
        detailFragments.add(opsitionDetailsFragment);
        detailFragments.add(tradeDetailsFragment);
        FragmentTransaction detailTransaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag("jn_opsition_details") != null) {
            detailTransaction.remove(fragmentManager.findFragmentByTag("jn_opsition_details"));
        }
        if (fragmentManager.findFragmentByTag("jn_trade_details") != null) {
            detailTransaction.remove(fragmentManager.findFragmentByTag("jn_trade_details"));
        }
        detailTransaction.add(R.id.framelayout_jn, opsitionDetailsFragment, "jn_opsition_details").add(R.id.framelayout_jn, tradeDetailsFragment, "jn_trade_details").commitAllowingStateLoss
                ();
        // This show and hide goes in a separate transaction queued after the add, so the manager
        // applies them in that order.
        showDetailFragment(currentTabIndex);
    }

    private void showDateDialog() {
        final DateDialog dateDialog = new DateDialog(getActivity());
        dateDialog.show();
        dateDialog.setBirthdayListener(new DateDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month) {

                // When compareDate returns true, the range is rejected with a toast and the dialog
                // stays open for another choice.
                if (DateUtil.compareDate(year, month)) {
                    ToastUtils.showShort("结束日期不能早于开始日期");
                } else {
                    startDate = year;
                    // The end bound is stored as the day after the chosen end, the same form
                    // initDateRange uses.
                    endDate = DateUtil.getNextDay(month);
                    filterListener.onFilter(startDate, endDate);
                    dateDialog.dismiss();
                }


            }
        });
    }

    private void initDateRange() {
        // Sets the default filter range: from DateUtil.getLastWeekDay up to the day after today.
        startDate = DateUtil.getLastWeekDay();
        endDate = DateUtil.getNextDay(DateUtil.getToday());
    }

    private void registerOpsitionReceiver() {
        // The receiver is registered on the context, not the fragment, and is released in
        // onDestroyView.
        opsitionReceiver = new OpsitionReceiver();
        IntentFilter filter = new IntentFilter("opsition");
        getContext().registerReceiver(opsitionReceiver, filter);
    }

    private void trackTabEvent() {
        // Records one analytics event per goods index. An index outside 0 to 2 records nothing.
        switch (currentIndex) {
            case 0:
                UmengUtils.event(getContext(), UmengEnum.tz_jn_jidadou);
                break;
            case 1:
                UmengUtils.event(getContext(), UmengEnum.tz_jn_jiniaosu);
                break;
            case 2:
                UmengUtils.event(getContext(), UmengEnum.tz_jn_jikafei);
                break;
        }
    }


    public void setCloseInfo(Map<String, CloseTextBean.DataBeanX.DataBean> closeInfo) {
        // Only stores the map. mTvClose picks it up on the next refreshPriceDisplay, not right
        // away.
        this.closeInfoMap = closeInfo;
    }

    /**
     * 刷新账户金额
     */
    public void setAccountAmount(boolean needLogin, String capital) {
        // Both an empty capital and the literal text "null" are shown as "--".
        this.needLogin = needLogin;
        if (TextUtils.isEmpty(capital) || "null".equals(capital)) {
            capital = "--";
        }
        mTvAmount.setText(capital);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
