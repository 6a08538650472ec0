/*
 * Builds a trading page from view models stacked in mLLcontainer: tabs and accounts at index 0,
 * quote at 1, market array at 2, closed-market status at 3, position ratio at 4, and tipLayout
 * with the reminder and order views at 5, plus one view in mScrollableLayout. The tab view model
 * reports prices, statuses and the market list as events. The first loaded price list or a tab
 * click sets currentRemark, bourseType and selectedIndex, and refreshViews pushes that choice to
 * the dependent views. The parent calls dispatchVisibility and pause to start and stop refreshing,
 * and local broadcasts update logins, reminders and order-button texts.
 */
package com.ralvato.calftrader.ui.trade.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.callback.OnLXChooseListener;
import com.ralvato.calftrader.model.BooleanHolder;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.DataProvider;
import com.ralvato.calftrader.mvp.ViewEventListener;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.trade.quotation.common.PagerFragment;
import com.ralvato.calftrader.ui.trade.widget.ScrollableLayout;
import com.ralvato.calftrader.ui.trade.widget.remind.RemindItemViewModel;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.viewmodel.BuyUpOrBuyDownViewModel;
import com.ralvato.calftrader.viewmodel.BuyUpOrBuyDownViewModel.BuyUpOrBuyDownInputData;
import com.ralvato.calftrader.viewmodel.CloseMarketViewModel;
import com.ralvato.calftrader.viewmodel.InvestPositionViewModel;
import com.ralvato.calftrader.viewmodel.MarketViewModel;
import com.ralvato.calftrader.viewmodel.MinuteHourViewModel;
import com.ralvato.calftrader.viewmodel.PositionRatioViewModel;
import com.ralvato.calftrader.viewmodel.PositionRatioViewModel.PositionRatioData;
import com.ralvato.calftrader.viewmodel.TradeViewModel;
import com.ralvato.calftrader.viewmodel.TradeViewModel.OutClickData;
import com.ralvato.calftrader.widget.HtTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易逻辑
 */
public class LXTradeFragment extends PagerFragment implements OnLXChooseListener, TradeContract.TradeView {

    private static final String TAG = "LXTradeFragment";

    /**
     * Assigned by LXTradeFragment_ViewBinding and set back to null by its unbind, so they are
     * usable only while that binding is live.
     */
    @BindView(R.id.ll_container) LinearLayout mLLcontainer;
    @BindView(R.id.scrollable_layout_lx) ScrollableLayout mScrollableLayout;
    @BindView(R.id.titlebar) HtTitleBar mHtTitleBar;
    /**
     * Built with this fragment as its view; initView uses it to subscribe every code in
     * marketCodes and lxCodes, and onDestroyView cancels it.
     */
    private LXTradePresenter presenter = new LXTradePresenter(this);
    // refreshes every second while not paused
    private Handler handler = new Handler();
    /**
     * Each run refreshes the reminder state and the tab view, then queues itself again; once
     * paused is true a run does nothing and the chain ends.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                if (todayPriceView != null) {
                    todayPriceView.refreshRemindState();
                }
                tabView.refresh(true);
                // Removing before re-posting keeps a single queued copy, even if
                // dispatchVisibility has already posted the runnable.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Starts at 1002, the account code dispatchVisibility uses for goods outside ZJWL. It is
     * replaced when a product is picked, either from GoodsType.getBourseType or from the clicked
     * tab's marketType.
     */
    private int bourseType = 1002;
    /**
     * These three maps are replaced whole, never merged, each time the tab view model sends the
     * matching event; marketMap is keyed by remark and read in updateQuote.
     */
    private Map<String, String> newPriceMap = new HashMap<>();
    private Map<String, String> statusMap = new HashMap<>();
    private Map<String, JNNewPriceListBean.DataBeanX.DataBean.DataListBean> marketMap = new HashMap<>();
    /**
     * Null until the tab view sends EVENT_GET_MARKET_ARRAY; while it is null or empty, onChoose
     * falls back to index 0.
     */
    private ArrayList<String> marketArray;

    /**
     * Index of the chosen product in marketArray, passed to marketArrayView and to
     * tabView.checkProduct.
     */
    private int selectedIndex = 0;

    /**
     * Inflated in initView before the reminder and order views are added into it; it is shown only
     * while the quote view reports the market open.
     */
    LinearLayout tipLayout;
    /**
     * Set by pause and cleared by dispatchVisibility when the fragment is not hidden;
     * refreshRunnable stops rescheduling while it is true.
     */
    boolean paused;
    private LocalBroadcastManager localBroadcastManager;
    private LXTradeFragment.LXBroadcastReceiver receiver;
    /**
     * Set when the quote view reports the market closed, so that the next open report restarts the
     * market array refresh once and then clears the flag.
     */
    private boolean pendingOpenRefresh;
    /**
     * Lets only the first non-empty price list, live or cached, choose the starting product.
     * Nothing in this class resets it, so later lists leave the current choice alone.
     */
    private boolean dataLoaded;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trade_lx;
    }

    /**
     * Used when the parent is shown again: without force, only the account of the current
     * product's exchange is reloaded.
     */
    public void resume() {
        dispatchVisibility(false);
    }

    /**
     * The title animation starts even while the fragment is hidden; everything else runs only when
     * it is visible. With force, both the 1002 and 1006 accounts reload; otherwise one is picked
     * from currentRemark's exchange.
     */
    public void dispatchVisibility(boolean force) {
        if (mHtTitleBar != null) {
            mHtTitleBar.startAnimation();
        }
        if (!isHidden()) {
            if (!TextUtils.isEmpty(currentRemark) && marketArrayView != null) {
                marketArrayView.startRefresh(currentRemark);
            }
            if (tabView != null) {
                if (force) {
                    tabView.reloadAccount(1002);
                    tabView.reloadAccount(1006);
                } else {
                    int type = 1002;
                    // Example: if GoodsType.getExchange(currentRemark) returns "ZJWL", account
                    // 1006 reloads; any other result reloads 1002.
                    if ("ZJWL".equals(GoodsType.getExchange(currentRemark))) {
                        type = 1006;
                    }
                    tabView.reloadAccount(type);
                }
            }
            paused = false;
            // Removing before posting keeps one refresh chain; the post runs the first refresh on
            // the next looper turn, and it then repeats every second.
            handler.removeCallbacks(refreshRunnable);
            handler.post(refreshRunnable);
            if (minuteHourView != null) {
                minuteHourView.setNeedRefresh(true);
                minuteHourView.refreshCurrentFragment();
            }
        }
    }

    /**
     * Mirror of dispatchVisibility: stops the title animation, the market array refresh, the
     * position flicker and the one-second loop, and tells the view model in mScrollableLayout to
     * stop refreshing and reset.
     */
    public void pause() {
        if (mHtTitleBar != null) {
            mHtTitleBar.stopAnimation();
        }
        if (!TextUtils.isEmpty(currentRemark) && marketArrayView != null) {
            marketArrayView.stopRefresh(currentRemark);
        }
        paused = true;
        handler.removeCallbacks(refreshRunnable);
        if (positionView != null) {
            positionView.stopFlicker();
        }
        if (minuteHourView != null) {
            minuteHourView.setNeedRefresh(false);
            minuteHourView.resetFragments();
        }
    }

    /**
     * Registers with EventBus (undone in onDestroyView) and subscribes market codes through the
     * presenter. It then builds the views in the order of their container indices and registers
     * receivers last, once every view they touch exists.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Log.d(TAG, "initView: ");
        if (eventSources == null) {
            eventSources = new ArrayList<>();
        }

        // "AG" is in both arrays, so both loops subscribe it.
        for (String market : marketCodes) {
            presenter.subscribeMarket(market);
        }
        for (String lxCode : lxCodes) {
            presenter.subscribeMarket(lxCode);
        }
        // Must be inflated before addTodayPriceView and addOrderView, which add their views into
        // it; the null root leaves its layout params to be set when it joins mLLcontainer.
        tipLayout = (LinearLayout) View.inflate(getActivity(), R.layout.fragment_tip_up_dwon, null);
        addTabView();
        addPriceView();
        addMarketArrayView();
        addStatusView();
        addPositionView();
        addTodayPriceView();
        addOrderView();
        addMinuteHourView();

        registerReceivers();
    }

    /**
     * Unlike the other add methods it has no null check, so each call adds a new view;
     * refreshViews calls it only when minuteHourView is null. The view fills mScrollableLayout at
     * child index 3.
     */
    private synchronized void addMinuteHourView() {
        minuteHourView = new InvestPositionViewModel(getActivity(), bourseType, mScrollableLayout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        mScrollableLayout.addView(minuteHourView.view, 3, layoutParams);
    }

    /**
     * The tab view model is the page's data source: onEvent stores the maps it loads and forwards
     * them, and onViewEvent applies a tab click.
     */
    private synchronized void addTabView() {
        ViewEventListener tabViewListener = new ViewEventListener() {
            @Override
            public void onEvent(BaseViewModel viewModel, String eventName, Object eventData) {
                if ("EVENT_GET_MARKET_MAP".equals(eventName)) {
                    marketMap = (Map<String, JNNewPriceListBean.DataBeanX.DataBean.DataListBean>) eventData;
                    updateQuote();
                } else if ("EVENT_GET_STATUS_MAP".equals(eventName)) {
                    statusMap = (Map<String, String>) eventData;
                    // These branches assume minuteHourView, todayPriceView and marketArrayView
                    // already exist; initView creates them right after the tab view.
                    minuteHourView.updateStatus(statusMap);
                } else if ("EVENT_GET_NEW_PRICE_MAP".equals(eventName)) {
                    newPriceMap = (Map<String, String>) eventData;
                    minuteHourView.updatePrice(newPriceMap);
                } else if ("EVENT_TODAY_PRICE".equals(eventName)) {
                    todayPriceView.setPrice((String) eventData);
                } else if ("EVENT_GET_MARKET_ARRAY".equals(eventName)) {
                    marketArray = (ArrayList<String>) eventData;
                    marketArrayView.setParam(marketArray);

                } else if ("IS_REFRESH_DATA_SUCCESS".equals(eventName)
                        || "IS_REFRESH_DATA_HASCACHE".equals(eventName)) {
                    // Live and cached results share this branch; once the first product is chosen,
                    // further lists are ignored.
                    if (dataLoaded) return;
                    JNNewPriceListBean newPriceListBean = (JNNewPriceListBean) eventData;
                    if (newPriceListBean != null) {
                        // Only the bean and the list are null-checked, so the getData chain itself
                        // must be non-null.
                        List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> dataList = newPriceListBean.getData().getData().getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            // Example: for a list of three goods, the first one's remark becomes
                            // currentRemark, index 0 is selected, and bourseType comes from that
                            // remark.
                            selectedIndex = 0;
                            // Resetting closeoutLevel lets any positive level in the next closeout
                            // broadcast update the order texts for the newly chosen product.
                            closeoutLevel = 0;
                            currentRemark = dataList.get(0).getRemark();
                            minuteHourView.setProductCode(currentRemark);
                            bourseType = GoodsType.getBourseType(currentRemark);
                            refreshViews();
                            dataLoaded = true;
                        }
                    }
                }
            }

            @Override
            public void onViewEvent(BaseViewModel viewModel, View view, Object eventData) {
                // The click data carries the tab position, market remark and market type, which
                // replace the current selection before refreshViews runs.
                OutClickData clickData = (OutClickData) eventData;
                selectedIndex = clickData.position;
                closeoutLevel = 0;
                currentRemark = clickData.market;
                minuteHourView.setProductCode(currentRemark);
                bourseType = clickData.marketType;
                refreshViews();
            }
        };

        tabView = new TradeViewModel(getActivity());
        tabView.setListener(tabViewListener);
        mLLcontainer.addView(tabView.view, 0);
    }

    /**
     * Creates any missing view before using it, then pushes the current remark, index and
     * bourseType into each. updateQuote follows addPriceView because it resets priceView.
     */
    private void refreshViews() {
        if (priceView == null) {
            addPriceView();
        }
        updateQuote();
        if (marketArrayView == null) {
            addMarketArrayView();
        }
        marketArrayView.setCurrentPage(selectedIndex);
        if (statusView == null) {
            addStatusView();
        }
        if (positionView == null) {
            addPositionView();
        }
        positionView.setParamPage(currentRemark, bourseType, true);
        if (todayPriceView == null) {
            addTodayPriceView();
        }
        // todayPriceView reads currentRemark through its provider, so only its page and reminder
        // state need updating here.
        todayPriceView.setPage(bourseType);
        todayPriceView.refreshRemindState();
        if (orderView == null) {
            addOrderView();
        }
        orderView.setPage(bourseType, false);
        if (minuteHourView == null) {
            addMinuteHourView();
        }
        minuteHourView.setPage(bourseType, false);
    }

    private synchronized void addPriceView() {
        if (priceView == null) {
            // MarketViewModel pulls the current goods through this provider's get, which delegates
            // to resolveGoods.
            priceView = new MarketViewModel(getActivity(), new DataProvider() {
                @Override
                public Object get() {
                    return resolveGoods();
                }

                // caches the goods in the model or parses them from it for the current remark
                public JNNewPriceListBean.DataBeanX.DataBean.DataListBean resolveGoods() {
                    // Goods in hand are saved in the model's cache under currentRemark; otherwise
                    // they are parsed from that cache. Returns null when nothing is cached and
                    // currentRemark is empty.
                    if (currentGoods != null) {
                        if (priceView != null && !TextUtils.isEmpty(currentRemark)) {
                            priceView.dispatchProvided(currentGoods, currentRemark);
                        }
                    } else {
                        if (priceView != null && !TextUtils.isEmpty(currentRemark)) {
                            currentGoods = (JNNewPriceListBean.DataBeanX.DataBean.DataListBean) priceView.parseFromModel(currentRemark);
                        }
                    }
                    return currentGoods;
                }
            });

            ViewEventListener priceViewListener = new ViewEventListener() {
                @Override
                public void onEvent(BaseViewModel viewModel, String eventName, Object eventData) {
                    // Only events whose key matches priceView's key act here; events from other
                    // view models are ignored.
                    if (viewModel.key.equals(priceView.key)) {
                        if ("EVENT_IS_OPEN_MARKET".equals(eventName)) {
                            // Open market: the status view is hidden, tipLayout and the position
                            // ratio are shown, and a refresh stopped by an earlier closed report
                            // restarts.
                            if ((Boolean) eventData) {
                                statusView.hideView();
                                tipLayout.setVisibility(View.VISIBLE);
                                positionView.showView();
                                if (pendingOpenRefresh) {
                                    if (!TextUtils.isEmpty(currentRemark)) {
                                        marketArrayView.startRefresh(currentRemark);
                                    }
                                    pendingOpenRefresh = false;
                                }
                            } else {
                                // Closed market: needs currentGoods to be non-null for its remark.
                                // The order area is hidden, and the market array refresh stops
                                // until the next open report.
                                statusView.showMarketStatus(currentGoods.getRemark());
                                tipLayout.setVisibility(View.GONE);
                                positionView.hideView();
                                pendingOpenRefresh = true;
                                if (!TextUtils.isEmpty(currentRemark)) {
                                    marketArrayView.stopRefresh(currentRemark);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onViewEvent(BaseViewModel viewModel, View view, Object eventData) {

                }
            };
            priceView.setListener(priceViewListener);
            // Index 1 places the quote directly under the tab view added at index 0.
            mLLcontainer.addView(priceView.view, 1);
        }
    }

    private synchronized void addMarketArrayView() {
        Log.d(TAG, "addMinuteHourViewModel: ");
        if (marketArrayView == null) {
            // marketArray may still be null at this point in initView; the list arrives later
            // through setParam.
            marketArrayView = new MinuteHourViewModel(getActivity(), marketArray);
            mLLcontainer.addView(marketArrayView.view, 2);
        }
    }

    private synchronized void addStatusView() {
        if (statusView == null) {
            statusView = new CloseMarketViewModel(getActivity());
            // Starts hidden and is shown only by a closed-market report from priceView.
            statusView.hideView();
            mLLcontainer.addView(statusView.view, 3);
        }
    }

    private synchronized void addPositionView() {
        if (positionView == null) {
            // Built with the bourseType and currentRemark of the moment, which at initView time
            // are the defaults; refreshViews later passes the chosen ones through setParamPage.
            positionView = new PositionRatioViewModel(getActivity(), bourseType, currentRemark);
            ViewEventListener listener = new ViewEventListener() {
                @Override
                public void onEvent(BaseViewModel viewModel, String eventName, Object eventData) {
                    if (eventName.equals("IS_REFRESH_DATA_SUCCESS")) {
                        // Stores the loaded ratio for orderView's provider and resets orderView so
                        // it reads the new value. It needs orderView, which initView creates
                        // later, to exist when this first fires.
                        positionData = (PositionRatioData) positionView.viewState;
                        orderView.resetState();
                    }
                }

                @Override
                public void onViewEvent(BaseViewModel viewModel, View view, Object eventData) {

                }
            };
            positionView.setListener(listener);
            mLLcontainer.addView(positionView.view, 4);
        }
    }

    private synchronized void addTodayPriceView() {
        // The provider returns currentRemark at call time, so product changes reach the reminder
        // view without setting it again.
        todayPriceView = new RemindItemViewModel(getActivity(), new DataProvider() {
            @Override
            public Object get() {
                return resolveRemark();
            }

            public String resolveRemark() {
                return currentRemark;
            }
        }, bourseType);
        todayPriceView.refreshRemindState();
        tipLayout.addView(todayPriceView.view, 0);
    }

    private synchronized void addOrderView() {
        // Each get writes positionData and currentRemark into the single orderData instance and
        // returns it, so every caller sees the same object.
        orderView = new BuyUpOrBuyDownViewModel(getActivity(), new DataProvider() {
            @Override
            public Object get() {
                return resolveInput();
            }

            public BuyUpOrBuyDownInputData resolveInput() {
                orderData.positionRatio = positionData;
                orderData.goodsType = currentRemark;
                return orderData;
            }
        }, bourseType);
        ViewEventListener viewListener = new ViewEventListener() {
            @Override
            public void onEvent(BaseViewModel viewModel, String eventName, Object eventData) {
                if (eventName.equals("EVENT_LOGIN_SUCCESS")) {
                }
            }

            @Override
            public void onViewEvent(BaseViewModel viewModel, View view, Object eventData) {

            }
        };
        orderView.setListener(viewListener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Index 1 of tipLayout requires the reminder view to be at index 0 already, so
        // addTodayPriceView must run first; ViewGroup.addView throws when the index exceeds the
        // child count.
        tipLayout.addView(orderView.view, 1, layoutParams);
        // tipLayout joins the page here, only after both of its children have been added.
        mLLcontainer.addView(tipLayout, 5);
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app arrive. Text actions are
     * the prefix plus each code of marketCodes and zjwlCodes (for example, the prefix plus
     * ZJWLAG); lxCodes add none.
     */
    private void registerReceivers() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralvato.priceClock");
        intentFilter.addAction("com.ralvato.isLXLogin");
        intentFilter.addAction("com.ralvato.isHGLogin");
        intentFilter.addAction("com.ralvato.isZJLogin");
        intentFilter.addAction("lxCloseOutSuccess");
        for (String marketCode : marketCodes) {
            intentFilter.addAction("com.ralvato.calftrader.lxfragment.text" + marketCode);
        }
        for (String zjwlCode : zjwlCodes) {
            intentFilter.addAction("com.ralvato.calftrader.lxfragment.text" + zjwlCode);
        }
        receiver = new LXTradeFragment.LXBroadcastReceiver();
        // Unregistered in onDestroyView through the same manager.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    /**
     * Looks up currentRemark in marketMap, stamps the remark onto the goods and resets priceView.
     * When the remark is missing, currentGoods becomes null and priceView is not reset; the next
     * resolveGoods call then tries the model cache instead.
     */
    private void updateQuote() {
        if (marketMap != null) {
            currentGoods = marketMap.get(currentRemark);
            if (currentGoods != null) {
                currentGoods.market = currentRemark;
                priceView.resetState();
            }
        }
    }

    /**
     * Dispatches the local broadcasts registered in registerReceivers by their action.
     */
    class LXBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ralvato.priceClock".equals(intent.getAction())) {
                String remark = intent.getStringExtra("type");
                // A missing or empty type extra leaves both the cache and the reminder untouched.
                if (!TextUtils.isEmpty(remark)) {
                    App.stringCache.remove(remark);
                    todayPriceView.refreshRemindState();
                }
            } else if ("com.ralvato.isLXLogin".equals(intent.getAction())) {
                // The extra defaults to true, so only an explicit false triggers anything. LX
                // logins reload account 1002, ZJ logins reload account 1006, and HG logins only
                // refresh the scrollable view.
                if (!intent.getBooleanExtra("isLXLogin", true)) {
                    if (minuteHourView != null) {
                        minuteHourView.refreshCurrentFragment();
                    }
                    if (tabView != null) {
                        tabView.reloadAccount(1002);
                    }
                }
            } else if ("com.ralvato.isHGLogin".equals(intent.getAction())) {
                if (!intent.getBooleanExtra("isHGLogin", true)) {
                    if (minuteHourView != null) {
                        minuteHourView.refreshCurrentFragment();
                    }
                }
            } else if ("com.ralvato.isZJLogin".equals(intent.getAction())) {
                if (!intent.getBooleanExtra("isZJLogin", true)) {
                    if (tabView != null) {
                        tabView.reloadAccount(1006);
                    }
                    if (minuteHourView != null) {
                        minuteHourView.refreshCurrentFragment();
                    }
                }
            } else if (("com.ralvato.calftrader.lxfragment.text" + currentRemark).equals(intent.getAction())) {
                handleCloseout(intent);
            }
        }
    }

    /**
     * Subscribed in initView and used to build text actions in registerReceivers.
     */
    private String[] marketCodes = new String[]{
            "AG",
            "CO",
            "CU",
            "HGAG"
    };

    /**
     * Only subscribed in initView; no broadcast actions are built from it.
     */
    private String[] lxCodes = new String[]{
            "AG",
            "CL",
            "NI",
    };

    /**
     * Only used to build broadcast actions; these codes are not subscribed here.
     */
    private String[] zjwlCodes = new String[]{
            "ZJWLAG",
            "ZJWLCL",
            "ZJWLNI",
    };

    ArrayList<BaseViewModel> eventSources = null;
    /**
     * Null until the first price list or tab click; several readers guard it with
     * TextUtils.isEmpty.
     */
    private String currentRemark;
    /**
     * Set by updateQuote from marketMap, or by resolveGoods from the model cache.
     */
    private JNNewPriceListBean.DataBeanX.DataBean.DataListBean currentGoods;
    private RemindItemViewModel todayPriceView;
    private BuyUpOrBuyDownViewModel orderView;
    private TradeViewModel tabView;
    private MarketViewModel priceView;
    private PositionRatioViewModel positionView;
    private MinuteHourViewModel marketArrayView;
    private CloseMarketViewModel statusView;
    private InvestPositionViewModel minuteHourView;
    /**
     * Null until the position view's first successful refresh, so orderData.positionRatio may be
     * null before then.
     */
    private PositionRatioViewModel.PositionRatioData positionData;
    /**
     * The closeout level last stored by handleCloseout; texts change only for a higher level.
     */
    private int closeoutLevel = 0;
    private String lastText = "";
    /**
     * One shared input object, rewritten by the order view's provider on each read.
     */
    private BuyUpOrBuyDownViewModel.BuyUpOrBuyDownInputData orderData = new BuyUpOrBuyDownViewModel.BuyUpOrBuyDownInputData();

    /**
     * Applies the up and down texts only when the incoming level is higher than closeoutLevel,
     * then stores the level. Example: from 0, level 1 sets the texts and stores 1; another 1
     * changes nothing; a 0 stores 0, so a later 1 applies again. A level-2 message whose group
     * differs from currentRemark returns early and keeps the stored level.
     */
    private void handleCloseout(Intent intent) {
        String source = intent.getStringExtra("group");
        String upTxt = intent.getStringExtra("upTxt");
        String downTxt = intent.getStringExtra("downTxt");
        boolean isCloseout = intent.getBooleanExtra("closeout", false);
        int level = intent.getIntExtra("level", 0);
        // A closeout message resets the level; when the current product is checked in the tab
        // view, it also swaps in fixed texts at level 2, which must still match the group.
        if (isCloseout) {
            closeoutLevel = 0;
            if (tabView.isChecked(currentRemark)) {
                upTxt = "代金券买涨";
                downTxt = "代金券买跌";
                level = 2;
            }
        }
        if (level > closeoutLevel) {
            if (level == 2 && !currentRemark.equals(source)) {
                return;
            }
            orderView.setBuyUpText(upTxt);
            orderView.setBuyDownText(downTxt);
        }
        closeoutLevel = level;
    }

    /**
     * Finds market in marketArray and checks that tab; a market not in the list keeps the previous
     * selectedIndex. Example: with the list AG, CU, the market CU gives index 1.
     */
    @Override
    public void onChoose(String market) {
        Log.d(TAG, "onChoose: marketArray--》" + marketArray);
        // With no list yet, the first tab is checked.
        if (marketArray == null || marketArray.size() == 0) {
            selectedIndex = 0;
            tabView.checkProduct(selectedIndex);
        } else {
            for (int i = 0; i < marketArray.size(); i++) {
                if (marketArray.get(i).equals(market)) {
                    selectedIndex = i;
                    break;
                }
            }
            tabView.checkProduct(selectedIndex);
        }
    }

    /**
     * Undoes initView: stops the loop, leaves EventBus, cancels the presenter and unregisters the
     * receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(refreshRunnable);
        EventBus.getDefault().unregister(this);
        presenter.cancel();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeMessageEvent(BooleanHolder holder) {

    }
}
