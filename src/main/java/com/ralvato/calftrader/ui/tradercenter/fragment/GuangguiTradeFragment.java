/*
 * Shows the live quote and account balance for one goods code, and hosts a price chart plus two
 * switchable record tabs for positions and trade history. It also opens the transfer, order and
 * chart screens. While the fragment is resumed and not hidden, refreshTask asks the presenter once
 * a second for the latest price and the balance. updatePrice, setAmount, saveRemind and
 * cancelRemind are the public entry points that push results into the views. Price reminders live
 * in the shared App.remindMap, keyed by goods name. An "opsition" broadcast forces the positions
 * tab back to the front.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.callback.OnFilterListener;
import com.ralvato.calftrader.base.callback.OnUpdatePriceListener;
import com.ralvato.calftrader.ui.paycenter.activity.TransferAccountAcitivity;
import com.ralvato.calftrader.ui.tradercenter.contract.view.TradeView;
import com.ralvato.calftrader.ui.tradercenter.activity.GuangguiTraderOrderActivity;
import com.ralvato.calftrader.ui.tradercenter.activity.KLineMarketActivity;
import com.ralvato.calftrader.ui.tradercenter.bean.GoodsType;
import com.ralvato.calftrader.ui.tradercenter.bean.NewPriceBean;
import com.ralvato.calftrader.ui.tradercenter.presenter.TradePresenter;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollableLayout;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.LoginGuanggui;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.wheelview.DateDialog;

import java.util.ArrayList;
import java.util.List;

public class GuangguiTradeFragment extends BaseFragment implements TradeView {
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.pay)
    TextView mPay;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_new_price)
    TextView mTvNewtPrice;
    @Bind(R.id.layout_data)
    LinearLayout mLayout_data;
    @Bind(R.id.tv_rise)
    TextView mTvRise;
    @Bind(R.id.tv_rise_percent)
    TextView mTvRisePercent;
    @Bind(R.id.tv_high)
    TextView mTvHigh;
    @Bind(R.id.tv_low)
    TextView mTvLow;
    @Bind(R.id.frame)
    FrameLayout mFrame;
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
    @Bind(R.id.img_close)
    ImageView mImgClose;
    @Bind(R.id.tv_close)
    TextView mTvClose;
    @Bind(R.id.layout_normal)
    LinearLayout mLayoutNormal;
    @Bind(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    /**
     * Set from setAmount's isGuest flag. While it is true, both buy buttons go to the login flow
     * instead of opening an order.
     */
    private boolean needLogin;

    /**
     * Assigned in initFragments. showTab and hideAllFragments use it, so neither can run before
     * initView.
     */
    private FragmentManager fragmentManager;
    /**
     * The same object as tab fragment 0 (positions). It receives each new price and refresh
     * requests.
     */
    private OnUpdatePriceListener priceListener;
    /**
     * The same object as tab fragment 1 (trade history). It receives date filters and refresh
     * requests.
     */
    private OnFilterListener filterListener;
    private int currentTab = 0; //当前选中的tab（0持仓记录，1交易记录）

    private TradePresenter presenter = new TradePresenter(this);

    private Handler handler = new Handler();
    /**
     * Asks for price and balance, then reposts itself one second later, so it repeats until
     * removeCallbacks is called. onPause and hiding the fragment stop it; onResume and unhiding
     * start it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            presenter.loadNewPrice();
            presenter.loadAmount(AndroidUtil.getGuangGuiToken(getContext()));
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Used for the chart, the reminder key and the cached price keys. It is never reassigned in
     * this class.
     */
    private String goodsType = "XAG1";
    /**
     * endDate is always stored one day after the chosen end date, because both initDates and the
     * filter dialog apply getNextDay.
     */
    private String startDate;
    private String endDate;

    /**
     * A fragment's position in this list is its tab index and matches tabTexts and tabLines.
     */
    private List<ScrollableFragment> tabFragments = new ArrayList<>();
    private MinuteHourFragment chartFragment;
    private List<TextView> tabTexts;
    private List<View> tabLines;

    /**
     * Shows only the fragment at index and hides the rest in one transaction. It also points the
     * scrollable layout's helper at the shown fragment so scrolling follows the visible list. For
     * example, showTab(1) hides 0 and shows 1. The state-loss commit avoids an exception if the
     * activity state is already saved, but that change is then lost on restore.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            if (i == index) {
                transaction.show(tabFragments.get(i));
                mScrollableLayout.getHelper().setCurrentScrollable(tabFragments.get(i));
            } else {
                transaction.hide(tabFragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Switches to the "has reminder" view only when the map holds a non-empty value for this
     * goods. When there is none, it leaves both views as they are, and cancelRemind is what
     * switches back.
     */
    private void refreshRemind() {
        if(!TextUtils.isEmpty(App.remindMap.get(GoodsType.getGoodsName(goodsType)))) {
            mTvHasRemind.setText(App.remindMap.get(GoodsType.getGoodsName(goodsType)));
            mTvHasRemind.setVisibility(View.VISIBLE);
            mTvRemind.setVisibility(View.GONE);
        }
    }

    /**
     * For index 1, tab 0's line becomes INVISIBLE (keeping its space) and gets grey colours, while
     * tab 1's line becomes VISIBLE and its text and line take the highlight colour.
     */
    private void updateTabStyle(int index) {
        for (int i = 0; i < tabTexts.size(); i++) {
            if (index == i) {
                tabLines.get(i).setVisibility(View.VISIBLE);
                tabTexts.get(i).setTextColor(getResources().getColor(R.color.color_c2a100));
                tabLines.get(i).setBackgroundColor(getResources().getColor(R.color.color_c2a100));
            } else {
                tabLines.get(i).setVisibility(View.INVISIBLE);
                tabTexts.get(i).setTextColor(getResources().getColor(R.color.color_323232));
                tabLines.get(i).setBackgroundColor(getResources().getColor(R.color.color_d8d7d7));
            }
        }
    }

    /**
     * Kept so that updatePrice can update an open dialog and so that saveRemind and cancelRemind
     * can dismiss it. Each showRemindDialog call replaces both.
     */
    private Dialog remindDialog;
    private TextView remindPriceView;
    /**
     * Integer price from the last updatePrice. It stays 0 until the first quote arrives, and the
     * dialog shows that 0 if opened before then.
     */
    private int currentPrice;

    /**
     * remind is the existing reminder text, or empty for a new one. It pre-fills the price field
     * and decides what cancel does.
     */
    private void showRemindDialog(final String remind) {
         remindDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View v = View.inflate(getContext(), R.layout.dialog_remind, null);
        remindPriceView = (TextView) v.findViewById(R.id.tv_new_price);
        remindPriceView.setText(NumberUtils.getIntegerStr(currentPrice));

        final EditText priceEdit = (EditText) v.findViewById(R.id.edt_price);
        if(!TextUtils.isEmpty(remind)) {
            priceEdit.setText(remind);
        }
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView save = (TextView) v.findViewById(R.id.save_set);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an existing reminder, cancel deletes it: the presenter is told, and local
                // state is cleared at once by cancelRemind, which also dismisses the dialog. With
                // no reminder, cancel only closes the dialog.
                if (!TextUtils.isEmpty(remind)) {
                    presenter.cancelRemind();
                    cancelRemind();
                } else {
                    remindDialog.dismiss();
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored. Either way the dialog stays open here, because
                // saveRemind is what dismisses it.
                if (!TextUtils.isEmpty(priceEdit.getText()))
                    presenter.setRemind(priceEdit.getText().toString().trim());
            }
        });
        remindDialog.setContentView(v);
        remindDialog.show();
    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_trade_guanggui;

    }

    /**
     * Reads bound fields, so the views must be bound first. Registers the receiver that
     * onDestroyView unregisters.
     */
    @Override
    protected void initView() {
        initTabViews();
        initFragments();
        registerOpsitionReceiver();
        initDates();
        refreshRemind();
    }

    /**
     * The default range runs from DateUtil.getLastWeekDay() to the day after today.
     */
    private void initDates() {
        startDate = DateUtil.getLastWeekDay();
        endDate = DateUtil.getNextDay(DateUtil.getToday());
    }

    private OpsitionReceiver receiver;
    private void registerOpsitionReceiver() {
        receiver = new OpsitionReceiver();
        IntentFilter filter = new IntentFilter("opsition");
        // Registered on the context rather than on the view, so it stays active until
        // onDestroyView unregisters it.
        getContext().registerReceiver(receiver, filter);
    }

    /**
     * The order of the adds fixes the indices: 0 is positions and 1 is trade history, matching
     * tabFragments.
     */
    private void initTabViews() {
        tabTexts = new ArrayList<>();
        tabLines = new ArrayList<>();
        tabLines.add(mLineOpsitionDetals);
        tabLines.add(mLineTradeDetails);
        tabTexts.add(mTvOpsitionDetails);
        tabTexts.add(mTvTradeDetails);
    }

    private void initFragments() {
        fragmentManager = getActivity().getSupportFragmentManager();
        // If initFragments runs again on the same instance, the previous chart and tab fragments
        // are removed first, so the containers do not collect duplicates.
        if (chartFragment != null || !tabFragments.isEmpty()) {
            FragmentTransaction old = fragmentManager.beginTransaction();
            if (chartFragment != null) {
                old.remove(chartFragment);
            }
            for (ScrollableFragment f : tabFragments) {
                old.remove(f);
            }
            old.commitAllowingStateLoss();
            tabFragments.clear();
        }
        // The chart goes into R.id.frame without a crosshair and shows goodsType. Both tab
        // fragments share R.id.framelayout, where showTab keeps all but one hidden.
        MinuteHourFragment fragment = new MinuteHourFragment();
        chartFragment = fragment;
        fragment.setShowCross(false);
        fragment.dispatchVisibility(true);
        fragment.setGoodsCode(goodsType);

        OpsitionDetailsFragment fragment1 = new OpsitionDetailsFragment();
        TradeDetailsFragment fragment2 = new TradeDetailsFragment();

        priceListener = fragment1;
        filterListener = fragment2;

        tabFragments.add(fragment1);
        tabFragments.add(fragment2);
        // All three fragments are added in one transaction before showTab issues its show/hide
        // transaction.
        fragmentManager.beginTransaction().add(R.id.frame, fragment).add(R.id.framelayout, fragment1).add(R.id.framelayout, fragment2).commitAllowingStateLoss();
        showTab(currentTab);
    }

    private void hideAllFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            transaction.hide(tabFragments.get(i));
        }
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.pay, R.id.tv_has_remind, R.id.tv_remind, R.id.buy_up, R.id.buy_down, R.id.frame, R.id.tv_opsition_details, R.id.tv_trade_details, R.id.filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay:
                startActivity(TransferAccountAcitivity.class);
                break;
            case R.id.tv_has_remind:
                showRemindDialog(mTvHasRemind.getText().toString());
                break;
            case R.id.tv_remind:
                showRemindDialog("");
                break;
            case R.id.buy_up:
                // Guests go through LoginGuanggui.isLogin with "-99", and no order screen opens.
                if(needLogin) {
                    LoginGuanggui.isLogin(this,"-99");
                    return;
                }
                Bundle b = new Bundle();
                // buy_up passes type "2" to the order screen and buy_down passes "1".
                b.putString("type","2");
                startActivity(GuangguiTraderOrderActivity.class,b);
                break;
            case R.id.buy_down:
                if(needLogin) {
                    LoginGuanggui.isLogin(this,"-99");
                    return;
                }
                Bundle b1 = new Bundle();
                b1.putString("type","1");
                startActivity(GuangguiTraderOrderActivity.class,b1);
                break;
            case R.id.frame:
                Bundle bundle = new Bundle();
                bundle.putString("goodsType","XAG1");
                // Request code 1099. onActivityResult compares the result code, not the request
                // code, against the same number.
                startActivityForResult(KLineMarketActivity.class,bundle,1099);
                break;
            case R.id.tv_opsition_details:
                currentTab = 0;
                updateTabStyle(currentTab);
                // Tapping the tab that is already showing reloads its data instead of running the
                // transaction again.
                if(tabFragments.get(currentTab).isHidden()) {
                    showTab(currentTab);
                } else {
                    priceListener.onRefreshData();
                }
                // The date filter applies only to trade history, so it is hidden on the positions
                // tab.
                mFilter.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_trade_details:
                currentTab = 1;
                updateTabStyle(currentTab);
                if(tabFragments.get(currentTab).isHidden()) {
                    showTab(currentTab);
                }else {
                    filterListener.onRefreshData();
                }
                mFilter.setVisibility(View.VISIBLE);
                // Resets to the unselected filter image, even though the date range chosen earlier
                // stays stored.
                mFilter.setImageResource(R.mipmap.filter);
                break;
            case R.id.filter:
                showDateFilter();
                break;
        }
    }

    private void showDateFilter(){
        final DateDialog dialog = new DateDialog(getActivity());
        dialog.show();
        dialog.setBirthdayListener(new DateDialog.OnBirthListener() {
            @Override
            public void onClick(String startDate, String endDate) {
                // When compareDate returns true, the toast says the end date cannot be earlier
                // than the start date, and the dialog stays open for another choice.
                if(DateUtil.compareDate(startDate,endDate)){
                    ToastUtils.showShort("结束日期不能早于开始日期");
                    return;
                }
                GuangguiTradeFragment.this.startDate = startDate;
                // Same rule as initDates: the stored end is the day after the one chosen.
                GuangguiTradeFragment.this.endDate = DateUtil.getNextDay(endDate);
                filterListener.onFilter(GuangguiTradeFragment.this.startDate,GuangguiTradeFragment.this.endDate);
                dialog.dismiss();
                mFilter.setImageResource(R.mipmap.filter_choose);
            }
        });
    }

    @Override
    public void netError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
        getContext().unregisterReceiver(receiver);
    }

    /**
     * Unhiding restarts polling right away, shows the current tab again and rereads the reminder.
     * Hiding stops polling and hides both tabs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            handler.post(refreshTask);
            showTab(currentTab);
            refreshRemind();
        } else {
            handler.removeCallbacks(refreshTask);
            hideAllFragments();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed but hidden does not poll; onHiddenChanged starts polling when
        // it is shown.
        if(!isHidden()) {
            handler.post(refreshTask);
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    /**
     * Removes this goods' reminder and switches back to the "set reminder" view. It dismisses
     * remindDialog, so the dialog must already have been created.
     */
    public void cancelRemind() {
        App.remindMap.remove(GoodsType.getGoodsName(goodsType));
        mTvRemind.setVisibility(View.VISIBLE);
        mTvHasRemind.setVisibility(View.GONE);
        remindDialog.dismiss();
    }

    public void updatePrice(NewPriceBean price) {
        // If today price, closing price or state is missing, the whole update is dropped and no
        // view changes. State "0" shows the closed views in place of the normal quote.
        if(price.getData().getData().getTodayPrice() == null || price.getData().getData().getClosingPrice() == null || price.getData().getData().getState() == null) {
            return;
        }
        if("0".equals(price.getData().getData().getState())) {
            mLayoutNormal.setVisibility(View.GONE);
            mTvClose.setVisibility(View.VISIBLE);
            mImgClose.setVisibility(View.VISIBLE);
        } else {
            mLayoutNormal.setVisibility(View.VISIBLE);
            mTvClose.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
        }

        // Change and percent are measured against the closing price. For example, today 4520 and
        // closing 4500 give "+20" and 20*100/4500 ≈ 0.444, formatted by getFloatStr2. A change of
        // exactly 0 still takes the rising colour and "+". A fall gets no added sign.
        currentPrice = NumberUtils.getInteger(price.getData().getData().getTodayPrice());
        int closing = NumberUtils.getInteger(price.getData().getData().getClosingPrice());

        if(currentPrice-closing>=0) {
            mTvNewtPrice.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvRise.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvRisePercent.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvRise.setText("+"+NumberUtils.getIntegerStr(currentPrice-closing));
            mTvRisePercent.setText("+"+ NumberUtils.getFloatStr2((currentPrice-closing)*100d/closing)+"%");
        } else {
            mTvNewtPrice.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvRise.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvRisePercent.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvRise.setText(NumberUtils.getIntegerStr(currentPrice-closing));
            mTvRisePercent.setText(NumberUtils.getFloatStr2((currentPrice-closing)*100d/closing)+"%");
        }

        mTvNewtPrice.setText(NumberUtils.getIntegerStr(currentPrice));
        mTvHigh.setText(NumberUtils.getIntegerStr(price.getData().getData().getHighestPrice()));
        mTvLow.setText(NumberUtils.getIntegerStr(price.getData().getData().getFloorPrice()));
        // The positions tab gets every new price. An open reminder dialog shows the same price.
        priceListener.onUpdatePrice(currentPrice);
        if(remindDialog!=null&&remindDialog.isShowing()){
            remindPriceView.setText(NumberUtils.getIntegerStr(currentPrice));
        }

        // Caches high, low, open and close under keys that start with goodsType, such as
        // "XAG1high".
        KLineSPUtils.setString(getContext(),goodsType+"high",NumberUtils.getIntegerStr(price.getData().getData().getHighestPrice()));
        KLineSPUtils.setString(getContext(),goodsType+"low",NumberUtils.getIntegerStr(price.getData().getData().getFloorPrice()));
        KLineSPUtils.setString(getContext(),goodsType+"open",NumberUtils.getIntegerStr(price.getData().getData().getOpeningPrice()));
        KLineSPUtils.setString(getContext(),goodsType+"close",NumberUtils.getIntegerStr(price.getData().getData().getClosingPrice()));

    }

    /**
     * Stores s as this goods' reminder, shows it and dismisses the dialog that showRemindDialog
     * created.
     */
    public void saveRemind(String s) {
        mTvHasRemind.setText(s);
        App.remindMap.put(GoodsType.getGoodsName(goodsType),s);
        mTvHasRemind.setVisibility(View.VISIBLE);
        mTvRemind.setVisibility(View.GONE);
        remindDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1099 reloads the reminder; other results are ignored.
        if(resultCode == 1099) {
            refreshRemind();
        }
    }

    /**
     * Switches to the positions tab and refreshes it, but does not change currentTab. A later
     * unhide therefore shows currentTab again.
     */
    class OpsitionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if("opsition".equals(intent.getAction())) {
                updateTabStyle(0);
                showTab(0);
                priceListener.onRefreshData();
                refreshRemind();
                mFilter.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An empty amount or the literal string "null" is shown as "--".
     */
    public void setAmount(boolean isGuest, String amount) {
        this.needLogin = isGuest;
        if(TextUtils.isEmpty(amount) || "null".equals(amount)) {
            amount = "--";
        }
        mTvAmount.setText(amount);
    }

}
