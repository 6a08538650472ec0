/*
 * Shows live quotes and time-interval charts for one good, chosen by the goodsType extra, and
 * leads to order screens, a positions broadcast and a price-reminder dialog. initView reads
 * goodsType, sets the title, requests account data and builds the chart pager, whose adapter
 * shares this presenter. While the activity is resumed, refreshTask asks the presenter every
 * second for the latest price and account info. Results enter through public methods such as
 * updatePrice, showFunds and onRemindSet, which update views, the cached latestPrice and the
 * shared App.remindPrices map. Clicks and tab choices send events through UmengUtils, keyed by
 * goodsType.
 */
package com.ralvato.calftrader.ui.tradercenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.ui.tradercenter.contract.KLineContract2;
import com.ralvato.calftrader.ui.tradercenter.adapter.KChartFragmentAdapter;
import com.ralvato.calftrader.ui.tradercenter.bean.CloseTextBean;
import com.ralvato.calftrader.ui.tradercenter.bean.GoodsType;
import com.ralvato.calftrader.ui.tradercenter.bean.JNNewPriceBean;
import com.ralvato.calftrader.ui.tradercenter.bean.JNOpsition;
import com.ralvato.calftrader.ui.tradercenter.presenter.KLinePresenter;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.OnTabSelectListener;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.SlidingTabLayout;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.ViewPagerEx;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.LoginJnCheck;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.NumberFilterEditText;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.List;
import java.util.Map;

/**
 * 吉大豆、吉尿素、吉咖啡和广贵银的K线行情界面
 */
public class KLineMarketActivity extends BaseActivity implements KLineContract2.View2 {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_new_price)
    TextView mTvNewPrice;
    @Bind(R.id.tv_rise)
    TextView mTvRise;
    @Bind(R.id.tv_rise_percent)
    TextView mTvRisePercent;
    @Bind(R.id.tv_open_price)
    TextView mTvOpenPrice;
    @Bind(R.id.tv_close_price)
    TextView mTvClosePrice;
    @Bind(R.id.tv_height)
    TextView mTvHeight;
    @Bind(R.id.tv_low)
    TextView mTvLow;
    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPagerEx mViewPager;
    @Bind(R.id.tv_remind)
    TextView mTvRemind;
    @Bind(R.id.buy_up)
    TextView mBuyUp;
    @Bind(R.id.buy_down)
    TextView mBuyDown;
    @Bind(R.id.opsition)
    TextView mOpsition;
    @Bind(R.id.tv_choose_open)
    TextView mTvChooseOpen;
    @Bind(R.id.tv_choose_close)
    TextView mTvChooseClose;
    @Bind(R.id.tv_choose_height)
    TextView mTvChooseHeight;
    @Bind(R.id.tv_choose_low)
    TextView mTvChooseLow;
    @Bind(R.id.tv_choose_rise)
    TextView mTvChooseRise;
    @Bind(R.id.tv_choose_rise_percent)
    TextView mTvChooseRisePercent;
    @Bind(R.id.layout_choose)
    RelativeLayout mLayoutChoose;
    @Bind(R.id.txt_open)
    TextView mTxtOpen;
    @Bind(R.id.txt_close)
    TextView mTxtClose;
    @Bind(R.id.txt_height)
    TextView mTxtHeight;
    @Bind(R.id.txt_low)
    TextView mTxtLow;
    @Bind(R.id.txt_rise)
    TextView mTxtRise;
    @Bind(R.id.txt_rise_percent)
    TextView mTxtRisePercent;
    @Bind(R.id.activity_guang_yin_k)
    LinearLayout mActivityGuangYinK;
    @Bind(R.id.tv_has_remind)
    TextView mTvHasRemind;
    @Bind(R.id.tv_store_num)
    TextView mTvStoreNum;
    /**
     * Declared as a plain View because this class only changes its visibility.
     */
    @Bind(R.id.layout_opsition)
    View mLayoutOpsition;
    @Bind(R.id.tv_close)
    TextView mTvClose;
    @Bind(R.id.layout_trade)
    LinearLayout mLayoutTrade;

    /**
     * Six titles, one per chart page. trackTabEvent's positions 0 to 5 follow this order, so
     * reordering the titles means reordering its cases.
     */
    private String[] tabTitles = {"分时", "5分", "15分", "30分", "60分", "日线"};
    /**
     * Created while the activity is constructed on the main thread, so refreshTask runs there and
     * may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Built at field initialisation with this activity as its view, before any views are bound. It
     * is handed to the chart pages through the pager adapter and cancelled in onDestroy.
     */
    private KLinePresenter presenter = new KLinePresenter(this);
    // 每秒刷新一次行情和账户信息
    private Runnable refreshTask = new Runnable() {
        // Each run uses the current goodsType. Phone and session id are read again from
        // AndroidUtil on every tick rather than cached here.
        @Override
        public void run() {
            presenter.requestNewPrice(goodsType);
            presenter.refreshAccountInfo(AndroidUtil.getPhone(KLineMarketActivity.this), AndroidUtil.getJnSessionId(KLineMarketActivity.this));
            // Reposting itself keeps the loop going. Only onPause removing refreshTask stops the
            // chain, and each onResume starts a new one.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Stays XAG1 only when the activity starts with no extras at all; if extras exist but lack the
     * key, initView sets it to S.
     */
    private String goodsType = "XAG1";
    /**
     * Set by updatePrice from today's price. Until the first quote arrives it is 0, and that value
     * is what the reminder dialog shows and validates against.
     */
    private double latestPrice;
    /**
     * showRemindDialog replaces this with a new dialog on every call; updatePrice and the reminder
     * callbacks act on the most recent one.
     */
    private Dialog remindDialog;
    private TextView dialogPriceView;
    private NumberFilterEditText priceEdit;
    /**
     * Null until setCloseTexts runs; updatePrice checks for that before showing a closed-market
     * text.
     */
    private Map<String, CloseTextBean.DataBeanX.DataBean> closeTextMap;
    /**
     * False until showFunds supplies a value, so before the first funds result the buy buttons
     * open order screens without a login check.
     */
    private boolean needLogin;


    @Override
    public int getLayoutId() {
        return R.layout.activity_k_line_market;
    }

    /**
     * goodsType must be read from the extras before the title, the pager adapter and the reminder
     * label use it. Titles are set only for the four known codes; any other code leaves the title
     * bar unchanged.
     */
    @Override
    public void initView() {
        presenter.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With extras present, a missing goodsType entry yields the default S.
            goodsType = extras.getString("goodsType", "S");
        }
        if ("S".equals(goodsType)) {
            mTitleBar.setTitle("吉大豆");
        } else if ("URP".equals(goodsType)) {
            mTitleBar.setTitle("吉尿素");
        } else if ("KC".equals(goodsType)) {
            mTitleBar.setTitle("吉咖啡");
        } else if ("XAG1".equals(goodsType)) {
            mTitleBar.setTitle("广贵银");
        }
        presenter.loadAccountInfo(AndroidUtil.getPhone(this), AndroidUtil.getJnSessionId(this));
        initPager();
        // A reminder price already stored for this good swaps the set-reminder button for a label
        // showing that price. A missing or empty entry leaves both labels as the layout sets them.
        if (!TextUtils.isEmpty(App.remindPrices.get(goodsType))) {
            mTvHasRemind.setText(App.remindPrices.get(goodsType));
            mTvHasRemind.setVisibility(View.VISIBLE);
            mTvRemind.setVisibility(View.GONE);
        }
        initListeners();
    }

    private void initListeners() {
        // The back arrow sends its event and then finishes the activity.
        mTitleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackBackClick();
                finish();
            }
        });
        // Only a fresh selection is reported; reselecting a tab or leaving it does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                trackTabEvent(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabUnselected(int position) {
            }
        });
    }

    /**
     * Picks the event from the tab position and the good. For example, position 2 with goodsType
     * URP sends tz_jnskxxq_15fen. XAG1 and any other code match no inner case and send nothing,
     * and positions outside 0 to 5 are ignored.
     */
    private void trackTabEvent(int position) {

        switch (position) {
            case 0:
                switch (goodsType) {
                    case "S":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_fenshi);
                        break;
                    case "URP":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_fenshi);
                        break;
                    case "KC":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_fenshi);
                        break;
                }
                break;
            case 1:
                switch (goodsType) {
                    case "S":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_5fen);
                        break;
                    case "URP":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_5fen);
                        break;
                    case "KC":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_5fen);
                        break;
                }
                break;

            case 2:
                switch (goodsType) {
                    case "S":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_15fen);
                        break;
                    case "URP":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_15fen);
                        break;
                    case "KC":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_15fen);
                        break;
                }
                break;

            case 3:
                switch (goodsType) {
                    case "S":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_30fen);
                        break;
                    case "URP":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_30fen);
                        break;
                    case "KC":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_30fen);
                        break;
                }
                break;

            case 4:
                switch (goodsType) {
                    case "S":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_60fen);
                        break;
                    case "URP":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_60fen);
                        break;
                    case "KC":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_60fen);
                        break;
                }
                break;
            case 5:
                switch (goodsType) {
                    case "S":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_rixian);
                        break;
                    case "URP":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_rixian);
                        break;
                    case "KC":
                        UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_rixian);
                        break;
                }
                break;

        }
    }

    /**
     * The adapter gets its titles, good and presenter before it is attached. setViewPager is
     * called last, after the tab sizes are set.
     */
    private void initPager() {
        KChartFragmentAdapter adapter = new KChartFragmentAdapter(getSupportFragmentManager());
        adapter.setTitles(tabTitles);
        adapter.setGoodsType(goodsType);
        adapter.setPresenter(presenter);
        mViewPager.setAdapter(adapter);
        // Takes the screen width less a 45-unit margin, converts it with px2dip and divides by
        // 4.5, so about four and a half tabs fit across. If the converted width is 315, each tab
        // is 70 and the indicator is 56, which is 80 percent of the tab.
        int tabWidth = (int) (DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 45)) / 4.5f);
        mTabLayout.setTabWidth(tabWidth);
        mTabLayout.setIndicatorWidth((int) (tabWidth * 0.8f));
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void netError() {

    }

    /**
     * Shared by the five clickable views, which are told apart by id. tv_remind opens an empty
     * reminder dialog, while tv_has_remind opens it prefilled with the current reminder price.
     */
    @OnClick({R.id.tv_has_remind, R.id.tv_remind, R.id.buy_up, R.id.buy_down, R.id.opsition})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_remind:
                showRemindDialog("");
                trackRemindClick();
                break;
            case R.id.tv_has_remind:
                showRemindDialog(mTvHasRemind.getText().toString());
                trackRemindClick();
                break;
            case R.id.buy_up:
                // When the last funds result said a login is needed, the login check runs with
                // code EC03. No order screen opens and no event is sent.
                if (needLogin) {
                    LoginJnCheck.isLogin(KLineMarketActivity.this, "EC03");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsType", goodsType);
                // S, URP and KC share JinongTraderOrderActivity with type 1 for this button, while
                // XAG1 uses GuangguiTraderOrderActivity with type 2. Any other code opens nothing,
                // and trackBuyClick has events only for S, URP and KC.
                if ("S".equals(goodsType) || "URP".equals(goodsType) || "KC".equals(goodsType)) {
                    bundle.putString("type", "1");
                    startActivity(JinongTraderOrderActivity.class, bundle);
                } else if ("XAG1".equals(goodsType)) {
                    bundle.putString("type", "2");
                    startActivity(GuangguiTraderOrderActivity.class, bundle);
                }
                trackBuyClick();
                break;
            case R.id.buy_down:
                if (needLogin) {
                    LoginJnCheck.isLogin(KLineMarketActivity.this, "EC03");
                    return;
                }
                // Mirrors buy_up with the type codes reversed: 2 for S, URP and KC, and 1 for
                // XAG1.
                Bundle bundle1 = new Bundle();
                bundle1.putString("goodsType", goodsType);
                if ("S".equals(goodsType) || "URP".equals(goodsType) || "KC".equals(goodsType)) {
                    bundle1.putString("type", "2");
                    startActivity(JinongTraderOrderActivity.class, bundle1);
                } else if ("XAG1".equals(goodsType)) {
                    bundle1.putString("type", "1");
                    startActivity(GuangguiTraderOrderActivity.class, bundle1);
                }
                trackSellClick();
                break;
            case R.id.opsition:
                // Sends an implicit broadcast with action OpsitionDetails, then finishes this
                // activity instead of opening a screen itself.
                Intent intent = new Intent("OpsitionDetails");
                sendBroadcast(intent);
                trackPositionClick();
                finish();
                break;
        }
    }

    /**
     * Like the other track methods below, maps goodsType to one event name and sends nothing for
     * XAG1 or an unknown code.
     */
    private void trackPositionClick() {
        switch (goodsType) {
            case "S":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_chicangxiangqing);
                break;
            case "URP":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_chicangxiangqing);
                break;
            case "KC":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_chicangxiangqing);
                break;
        }
    }

    private void trackSellClick() {
        switch (goodsType) {
            case "S":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_maidie);
                break;
            case "URP":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_maidieanniu);
                break;
            case "KC":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_maidieanniu);
                break;
        }
    }

    private void trackBuyClick() {
        switch (goodsType) {
            case "S":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_maizhang);
                break;
            case "URP":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_maizhanganniu);
                break;
            case "KC":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_maizhanganniu);
                break;
        }
    }

    private void trackBackClick() {
        switch (goodsType) {
            case "S":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_fanhui);
                break;
            case "URP":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_fanhuianniu);
                break;
            case "KC":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_fanhuianniu);
                break;
        }
    }

    private void trackRemindClick() {
        switch (goodsType) {
            case "S":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jddkxxq_baojiatixing);
                break;
            case "URP":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jnskxxq_baojiatixing);
                break;
            case "KC":
                UmengUtils.event(KLineMarketActivity.this, UmengEnum.tz_jkfkxxq_baojiatixing);
                break;
        }
    }

    /**
     * price is empty for a new reminder and holds the existing reminder price when editing. It
     * decides whether the field is prefilled and what the cancel button does. Views come from a
     * freshly inflated layout each time and are kept in fields so updatePrice can refresh the
     * shown price.
     */
    private void showRemindDialog(final String price) {
        remindDialog = new Dialog(KLineMarketActivity.this, R.style.dialog_2_button);
        View inflate = View.inflate(this, R.layout.dialog_remind, null);
        dialogPriceView = (TextView) inflate.findViewById(R.id.tv_new_price);
        ((TextView) inflate.findViewById(R.id.tv_name)).setText(GoodsType.getGoodsName(goodsType) + "报价提醒");
        // Shows the quote as it stands when the dialog opens; updatePrice rewrites it on each
        // refresh while the dialog is showing.
        dialogPriceView.setText(NumberUtils.getIntegerStr(latestPrice));
        priceEdit = (NumberFilterEditText) inflate.findViewById(R.id.edt_price);
        if (!TextUtils.isEmpty(price)) {
            priceEdit.setText(price);
        }
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView save = (TextView) inflate.findViewById(R.id.save_set);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When editing an existing reminder, cancel asks the presenter to remove it and
                // leaves the dialog open, because onRemindCancelled is the method that dismisses
                // it. For a new reminder, cancel only dismisses the dialog.
                if (!TextUtils.isEmpty(price)) {
                    presenter.cancelPriceRemind(AndroidUtil.getToken(KLineMarketActivity.this), goodsType);
                } else {
                    remindDialog.dismiss();
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input does nothing. Otherwise NumberUtils.isPass judges the entered price
                // against goodsType and latestPrice, and only a passing value is sent to the
                // presenter, trimmed. The dialog is closed in onRemindSet.
                if (!TextUtils.isEmpty(priceEdit.getText())) {
                    if (NumberUtils.isPass(goodsType, priceEdit.getText().toString(), latestPrice)) {
                        presenter.setPriceRemind(AndroidUtil.getToken(KLineMarketActivity.this), goodsType, priceEdit.getText().toString().trim());
                    }
                }
            }
        });
        remindDialog.setContentView(inflate);
        remindDialog.show();
    }

    /**
     * Reverses showChoosePanel: the tab strip returns and the value panel is hidden with
     * INVISIBLE, so it keeps its space.
     */
    public void hideChoosePanel() {
        mTabLayout.setVisibility(View.VISIBLE);
        mLayoutChoose.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the six given values in the panel that takes the tab strip's place. Visibility is
     * swapped only when the panel is not yet visible; later calls just rewrite the text and
     * colours.
     */
    public void showChoosePanel(float open, float close, float height, float low, float rise, float risePercent) {
        if (mLayoutChoose.getVisibility() != View.VISIBLE) {
            mLayoutChoose.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.INVISIBLE);
        }
        mTvChooseOpen.setText(NumberUtils.getFloatStr2(open));
        mTvChooseClose.setText(NumberUtils.getFloatStr2(close));
        mTvChooseHeight.setText(NumberUtils.getFloatStr2(height));
        mTvChooseLow.setText(NumberUtils.getFloatStr2(low));
        mTvChooseRise.setText(NumberUtils.getFloatStr2(rise));
        // risePercent arrives as a fraction and is scaled by 100, so 0.0123 is formatted from 1.23
        // before the percent sign is added.
        mTvChooseRisePercent.setText(NumberUtils.getFloatStr2(risePercent * 100) + "%");
        // Zero change counts as a rise here and gets color_ff5376. In updatePrice, zero change
        // gets color_00ce64.
        if (rise >= 0) {
            mTvChooseRise.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvChooseRisePercent.setTextColor(getResources().getColor(R.color.color_ff5376));
        } else {
            mTvChooseRise.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvChooseRisePercent.setTextColor(getResources().getColor(R.color.color_00ce64));
        }

        // Open and close always get opposite colours. When open is at or above close, open is
        // color_ff5376 and close is color_00ce64; otherwise the colours swap.
        if (open >= close) {
            mTvChooseOpen.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvChooseClose.setTextColor(getResources().getColor(R.color.color_00ce64));
        } else {
            mTvChooseOpen.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvChooseClose.setTextColor(getResources().getColor(R.color.color_ff5376));
        }
    }

    /**
     * Handles one quote. If today's price or the closing price is missing, nothing changes.
     * Otherwise it switches between the closed-market text and the trade buttons by state,
     * recomputes the change from today's price against the closing price, and stores four daily
     * figures under the quote's remark.
     */
    public void updatePrice(JNNewPriceBean data) {
        if (data.getData().getData().getTodayPrice() == null || data.getData().getData().getClosingPrice() == null) {
            return;
        }
        // State 0 hides the trade buttons and shows the closed text for this good, if
        // setCloseTexts has supplied one; otherwise mTvClose keeps its previous text.
        if ("0".equals(data.getData().getData().getState())) {
            mTvClose.setVisibility(View.VISIBLE);
            mLayoutTrade.setVisibility(View.GONE);
            if (closeTextMap != null && closeTextMap.get(goodsType) != null) {
                mTvClose.setText(closeTextMap.get(goodsType).getCityProject());
            }
        } else {
            mTvClose.setVisibility(View.GONE);
            mLayoutTrade.setVisibility(View.VISIBLE);
        }
        // latestPrice is updated before the dialog and the reminder check read it, so both see
        // this quote.
        latestPrice = NumberUtils.getDouble(data.getData().getData().getTodayPrice());
        double closingValue = NumberUtils.getDouble(data.getData().getData().getClosingPrice());
        // Change is today minus closing, and the percent is that change times 100 over closing:
        // today 4020 and closing 4000 give 20 and 0.5 before formatting. Only a strictly positive
        // change gets a plus sign and color_ff5376; zero or below uses color_00ce64 and the
        // number's own sign.
        if (latestPrice - closingValue > 0) {
            mTvNewPrice.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvRise.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvRisePercent.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvRise.setText("+" + NumberUtils.getIntegerStr(latestPrice - closingValue));
            mTvRisePercent.setText("+" + NumberUtils.getFloatStr2((latestPrice - closingValue) * 100 / closingValue) + "%");
        } else {
            mTvNewPrice.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvRise.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvRisePercent.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvRise.setText(NumberUtils.getIntegerStr(latestPrice - closingValue));
            mTvRisePercent.setText(NumberUtils.getFloatStr2((latestPrice - closingValue) * 100 / closingValue) + "%");
        }
        mTvTime.setText(data.getData().getData().getStockTime());
        mTvNewPrice.setText(NumberUtils.getIntegerStr(latestPrice));
        mTvOpenPrice.setText(NumberUtils.getIntegerStr(data.getData().getData().getOpeningPrice()));
        mTvClosePrice.setText(NumberUtils.getIntegerStr(data.getData().getData().getClosingPrice()));
        mTvHeight.setText(NumberUtils.getIntegerStr(data.getData().getData().getHighestPrice()));
        mTvLow.setText(NumberUtils.getIntegerStr(data.getData().getData().getFloorPrice()));
        // Keeps an open reminder dialog's reference price in step with each refresh.
        if (remindDialog != null && remindDialog.isShowing()) {
            dialogPriceView.setText(NumberUtils.getIntegerStr(latestPrice));
        }
        // Stores high, low, open and close under keys formed from the quote's remark plus a
        // suffix, so remark X gives Xhigh. These writes repeat on every refresh, once a second
        // while the activity is resumed.
        KLineSPUtils.setString(KLineMarketActivity.this, data.getData().getData().getRemark() + "high", NumberUtils.getIntegerStr(data.getData().getData().getHighestPrice()));
        KLineSPUtils.setString(KLineMarketActivity.this, data.getData().getData().getRemark() + "low", NumberUtils.getIntegerStr(data.getData().getData().getFloorPrice()));
        KLineSPUtils.setString(KLineMarketActivity.this, data.getData().getData().getRemark() + "open", NumberUtils.getIntegerStr(data.getData().getData().getOpeningPrice()));
        KLineSPUtils.setString(KLineMarketActivity.this, data.getData().getData().getRemark() + "close", NumberUtils.getIntegerStr(data.getData().getData().getClosingPrice()));
    }

    /**
     * Removes this good's reminder from the shared map and restores the set-reminder button.
     * remindDialog must already have been created by showRemindDialog, since it is dismissed
     * without a check.
     */
    public void onRemindCancelled(String goodsTyp) {
        App.remindPrices.remove(goodsTyp);
        mTvRemind.setVisibility(View.VISIBLE);
        mTvHasRemind.setVisibility(View.GONE);
        remindDialog.dismiss();
    }

    /**
     * Records the new price on the label and in App.remindPrices, where initView finds it the next
     * time this good's screen opens, then dismisses remindDialog.
     */
    public void onRemindSet(String goodsTyp, String price) {
        mTvHasRemind.setText(price);
        App.remindPrices.put(goodsTyp, price);
        mTvHasRemind.setVisibility(View.VISIBLE);
        mTvRemind.setVisibility(View.GONE);
        remindDialog.dismiss();
    }

    /**
     * Cancels the presenter's work. Polling has already stopped by this point, because onPause
     * removes refreshTask.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Posts without delay, so the first refresh runs as soon as the screen resumes rather than a
     * second later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handler.post(refreshTask);
    }

    /**
     * Shows the count only for a non-empty list. A null or empty list leaves the count and its
     * layout as they were, so a count shown earlier stays visible.
     */
    public void showPositionCount(List<JNOpsition.PositionListBean> positionListBeen) {
        if (positionListBeen != null && positionListBeen.size() > 0) {
            mTvStoreNum.setVisibility(View.VISIBLE);
            mLayoutOpsition.setVisibility(View.VISIBLE);
            mTvStoreNum.setText(NumberUtils.getIntegerStr(positionListBeen.size()));
        }
    }

    /**
     * Keeps the given map as is; updatePrice looks up closed-market texts in it by goodsType.
     */
    public void setCloseTexts(Map<String, CloseTextBean.DataBeanX.DataBean> texts) {
        this.closeTextMap = texts;
    }

    /**
     * Records whether the order buttons must first run a login check, then shows the funds in the
     * title bar. An empty value or the literal string null is shown as --.
     */
    public void showFunds(boolean needLogin, String funds) {
        this.needLogin = needLogin;
        showAvailableFunds("可用资金", TextUtils.isEmpty(funds) || "null".equals(funds) ? "--" : funds, "元", AndroidUtil.sp2px(this, 12), AndroidUtil.sp2px(this, 16), AndroidUtil.sp2px(this, 12), false);
    }

    /**
     * Builds one styled string from three parts, each with its own pixel size. The label and unit
     * are white at alpha 150 and the amount is fully opaque. Ranges come from cumulative lengths:
     * for 可用资金, 1000.00 and 元 they are 0 to 4, 4 to 11 and 11 to 12. isBold bolds only the amount,
     * and showFunds passes false.
     */
    private void showAvailableFunds(String msg01, String msg02, String msg03, int fontSize01, int fontSize02, int fontSize03, boolean isBold) {
        SpannableString content = new SpannableString(msg01 + msg02 + msg03);
        int value01 = msg01.length();
        int value02 = (msg01 + msg02).length();
        int value03 = (msg01 + msg02 + msg03).length();
        content.setSpan(new AbsoluteSizeSpan(fontSize01), 0, value01, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.argb(150, 255, 255, 255)), 0, value01, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new AbsoluteSizeSpan(fontSize02), value01, value02, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.argb(255, 255, 255, 255)), value01, value02, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new AbsoluteSizeSpan(fontSize03), value02, value03, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.argb(150, 255, 255, 255)), value02, value03, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (isBold) {
            content.setSpan(new StyleSpan(Typeface.BOLD), value01, value02, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTitleBar.setRightActionText(content);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Runs the login check with a caller-supplied error code, the same check the order buttons run
     * with EC03 when needLogin is set.
     */
    public void checkLogin(String errorCode) {
        LoginJnCheck.isLogin(this, errorCode);
    }
}
