/*
 * Shows the live quote screen for one goods code: a price header, seven chart tabs, a price-remind
 * bar and buy-up, buy-down and position buttons. initView reads the code from the intent, then,
 * after the decor view posts, starts refreshTask, which polls the presenter for the newest price
 * every second, and initTask, which runs loadAll once to build fragments, listeners and the
 * receiver and to request assets and positions. The View2 callbacks write the results into shared
 * fields: needLogin, pendingDirection, closeTexts, lastPrice and hasCoupon. The buy buttons read
 * needLogin to choose between opening an order and starting the exchange's login flow. onDestroy
 * stops the polling, unregisters the receiver and cancels the presenter.
 */
package com.ralvato.calftrader.ui.trade.quotation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.mvp.DataProvider;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnHgLoginListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnKLineRefreshListener;
import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnZjLoginListener;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.model.TradeRatioModel;
import com.ralvato.calftrader.ui.trade.adapter.KChartFragmentAdapter;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceBean;
import com.ralvato.calftrader.ui.trade.bean.KLineBean;
import com.ralvato.calftrader.ui.trade.bean.LXCouponsBean;
import com.ralvato.calftrader.ui.trade.bean.MinuteHourBean;
import com.ralvato.calftrader.ui.trade.ckchart.utils.KLineChartController;
import com.ralvato.calftrader.ui.trade.ckchart.widget.OnTabSelectListener;
import com.ralvato.calftrader.ui.trade.ckchart.widget.SlidingTabLayout;
import com.ralvato.calftrader.ui.trade.ckchart.widget.ViewPagerEx;
import com.ralvato.calftrader.ui.trade.order.TradeOrderActivity;
import com.ralvato.calftrader.ui.trade.quotation.kline.KLineFragment;
import com.ralvato.calftrader.ui.trade.quotation.lightning.LightningFragment;
import com.ralvato.calftrader.ui.trade.quotation.minute.MinuteHourFragment;
import com.ralvato.calftrader.ui.trade.widget.remind.RemindItemViewModel;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AnimUtils;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ForwardUtils;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.LoginHgCheck;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.ralvato.calftrader.utils.LoginZjCheck;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.NumberFilterEditText;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KLineMarketActivity extends BaseActivity implements KLineMarketContract.View2 {

    /**
     * Bound views from activity_k_line_market; showNewPrice rewrites the header fields (new, open,
     * close, high, low, rise, time) on each price update.
     */
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_new_price)
    TextView mTvNewPrice;
    @BindView(R.id.tv_rise)
    TextView mTvRise;
    @BindView(R.id.tv_rise_percent)
    TextView mTvRisePercent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.img_arrow)
    ImageView mImgArrow;
    @BindView(R.id.tv_open_price)
    TextView mTvOpenPrice;
    @BindView(R.id.tv_close_price)
    TextView mTvClosePrice;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_low)
    TextView mTvLow;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPagerEx mViewPager;
    @BindView(R.id.buy_up)
    TextView mBuyUp;
    @BindView(R.id.buy_down)
    TextView mBuyDown;
    @BindView(R.id.opsition)
    TextView mPosition;
    @BindView(R.id.tv_store_num)
    TextView mTvStoreNum;
    @BindView(R.id.txt_open)
    TextView mTxtOpen;
    @BindView(R.id.txt_close)
    TextView mTxtClose;
    @BindView(R.id.txt_height)
    TextView mTxtHeight;
    @BindView(R.id.txt_low)
    TextView mTxtLow;
    @BindView(R.id.txt_rise)
    TextView mTxtRise;
    @BindView(R.id.txt_rise_percent)
    TextView mTxtRisePercent;
    @BindView(R.id.activity_guang_yin_k)
    LinearLayout mActivityGuangYinK;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    /**
     * The mTvChoose* fields fill the panel that replaces the tab bar while a K-line candle is
     * touched.
     */
    @BindView(R.id.tv_choose_close)
    TextView mTvChooseClose;
    @BindView(R.id.tv_choose_low)
    TextView mTvChooseLow;
    @BindView(R.id.tv_choose_height)
    TextView mTvChooseHeight;
    @BindView(R.id.tv_choose_open)
    TextView mTvChooseOpen;
    @BindView(R.id.tv_choose_rise)
    TextView mTvChooseRise;
    @BindView(R.id.tv_choose_rise_percent)
    TextView mTvChooseRisePercent;
    /**
     * Shown in place of mTabLayout while a K-line value is selected; hidden again by
     * onNothingSelected.
     */
    @BindView(R.id.layout_choose)
    RelativeLayout mLayoutChoose;
    @BindView(R.id.tv_choose_minute_line)
    TextView mTvChooseMinuteLine;
    /**
     * Minute-line counterpart of mLayoutChoose, also swapped with the tab bar.
     */
    @BindView(R.id.layout_choose_minute_line)
    LinearLayout mLayoutChooseMinuteLine;
    /**
     * Market-closed notice container, shown only when the price state is "0".
     */
    @BindView(R.id.ll_close)
    LinearLayout mllClose;
    @BindView(R.id.layout_opsition)
    View mLayoutOpsition;
    /**
     * Holds the buy buttons; tradeBar's view is inserted at index 0, and the whole row is hidden
     * while the market is closed.
     */
    @BindView(R.id.layout_trade)
    LinearLayout mLayoutTrade;
    /**
     * Its background switches between the rising and falling gradients when the open-market price
     * moves.
     */
    @BindView(R.id.layout_head)
    LinearLayout mLayoutHead;

    /**
     * Assigned in initTradeBar during loadAll, so showNewPrice and PriceClockReceiver need loadAll
     * to have run before they use it.
     */
    private RemindItemViewModel tradeBar;
    private NumberFilterEditText numberInput;

    /**
     * 接收价格提醒广播
     */
    private PriceClockReceiver priceReceiver;
    /**
     * Stays null until registerPriceReceiver runs; onDestroy checks it, so an activity destroyed
     * before loadAll skips unregistering.
     */
    private LocalBroadcastManager broadcastManager;

    /**
     * lastPrice keeps the previous open-market price, and showNewPrice compares newPrice with it
     * to pick the arrow direction; it starts at 0, so the first positive price counts as a rise.
     */
    private double newPrice, lastPrice;

    /**
     * The direction passed to the latest showError; checkLogin replays this value, not the tapped
     * button's direction.
     */
    private String pendingDirection;
    /**
     * When true, buy taps start a login check instead of an order; set from showLoginState,
     * showError for HG, and the login success and error callbacks.
     */
    private boolean needLogin;
    /**
     * Closed-market texts keyed by goods code, delivered by showAssets; null until then, which
     * showNewPrice guards against.
     */
    private Map<String, String> closeTexts;
    /**
     * Index order matters: 0 is the minute fragment, 1 the lightning chart, and 2 to 6 are
     * KLineFragments whose chart type is the index as a string (5, 15, 30 and 60 minutes, then
     * daily).
     */
    private String tabTitles[] = new String[]{
            "分时", "闪电图", "5分", "15分", "30分", "60分", "日线"
    };

    /**
     * Created with the activity on the main thread, so both runnables run on the UI thread and may
     * touch views directly.
     */
    private Handler handler = new Handler();
    private OnKLineRefreshListener refreshListener;
    private LightningFragment lightningFragment;
    private QuotationPresenter presenter = new QuotationPresenter(this);

    /**
     * Polls the latest price and reposts itself 1000 ms after each run, so it repeats until
     * onDestroy removes it from the handler.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            presenter.queryNewPrice(goodsType);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Runs loadAll once; it is posted after refreshTask, so the first price query is queued ahead
     * of the initial setup.
     */
    private Runnable initTask = new Runnable() {
        @Override
        public void run() {
            loadAll();
        }
    };

    /**
     * Defaults used when the intent has no extras; in that case exchange and goodsName are not
     * derived again from goodsType.
     */
    private String goodsType = "S";
    private String exchange = "LX";
    private String goodsName = "华银饰";
    /**
     * Cleared after the first price that passes showNewPrice's null check, so the KLineSPUtils
     * snapshot is written only once per activity.
     */
    private boolean firstLoad = true;

    /**
     * Set only by loadCoupons' callbacks; it decides whether the buy buttons read as coupon
     * purchases.
     */
    private boolean hasCoupon = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_k_line_market;
    }

    /**
     * Ignores the caller's flag and always passes true, keeping only the colour argument.
     */
    @Override
    protected void onSetStatusBar(boolean isStatusBar, int color) {
        super.onSetStatusBar(true, color);
    }

    @Override
    public void initView() {
        // With extras present, goodsType defaults to "S" when the key is missing, and the exchange
        // and display name are derived from it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsType = bundle.getString("goodsType", "S");
            exchange = GoodsType.getExchange(goodsType);
            goodsName = GoodsType.getGoodsName(goodsType);
            // The hold-position label follows the exchange; any other exchange keeps the layout's
            // own text.
            if ("LX".equals(exchange)) {
                mPosition.setText(getString(R.string.lx_hold_position));
            } else if ("ZJWL".equals(exchange)) {
                mPosition.setText(getString(R.string.zjwl_hold_position));
            } else if ("HG".equals(exchange)) {
                mPosition.setText(getString(R.string.hg_hold_position));
            }
        }
        mTitleBar.setTitle(goodsName);
        // View.post defers the start until the decor view is attached; refreshTask is queued
        // before initTask, so the price polling starts first.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(refreshTask);
                handler.post(initTask);
            }
        });
    }

    /**
     * Order matters for tradeBar: initTradeBar must run before registerPriceReceiver and the
     * refreshRemindState call below, because both depend on it.
     */
    private void loadAll() {
        requestQuote();
        initFragments();
        initTradeBar();
        bindListeners();
        registerPriceReceiver();
        requestSession();
        tradeBar.refreshRemindState();
        presenter.refresh();
    }

    /**
     * The DataProvider reads the goodsType field on each get() call rather than capturing its
     * value.
     */
    private void initTradeBar() {
        tradeBar = new RemindItemViewModel(this, new DataProvider() {
            @Override
            public Object get() {
                return getGoodsType();
            }

            public String getGoodsType() {
                return goodsType;
            }
        }, 1005);
        tradeBar.refreshRemindState();
        // The bar gets wrap-content width, a 60 dp height, a 3 dp top margin and vertical
        // centring, and it sits first in mLayoutTrade, ahead of the buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DeviceUtils.dip2px(this, 60));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(0, AndroidUtil.dip2px(this, 3), 0, 0);
        mLayoutTrade.addView(tradeBar.view, 0, params);
    }

    /**
     * Requests the account assets for the goods' exchange with the stored login id and session
     * (LX, ZJWL) or token (HG); any other exchange sends no request.
     */
    private void requestSession() {

        // The exchange is derived again from goodsType here instead of read from the exchange
        // field.
        if ("LX".equals(GoodsType.getExchange(goodsType))) {
            presenter.queryJnAssets(AndroidUtil.getLxLoginId(this), AndroidUtil.getLxSessionId(this));
        } else if ("HG".equals(GoodsType.getExchange(goodsType))) {
            presenter.queryHgAssets(AndroidUtil.getHgToken(this));
        } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
            presenter.queryJnAssetsSummary(AndroidUtil.getZjLoginId(this), AndroidUtil.getZjSessionId(this));
        }
    }

    /**
     * Despite its name, this queries the user's positions on the exchange; login callbacks call it
     * again so the data refreshes after a successful login.
     */
    private void requestQuote() {
        if ("LX".equals(exchange)) {
            presenter.queryLxPositions(AndroidUtil.getLxLoginId(this), AndroidUtil.getLxSessionId(this));
        } else if ("ZJWL".equals(exchange)) {
            presenter.queryZjwlPositions(AndroidUtil.getZjLoginId(this), AndroidUtil.getZjSessionId(this));
        } else if ("HG".equals(exchange)) {
            presenter.queryHgPositions(AndroidUtil.getHgToken(this));
        }
    }


    /**
     * Listens on the app-local broadcast channel only; the receiver is unregistered in onDestroy.
     */
    private void registerPriceReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralvato.priceClock");
        priceReceiver = new PriceClockReceiver();
        broadcastManager.registerReceiver(priceReceiver, intentFilter);
    }

    /**
     * The back icon sends an analytics event before finishing; selecting a tab only reports an
     * event, since the ViewPager does the page switch itself.
     */
    private void bindListeners() {
        mTitleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportBackEvent();
                finish();
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                reportTabEvent(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabUnselected(int position) {

            }
        });

        setKLineListener();
        setMinuteListener();
    }

    /**
     * Registers on the shared KLineChartController instance, so a later registration replaces this
     * one. While a minute-line point is selected, the tab bar is hidden and the point's price and
     * change are shown.
     */
    private void setMinuteListener() {
        KLineChartController.getInstance().setActivityOnMinuteLineOnTouchListener(new KLineChartController.OnActivityMinuteLineOnTouchListener() {
            @Override
            public void onValueSelected(MinuteHourBean minuteHourBean) {
                if (mLayoutChooseMinuteLine.getVisibility() != View.VISIBLE) {
                    mLayoutChooseMinuteLine.setVisibility(View.VISIBLE);
                    mTabLayout.setVisibility(View.GONE);
                }
                // A null bean keeps the panel visible with its previous text.
                if (minuteHourBean != null) {
                    // A zero change counts as a rise: red with a "+" prefix. A fall shows green,
                    // and the negative number supplies its own sign. getPercent() is a fraction,
                    // so 0.0123 becomes 1.23 before formatting.
                    if (minuteHourBean.getPercent() >= 0) {
                        mTvChooseMinuteLine.setTextColor(getResources().getColor(R.color.color_special_red));
                        // HGNI prices are shown with the two-decimal formatter; every other code
                        // uses the integer formatter.
                        mTvChooseMinuteLine.setText("HGNI".equals(goodsType) ? NumberUtils.getFloatStr2(minuteHourBean.price) + "(+" + NumberUtils.getFloatStr2(minuteHourBean.getPercent() * 100.0) + "%)" :
                                NumberUtils.getIntegerStr(minuteHourBean.price) + "(+" + NumberUtils.getFloatStr2(minuteHourBean.getPercent() * 100.0) + "%)");
                    } else {
                        mTvChooseMinuteLine.setTextColor(getResources().getColor(R.color.color_00ce64));
                        mTvChooseMinuteLine.setText("HGNI".equals(goodsType) ? NumberUtils.getFloatStr2(minuteHourBean.price) + "(" + NumberUtils.getFloatStr2(minuteHourBean.getPercent() * 100.0) + "%)" :
                                NumberUtils.getIntegerStr(minuteHourBean.price) + "(" + NumberUtils.getFloatStr2(minuteHourBean.getPercent() * 100.0) + "%)");
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                mLayoutChooseMinuteLine.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the candle panel for the touched K-line bar. Example: open 4000 and close 4040 give
     * rise 40 and percent 0.01, shown as 1 per cent after the ×100.
     */
    private void setKLineListener() {
        KLineChartController.getInstance().setActivityOnKlineOnTouchListener(new KLineChartController.onActivityKLineOnTouchListener() {
            @Override
            public void onValueSelected(KLineBean kLineBean) {
                if (kLineBean != null) {
                    float rise = kLineBean.close - kLineBean.open;
                    // This is float division, so an open of 0 yields Infinity or NaN instead of
                    // throwing.
                    float percent = rise / kLineBean.open;
                    if (mLayoutChoose.getVisibility() != View.VISIBLE) {
                        mLayoutChoose.setVisibility(View.VISIBLE);
                        mTabLayout.setVisibility(View.GONE);
                    }
                    if ("HGNI".equals(goodsType)) {
                        mTvChooseOpen.setText(NumberUtils.getFloatStr2(kLineBean.open));
                        mTvChooseClose.setText(NumberUtils.getFloatStr2(kLineBean.close));
                        mTvChooseHeight.setText(NumberUtils.getFloatStr2(kLineBean.high));
                        mTvChooseLow.setText(NumberUtils.getFloatStr2(kLineBean.low));
                    } else {
                        mTvChooseOpen.setText(NumberUtils.getIntegerStr(kLineBean.open));
                        mTvChooseClose.setText(NumberUtils.getIntegerStr(kLineBean.close));
                        mTvChooseHeight.setText(NumberUtils.getIntegerStr(kLineBean.high));
                        mTvChooseLow.setText(NumberUtils.getIntegerStr(kLineBean.low));
                    }

                    // A rise of zero or more is coloured red with an explicit "+"; a negative rise
                    // is green and carries its own minus sign.
                    if (rise >= 0) {
                        mTvChooseRise.setTextColor(getResources().getColor(R.color.color_special_red));
                        mTvChooseRisePercent.setTextColor(getResources().getColor(R.color.color_special_red));
                        if ("HGNI".equals(goodsType)) {
                            mTvChooseRise.setText("+" + NumberUtils.getFloatStr2(rise));
                            mTvChooseRisePercent.setText("+" + NumberUtils.getFloatStr2(percent * 100) + "%");
                        } else {
                            mTvChooseRise.setText("+" + NumberUtils.getIntegerStr(rise));
                            mTvChooseRisePercent.setText("+" + NumberUtils.getFloatStr2(percent * 100) + "%");
                        }
                    } else {
                        mTvChooseRise.setTextColor(getResources().getColor(R.color.color_00ce64));
                        mTvChooseRisePercent.setTextColor(getResources().getColor(R.color.color_00ce64));
                        if ("HGNI".equals(goodsType)) {
                            mTvChooseRise.setText(NumberUtils.getFloatStr2(rise));
                            mTvChooseRisePercent.setText(NumberUtils.getFloatStr2(percent * 100) + "%");
                        } else {
                            mTvChooseRise.setText(NumberUtils.getIntegerStr(rise));
                            mTvChooseRisePercent.setText(NumberUtils.getFloatStr2(percent * 100) + "%");
                        }
                    }
                    // Colours open and close against each other: when open is at or above close,
                    // open is red and close green, and the reverse otherwise.
                    if (kLineBean.open >= kLineBean.close) {
                        mTvChooseOpen.setTextColor(getResources().getColor(R.color.color_special_red));
                        mTvChooseClose.setTextColor(getResources().getColor(R.color.color_00ce64));
                    } else {
                        mTvChooseOpen.setTextColor(getResources().getColor(R.color.color_00ce64));
                        mTvChooseClose.setTextColor(getResources().getColor(R.color.color_special_red));
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                mTabLayout.setVisibility(View.VISIBLE);
                mLayoutChoose.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds one fragment per tab title, each given the goods code, and attaches them to the pager
     * and tab layout.
     */
    private void initFragments() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                MinuteHourFragment minuteHourFragment = new MinuteHourFragment();
                minuteHourFragment.dispatchVisibility(false);
                minuteHourFragment.setCrossViewEnabled(true);
                minuteHourFragment.setCode(goodsType);
                // Each assignment to refreshListener replaces the last one, so after the loop it
                // refers to the KLineFragment of the last tab.
                refreshListener = minuteHourFragment;
                list.add(minuteHourFragment);
            } else if (i == 1) {
                lightningFragment = new LightningFragment();
                lightningFragment.setCode(goodsType);
                list.add(lightningFragment);
            } else {
                KLineFragment kLineFragment = new KLineFragment();
                kLineFragment.setSymbol(goodsType);
                // The chart type is the tab index as a string, "2" to "6".
                kLineFragment.setChartType(String.valueOf(i));
                refreshListener = kLineFragment;
                list.add(kLineFragment);
            }
        }
        KChartFragmentAdapter adapter = new KChartFragmentAdapter(getSupportFragmentManager());
        adapter.setTitles(tabTitles);
        adapter.setFragments(list);
        mViewPager.setAdapter(adapter);
        // Computes the tab width in dp so that about 5.7 tabs fit beside a 45 dp margin. Example:
        // a 360 dp wide screen gives (360 − 45) / 5.7 ≈ 55.26, truncated to 55; the indicator is
        // 80 % of that, 44.
        int tabWidth = (int) (DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 45)) / 5.7f);
        mTabLayout.setTabWidth(tabWidth);
        mTabLayout.setIndicatorWidth((int) (tabWidth * 0.8f));
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Each button ignores fast repeated taps. The buy buttons stop when checkLogin has started a
     * login flow; the position button skips the login check and forwards at once.
     */
    @OnClick({R.id.buy_up, R.id.buy_down, R.id.opsition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_up:

                if (DeviceUtils.isFastDoubleClick())
                    return;

                if (checkLogin())
                    return;
                startOrder("up");
                reportBuyEvent();
                break;
            case R.id.buy_down:

                if (DeviceUtils.isFastDoubleClick())
                    return;

                if (checkLogin())
                    return;
                startOrder("down");
                reportSellEvent();
                break;
            case R.id.opsition:

                if (DeviceUtils.isFastDoubleClick())
                    return;

                ForwardUtils.forwardTrade(this, goodsType);
                reportPositionEvent();
                break;
        }
    }


    /**
     * TradeOrderActivity receives the goods code and the direction, "up" or "down".
     */
    private void startOrder(String direction) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsType", goodsType);
        bundle.putString("buy_direction", direction);
        startActivity(TradeOrderActivity.class, bundle);
    }

    /**
     * Returns true whenever needLogin is set, even when the exchange matches none of the three
     * branches, so the caller never opens an order in that state. The login check receives
     * pendingDirection from the last showError, which may be null.
     */
    private boolean checkLogin() {
        if (needLogin) {
            if ("HG".equals(GoodsType.getExchange(goodsType))) {
                checkHgLogin(pendingDirection);
            } else if ("LX".equals(GoodsType.getExchange(goodsType))) {
                checkLxLogin(pendingDirection);
            } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
                checkZjLogin(pendingDirection);
            }
            return true;
        }
        return false;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void netError() {

    }

    /**
     * Both today's price and the closing price must be present; otherwise the update is dropped
     * and the state, including firstLoad, stays as it was.
     */
    @Override
    public void showNewPrice(JNNewPriceBean priceBean) {
        if (priceBean.getData().getData().getTodayPrice() == null || priceBean.getData().getData().getClosingPrice() == null) {
            return;
        }
        // The change is measured against the previous close. Example: 4050 against 4000 gives +50
        // and +1.25 %. A zero close makes the double division give Infinity or NaN.
        newPrice = NumberUtils.getDouble(priceBean.getData().getData().getTodayPrice());
        double lastClosePrice = NumberUtils.getDouble(priceBean.getData().getData().getClosingPrice());
        if (newPrice - lastClosePrice >= 0) {
            // The decimal format depends on the bean's remark here, not on goodsType as in the
            // chart listeners.
            if ("HGNI".equals(priceBean.getData().getData().getRemark())) {
                mTvRise.setText("+" + NumberUtils.getFloatStr2(newPrice - lastClosePrice));
            } else {
                mTvRise.setText("+" + NumberUtils.getIntegerStr(newPrice - lastClosePrice));
            }
            mTvRisePercent.setText("+" + NumberUtils.getFloatStr2((newPrice - lastClosePrice) * 100 / lastClosePrice) + "%");
        } else {
            if ("HGNI".equals(priceBean.getData().getData().getRemark())) {
                mTvRise.setText(NumberUtils.getFloatStr2(newPrice - lastClosePrice));
            } else {
                mTvRise.setText(NumberUtils.getIntegerStr(newPrice - lastClosePrice));
            }
            mTvRisePercent.setText(NumberUtils.getFloatStr2((newPrice - lastClosePrice) * 100 / lastClosePrice) + "%");
        }

        // State "0" is handled as a closed market: the notice is shown, the trade row hidden and
        // the arrow animation cancelled. lastPrice is left unchanged, so the first open price
        // afterwards is compared with the last open price.
        if ("0".equals(priceBean.getData().getData().getState())) {
            mllClose.setVisibility(View.VISIBLE);
            mTvClose.setVisibility(View.VISIBLE);
            mLayoutTrade.setVisibility(View.GONE);
            AnimUtils.cancelDetailAnimation(mImgArrow);
            if (closeTexts != null && !TextUtils.isEmpty(closeTexts.get(goodsType))) {
                mTvClose.setText(DeviceUtils.getText(closeTexts.get(goodsType)));
            }
            mImgClose.setVisibility(View.VISIBLE);
            // lightningFragment is created in initFragments, so this also relies on loadAll having
            // run. The boolean tells the fragment which branch (closed or open) sent the price.
            if (!lightningFragment.isHidden() && !lightningFragment.isDetached()) {
                lightningFragment.updatePrice(priceBean.getData().getData().getTodayPrice(), true);
            }
        } else {
            mllClose.setVisibility(View.GONE);
            mTvClose.setVisibility(View.GONE);
            mLayoutTrade.setVisibility(View.VISIBLE);
            mImgArrow.setVisibility(View.VISIBLE);
            mImgClose.setVisibility(View.GONE);
            // The arrow and background change only when the price moves; an equal price keeps the
            // previous state.
            if (newPrice > lastPrice) {
                AnimUtils.startDetailAnimation(mImgArrow, true,
                        R.mipmap.price_arrow_up_white, R.mipmap.price_arrow_down_withe);
                mLayoutHead.setBackgroundResource(R.drawable.shap_ec5f6a_8157f1);
            } else if (newPrice < lastPrice) {
                AnimUtils.startDetailAnimation(mImgArrow, false,
                        R.mipmap.price_arrow_up_white, R.mipmap.price_arrow_down_withe);
                mLayoutHead.setBackgroundResource(R.drawable.shap_00a3cc_00cc95);
            }
            lastPrice = newPrice;
            if (!lightningFragment.isHidden() && !lightningFragment.isDetached()) {
                lightningFragment.updatePrice(priceBean.getData().getData().getTodayPrice(), false);
            }
        }
        mTvTime.setText(priceBean.getData().getData().getStockTime());

        if ("HGNI".equals(priceBean.getData().getData().getRemark())) {
            mTvNewPrice.setText(NumberUtils.getFloatStr2(priceBean.getData().getData().getTodayPrice()));
            mTvOpenPrice.setText(NumberUtils.getFloatStr2(priceBean.getData().getData().getOpeningPrice()));
            mTvClosePrice.setText(NumberUtils.getFloatStr2(priceBean.getData().getData().getClosingPrice()));
            mTvHeight.setText(NumberUtils.getFloatStr2(priceBean.getData().getData().getHighestPrice()));
            mTvLow.setText(NumberUtils.getFloatStr2(priceBean.getData().getData().getFloorPrice()));
        } else {
            mTvNewPrice.setText(NumberUtils.getIntegerStr(priceBean.getData().getData().getTodayPrice()));
            mTvOpenPrice.setText(NumberUtils.getIntegerStr(priceBean.getData().getData().getOpeningPrice()));
            mTvClosePrice.setText(NumberUtils.getIntegerStr(priceBean.getData().getData().getClosingPrice()));
            mTvHeight.setText(NumberUtils.getIntegerStr(priceBean.getData().getData().getHighestPrice()));
            mTvLow.setText(NumberUtils.getIntegerStr(priceBean.getData().getData().getFloorPrice()));
        }
        tradeBar.setPrice(priceBean.getData().getData().getTodayPrice());
        // Keys join the remark with a suffix; a remark of "HGNI" gives "HGNIhigh", "HGNIlow",
        // "HGNIopen" and "HGNIclose".
        if (firstLoad) {
            KLineSPUtils.setString(KLineMarketActivity.this, priceBean.getData().getData().getRemark() + "high", priceBean.getData().getData().getHighestPrice());
            KLineSPUtils.setString(KLineMarketActivity.this, priceBean.getData().getData().getRemark() + "low", priceBean.getData().getData().getFloorPrice());
            KLineSPUtils.setString(KLineMarketActivity.this, priceBean.getData().getData().getRemark() + "open", priceBean.getData().getData().getOpeningPrice());
            KLineSPUtils.setString(KLineMarketActivity.this, priceBean.getData().getData().getRemark() + "close", priceBean.getData().getData().getClosingPrice());
        }
        firstLoad = false;
    }

    @Override
    public void showPositionInfo(String goodsCode, String info) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * A null or empty balance, or the literal string "null", is shown as "--". The title reads
     * available funds, then the amount, then the currency unit, at 12, 16 and 12 sp.
     */
    @Override
    public void showLoginState(boolean needLogin, String balance) {
        this.needLogin = needLogin;
        setRightTitle("可用资金", !TextUtils.isEmpty(balance) && !"null".equals(balance) ? balance : "--", "元", AndroidUtil.sp2px(this, 12), AndroidUtil.sp2px(this, 16), AndroidUtil.sp2px(this, 12), false);
    }


    /**
     * A positive value switches the buttons to add-position wording and shows the count. Otherwise
     * the coupon lookup runs for LX (tag 1002) and ZJWL (tag 1006), while HG and other exchanges
     * only hide the count.
     */
    @Override
    public void showKLinePeriod(int period) {
        if (period > 0) {
            mBuyUp.setText("加仓买涨");
            mBuyDown.setText("加仓买跌");
            mTvStoreNum.setVisibility(View.VISIBLE);
            mTvStoreNum.setText(NumberUtils.getIntegerStr(period));
        } else {
            if ("LX".equals(GoodsType.getExchange(goodsType))) {
                loadCoupons(AndroidUtil.getLxLoginId(this), AndroidUtil.getLxSessionId(this), goodsType, 1002);
            } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
                loadCoupons(AndroidUtil.getZjLoginId(this), AndroidUtil.getZjSessionId(this), goodsType, 1006);
            }
            mTvStoreNum.setVisibility(View.GONE);
        }
    }

    /**
     * The goodsType parameter shadows the field. The callback changes button text only while both
     * buttons are bound, and only a successful response does so; failures reset hasCoupon but
     * leave the text as it was.
     */
    private void loadCoupons(String id, String token, final String goodsType, final int tag) {
        new TradeRatioModel().requestCouponCount(new HttpResultCallback(LXCouponsBean.class) {
            @Override
            public void getData(BaseEntity data) {
                LXCouponsBean coupons = (LXCouponsBean) data;
                handleCoupons(coupons);
            }

            public void handleCoupons(LXCouponsBean coupons) {
                if (mBuyUp != null && mBuyDown != null) {
                    // Each nested level of the response must be present and the coupon list
                    // non-empty; otherwise there is no coupon.
                    if (coupons != null && coupons.getData() != null && coupons.getData().getData() != null && coupons.getData().getData().getData() != null && coupons.getData().getData().getData().size() > 0) {
                        // For ZJWL (1006) a coupon counts only if its goods code contains the
                        // product suffix of this code (NI, CL or AG). Each non-matching entry sets
                        // false before the scan goes on, and the first match stops it. Any other
                        // tag counts a non-empty list as a coupon.
                        if (tag == 1006) {
                            for (int i = 0; i < coupons.getData().getData().getData().size(); i++) {
                                String code = coupons.getData().getData().getData().get(i).getGoodsCode();
                                if ("ZJWLNI".equals(goodsType) && code.contains("NI")) {
                                    hasCoupon = true;
                                    break;
                                } else if ("ZJWLCL".equals(goodsType) && code.contains("CL")) {
                                    hasCoupon = true;
                                    break;
                                } else if ("ZJWLAG".equals(goodsType) && code.contains("AG")) {
                                    hasCoupon = true;
                                    break;
                                } else {
                                    hasCoupon = false;
                                }
                            }
                        } else {
                            hasCoupon = true;
                        }
                    } else {
                        hasCoupon = false;
                    }
                    if (hasCoupon) {
                        mBuyUp.setText("代金券买涨");
                        mBuyDown.setText("代金券买跌");
                    } else {
                        mBuyUp.setText("买涨");
                        mBuyDown.setText("买跌");
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
                hasCoupon = false;
            }

            @Override
            public void netConnectError() {
                hasCoupon = false;
            }
        }, (Activity) mContext, id, token, goodsType, tag);
    }

    /**
     * Only stores the map; showNewPrice reads it the next time the market is reported closed.
     */
    @Override
    public void showAssets(Map<String, String> closeTexts) {
        this.closeTexts = closeTexts;
    }

    /**
     * 是否需要登录
     */
    @Override
    public void showError(String direction) {
        // The direction is recorded before the attach check, so a later buy tap can replay it even
        // when no dialog is shown now.
        pendingDirection = direction;
        if (!onAttachToWindow) {
            return;
        }
        if ("HG".equals(GoodsType.getExchange(goodsType))) {
            // HG sets needLogin here and runs the check with silentLogin, which suppresses the
            // not-registered toast; the flag is cleared right after the call returns.
            silentLogin = true;
            needLogin = true;
            checkHgLogin(direction);
            silentLogin = false;
        } else if ("LX".equals(GoodsType.getExchange(goodsType))) {
            checkLxLogin(direction);
        } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
            checkZjLogin(direction);
        }
    }

    /**
     * Read only by checkHgLogin; true only within showError's HG branch.
     */
    boolean silentLogin;

    /**
     * An unregistered HG user gets no login flow, just a toast unless silent. On success needLogin
     * is cleared and assets and positions are requested again; on error needLogin is set.
     */
    private void checkHgLogin(String direction) {
        if (!AndroidUtil.isHgRegist(mContext)) {
            if (!silentLogin) {
                ToastUtils.showShort(mContext.getString(R.string.hg_can_not_register));
            }
            return;
        }
        LoginHgCheck.isLogin(this, direction, new OnHgLoginListener() {
            @Override
            public void hgLoginSuccess(String s) {
                needLogin = false;
                requestSession();
                requestQuote();
            }
        }, new OnLoginErrorListener() {
            @Override
            public void loginError() {
                needLogin = true;
            }
        });
    }

    /**
     * Same flow as checkHgLogin without the registration check: success clears needLogin and
     * reloads assets and positions, and an error sets it.
     */
    private void checkLxLogin(String direction) {

        LoginLxCheck.isLogin(this, direction, new OnJnLoginListener() {
            @Override
            public void loginSuccess(String data) {
                needLogin = false;
                requestSession();
                requestQuote();
            }
        }, new OnLoginErrorListener() {
            @Override
            public void loginError() {
                needLogin = true;
            }
        });
    }

    /**
     * ZJWL variant of the same flow, with the same reloads on success and the same flag on error.
     */
    private void checkZjLogin(String direction) {
        LoginZjCheck.isLogin(this, direction, new OnZjLoginListener() {
            @Override
            public void loginSuccess(String s) {
                needLogin = false;
                requestSession();
                requestQuote();
            }
        }, new OnLoginErrorListener() {
            @Override
            public void loginError() {
                needLogin = true;
            }
        });
    }

    /**
     * Builds one spannable of three back-to-back parts. Example: a 4-character label, "100.5" and
     * a 1-character unit give the ranges [0,4), [4,9) and [9,10). AbsoluteSizeSpan(int) sizes are
     * pixels, which is why callers convert from sp.
     */
    private void setRightTitle(String txt1, String txt2, String txt3, int size1, int size2, int size3, boolean needBold) {
        SpannableString ss = new SpannableString(txt1 + txt2 + txt3);
        int start1 = 0;
        int end1 = (txt1).length();
        int start2 = end1;
        int end2 = (txt1 + txt2).length();
        int start3 = end2;
        int end3 = (txt1 + txt2 + txt3).length();

        ss.setSpan(new AbsoluteSizeSpan(size1), start1, end1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体大小
        // The first and third parts are white at alpha 150; the middle part is fully opaque and is
        // the only part that can be bold.
        ss.setSpan(new ForegroundColorSpan(Color.argb(150, 255, 255, 255)), start1, end1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体颜色

        ss.setSpan(new AbsoluteSizeSpan(size2), start2, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体大小
        ss.setSpan(new ForegroundColorSpan(Color.argb(255, 255, 255, 255)), start2, end2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体颜色

        ss.setSpan(new AbsoluteSizeSpan(size3), start3, end3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体大小
        ss.setSpan(new ForegroundColorSpan(Color.argb(150, 255, 255, 255)), start3, end3,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 字体颜色

        if (needBold)
            ss.setSpan(new StyleSpan(Typeface.BOLD), start2, end2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
        mTitleBar.setRightActionText(ss);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's work, clears the static dialog fields of the three login
        // checkers, and removes both runnables so refreshTask stops reposting itself.
        super.onDestroy();
        presenter.cancel();
        LoginLxCheck.mLxLoginDialog = null;
        LoginHgCheck.mHgLoginDialog = null;
        LoginZjCheck.mZjLoginDialog = null;
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler.removeCallbacks(initTask);
        }
        // Unregisters only when loadAll registered the receiver.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(priceReceiver);
        }
    }

    /**
     * For its action with a non-empty "type" extra, it drops that key from App.stringCache and
     * refreshes the remind bar's state.
     */
    class PriceClockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ralvato.priceClock".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                if (!TextUtils.isEmpty(type)) {
                    App.stringCache.remove(type);
                    tradeBar.refreshRemindState();
                }
            }
        }
    }

    /**
     * Tab事件统计
     */
    private void reportTabEvent(int position) {
        // Positions 0 to 5 each map to one event for the codes KC, URP and S; position 6 and all
        // other codes send nothing.
        switch (position) {
            case 0:
                switch (goodsType) {
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_fenshi);
                        break;
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_fenshi);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_fenshi);
                        break;
                }
                break;
            case 1:
                switch (goodsType) {
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_5fen);
                        break;
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_5fen);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_5fen);
                        break;
                }
                break;
            case 2:
                switch (goodsType) {
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_15fen);
                        break;
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_15fen);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_15fen);
                        break;
                }
                break;
            case 3:
                switch (goodsType) {
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_30fen);
                        break;
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_30fen);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_30fen);
                        break;
                }
                break;
            case 4:
                switch (goodsType) {
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_60fen);
                        break;
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_60fen);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_60fen);
                        break;
                }
                break;
            case 5:
                switch (goodsType) {
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_rixian);
                        break;
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_rixian);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_rixian);
                        break;
                }
                break;
        }
    }

    /**
     * Reports the back tap for KC, URP and S only; other codes send no event.
     */
    private void reportBackEvent() {
        switch (goodsType) {
            case "KC":
                UmengUtils.event(this, UmengEnum.tz_jkfkxxq_fanhuianniu);
                break;
            case "URP":
                UmengUtils.event(this, UmengEnum.tz_jnskxxq_fanhuianniu);
                break;
            case "S":
                UmengUtils.event(this, UmengEnum.tz_jddkxxq_fanhui);
                break;
        }
    }

    /**
     * Reports the position-button tap for the same three codes.
     */
    private void reportPositionEvent() {
        switch (goodsType) {
            case "KC":
                UmengUtils.event(this, UmengEnum.tz_jkfkxxq_chicangxiangqing);
                break;
            case "URP":
                UmengUtils.event(this, UmengEnum.tz_jnskxxq_chicangxiangqing);
                break;
            case "S":
                UmengUtils.event(this, UmengEnum.tz_jddkxxq_chicangxiangqing);
                break;
        }
    }

    /**
     * Reports a buy-down tap after startOrder has run; taps cut short by the login check are not
     * reported.
     */
    private void reportSellEvent() {
        switch (goodsType) {
            case "KC":
                UmengUtils.event(this, UmengEnum.tz_jkfkxxq_maidieanniu);
                break;
            case "URP":
                UmengUtils.event(this, UmengEnum.tz_jnskxxq_maidieanniu);
                break;
            case "S":
                UmengUtils.event(this, UmengEnum.tz_jddkxxq_maidie);
                break;
        }
    }

    /**
     * Reports a buy-up tap after startOrder has run, with the same login-check exception as the
     * buy-down event.
     */
    private void reportBuyEvent() {
        switch (goodsType) {
            case "KC":
                UmengUtils.event(this, UmengEnum.tz_jkfkxxq_maizhanganniu);
                break;
            case "URP":
                UmengUtils.event(this, UmengEnum.tz_jnskxxq_maizhanganniu);
                break;
            case "S":
                UmengUtils.event(this, UmengEnum.tz_jddkxxq_maizhang);
                break;
        }
    }
}
