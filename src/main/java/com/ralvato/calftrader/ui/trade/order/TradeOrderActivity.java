/*
 * Runs the order screen for buying a product up or down, routing everything through one of three
 * exchange paths ("HG", "LX" or "ZJWL") that GoodsType derives from goodsType.
 * doBeforeSetContentView reads the direction and goodsType extras and picks the theme. initView
 * asks the presenter for the product list, and its callbacks build one spec item per product and
 * request coupon data; the coupon callbacks then pick the first spec that has coupons. Every
 * selection change funnels into the shared fields (selectedIndex, selectedHands, couponHands,
 * useCoupon, fee, deposit, balance), which refreshOrderInfo turns into the displayed cost and
 * button label. onResume starts a 1-second price poll and loads the balance, onPause stops the
 * poll, and placeOrder chooses a coupon order, a recharge screen or a cash order.
 */
package com.ralvato.calftrader.ui.trade.order;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.home.activity.KeFuActivity;
import com.ralvato.calftrader.ui.payment.activity.RechargeActivity;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.HGProduct;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceBean;
import com.ralvato.calftrader.ui.trade.bean.LXProduct;
import com.ralvato.calftrader.ui.trade.bean.PositionRatioBean;
import com.ralvato.calftrader.ui.trade.bean.ZJWLProduct;
import com.ralvato.calftrader.ui.trade.quotation.lightning.LightningFragment;
import com.ralvato.calftrader.ui.trade.widget.CouponCheckView;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AnimUtils;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ForwardUtils;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.LoginHgCheck;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.ralvato.calftrader.utils.LoginZjCheck;
import com.ralvato.calftrader.utils.NetWorkUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeOrderActivity extends BaseActivity implements View.OnClickListener,
        TradeOrderContract.TradeOrderView {

    /**
     * The chosen side drives the theme, the selected state of the ratio panels, the colours of
     * hand buttons and spec items, and the side code sent with each order.
     */
    private enum Direction { UP, DOWN }

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_market_count)
    TextView mTvMarketCount;
    @BindView(R.id.tv_fee_money)
    TextView mTvFeeMoney;
    @BindView(R.id.img_enter_more)
    ImageView mImgEnterMore;
    @BindView(R.id.layout_market)
    LinearLayout mLayoutMarket;
    @BindView(R.id.text_rise_ratio)
    TextView mTextRiseRatio;
    @BindView(R.id.tv_rise_ratio)
    TextView mTvRiseRatio;
    @BindView(R.id.layout_rise_ratio)
    LinearLayout mLayoutRiseRatio;
    @BindView(R.id.text_fall_ratio)
    TextView mTextFallRatio;
    @BindView(R.id.tv_fall_ratio)
    TextView mTvFallRatio;
    @BindView(R.id.layout_fall_ratio)
    LinearLayout mLayoutFallRatio;
    @BindView(R.id.group_hand_count)
    RadioGroup mGrouphandCount;
    @BindView(R.id.rb_more)
    RadioButton mRbMore;
    @BindView(R.id.llradioone)
    LinearLayout mLlRadioOne;
    @BindView(R.id.llradiotwo)
    LinearLayout mLlRadioTwo;
    @BindView(R.id.rb_1hand)
    RadioButton mRb1hand;
    @BindView(R.id.rb_10hand)
    RadioButton mRb10hand;
    @BindView(R.id.rb_3hand)
    RadioButton mRb3hand;
    @BindView(R.id.rb_5hand)
    RadioButton mRb5hand;
    @BindView(R.id.rb_10handmore)
    RadioButton mRb10handmore;
    @BindView(R.id.rb_9handmore)
    RadioButton mRb9handmore;
    @BindView(R.id.rb_8handmore)
    RadioButton mRb8handmore;
    @BindView(R.id.rb_7handmore)
    RadioButton mRb7handmore;
    @BindView(R.id.rb_6handmore)
    RadioButton mRb6handmore;
    @BindView(R.id.rb_5handmore)
    RadioButton mRb5handmore;
    @BindView(R.id.rb_4handmore)
    RadioButton mRb4handmore;
    @BindView(R.id.rb_3handmore)
    RadioButton mRb3handmore;
    @BindView(R.id.rb_2handmore)
    RadioButton mRb2handmore;
    @BindView(R.id.rb_1handmore)
    RadioButton mRb1handmore;
    @BindView(R.id.imgConpon)
    ImageView mImgconpon;
    @BindView(R.id.tvConpon)
    TextView mTvConpon;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.tv_has_ticket)
    TextView mTvHasTicket;
    @BindView(R.id.tv_ticket)
    TextView mTvTicket;
    @BindView(R.id.cbConpon)
    CheckBox mCbConpon;
    @BindView(R.id.cb_stay)
    CheckBox mCbStay;
    @BindView(R.id.cbCash)
    CheckBox mCbCash;
    @BindView(R.id.tv_ture_pay)
    TextView mTvTurePay;
    @BindView(R.id.text_ture_pay)
    TextView mTextTurePay;
    @BindView(R.id.scrollview_product)
    HorizontalScrollView mProductScrollview;
    @BindView(R.id.layout_specification)
    LinearLayout mLayoutSpecification;
    @BindView(R.id.layout_stay)
    RelativeLayout mLayoutStay;
    @BindView(R.id.place_on_order)
    TextView mPlaceOnOrder;

    @BindView(R.id.img_profit_subtract)
    ImageView mImgProfitSubtract;
    @BindView(R.id.img_profit_plus)
    ImageView mImgProfitPlus;
    @BindView(R.id.img_loss_subtract)
    ImageView mImgLossSubtract;
    @BindView(R.id.img_loss_plus)
    ImageView mImgLossPlus;
    @BindView(R.id.text_profit)
    TextView mTextProfit;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.text_loss)
    TextView mTextLoss;
    @BindView(R.id.tv_loss)
    TextView mTvLoss;
    @BindView(R.id.exchange_notice)
    TextView mExchangeNotice;
    @BindView(R.id.line_market)
    View mLineMarket;
    @BindView(R.id.tv_stay_free)
    TextView mTvStayFree;
    @BindView(R.id.iv_up_or_down)
    ImageView mIvUpOrDown;
    @BindView(R.id.tv_new_price)
    TextView mTvNewPrice;
    @BindView(R.id.available_money)
    TextView mAvailableMoney;
    @BindView(R.id.tvKefu)
    TextView mTvKefu;

    /**
     * Defaults to UP; doBeforeSetContentView overwrites it only when the launching intent carries
     * extras.
     */
    private Direction direction = Direction.UP;
    /**
     * Built at field initialization with this activity as its view, so every presenter result
     * comes back through the TradeOrderView callbacks below; onDestroy calls cancel() on it.
     */
    private TradeOrderPresenter presenter = new TradeOrderPresenter(this);
    /**
     * Set in initView from goodsType and compared against "HG", "LX" and "ZJWL" throughout to
     * choose which product list, credentials and presenter calls apply.
     */
    private String exchange;
    private String goodsName;

    /**
     * Per-spec coupon counts for the HG path, index-aligned with the children of
     * mLayoutSpecification; onCouponCounts appends to this list rather than replacing it.
     */
    private List<Integer> couponCounts = new ArrayList<>();
    /**
     * Coupon count for the currently selected spec; maxCoupons is derived from it with a cap.
     */
    private int couponCount = 0;
    /**
     * Number of hands paid with coupons. Any value above 0 switches placement to the coupon
     * branch, zeroes the fee in refreshOrderInfo and blocks holding overnight.
     */
    private int couponHands = 0;
    /**
     * True while coupon payment is selected; selectHands and the expanded hand buttons then refuse
     * counts above maxCoupons.
     */
    private boolean useCoupon;
    /**
     * Upper limit on hands in coupon mode: min(couponCount, 10), or min(couponCount, 1) for HG
     * specs other than index 2.
     */
    private int maxCoupons = 0;

    // 每秒刷新一次价格
    private Handler handler = new Handler();
    /**
     * Previous polled price, used only to choose the arrow animation; it starts at 0.0, so any
     * non-negative first price animates as a rise.
     */
    private double lastPrice;
    /**
     * Self-rescheduling poll: each run requests the latest price and posts itself again 1000 ms
     * later, so it keeps going until onPause removes it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            presenter.loadNewPrice(goodsType);
            handler.postDelayed(this, 1000);
        }
    };

    // 下单参数
    private int handCount;
    /**
     * Index of the chosen spec item and product. It starts at 2 until buildSpecItems or a coupon
     * callback sets it, and the LX and ZJWL orders read the product code at this index.
     */
    private int selectedIndex = 2;
    /**
     * Per-hand values copied from the selected product by loadProductInfo; refreshOrderInfo and
     * the place methods multiply them by handCount.
     */
    private double fee, profitPerUnit, deposit, deferredFee;
    /**
     * productId, contract and couponName are filled only on the HG path. holdOvernight is "1" or
     * "0" from the stay checkbox and is sent only with LX and ZJWL orders.
     */
    private String productId, contract, holdOvernight = "1", couponName;

    private List<HGProduct.DataBeanXX.DataBeanX.DataBean> hgProducts;
    /**
     * Available money from showAvailableMoney, 0.0 when the server returns an empty string; it is
     * compared against the order cost to choose between paying and recharging.
     */
    private double balance;
    /**
     * Hand count the user picked; 10 matches the rb_10hand button that initView checks by default.
     */
    private int selectedHands = 10;

    private List<LXProduct.DataBeanXX.DataBeanX.DataBean> lxProducts;
    /**
     * Default used only when no extras arrive; when extras exist but lack "goodsType",
     * doBeforeSetContentView uses "AG" instead.
     */
    private String goodsType = "HGAG";
    private LightningFragment marketFragment;

    /**
     * Expanded hand buttons ordered so that index i means i + 1 hands; setHandRadioChecked and
     * checkHandRadio depend on this order.
     */
    private RadioButton[] handCheckBoxes;
    /**
     * Step table shared by both take-profit and stop-loss; index 0 means 0 percent, and initView
     * swaps in a different table for HGNI.
     */
    private int[] profitValues = {0, 10, 20, 30, 40, 50};
    /**
     * Current take-profit and stop-loss percentages; the place methods divide them by 100, so 20
     * is sent as the fraction 0.2.
     */
    private int profitPercent, lossPercent;
    /**
     * Positions in profitValues; the plus and minus handlers keep them within 0 and length - 1.
     */
    private int profitIndex = 0, lossIndex = 0;

    private List<ZJWLProduct.DataBeanXX.DataBeanX.DataBean> zjwlProducts;

    /**
     * Coupon counts keyed by product code for the LX and ZJWL paths; both coupon callbacks merge
     * into it with putAll.
     */
    private Map<String, Integer> couponMap = new HashMap<>();
    /**
     * Suffixes that hideUnavailableSpecs appends to goodsType to form preference keys; entry i
     * relates to spec child i.
     */
    private String[] combinationKeys = {"8元", "80元", "200元"};

    @Override
    protected void onResume() {
        super.onResume();
        // post rather than postDelayed, so the first price request goes out immediately when the
        // screen returns to the foreground.
        handler.post(refreshTask);
        // Loads the balance with the credentials for the current exchange; the result arrives in
        // showAvailableMoney, which recomputes the payable amount.
        if ("HG".equals(exchange))
            presenter.loadHgBalance(AndroidUtil.getHgToken(this));
        else if ("LX".equals(exchange))
            presenter.loadJnBalance(AndroidUtil.getLxLoginId(this),
                    AndroidUtil.getLxSessionId(this));
        else if ("ZJWL".equals(exchange))
            presenter.loadJnBalanceAlt(AndroidUtil.getZjLoginId(this),
                    AndroidUtil.getZjSessionId(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the self-reposting refreshTask; without this the price requests would keep running
        // while the screen is hidden.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Runs before the layout is inflated, so the theme chosen here applies to the views; any
        // buy_direction other than "up" selects the fall side.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String buyDirection = extras.getString("buy_direction", "up");
            goodsType = extras.getString("goodsType", "AG");
            if (buyDirection.equals("up")) {
                direction = Direction.UP;
                setTheme(R.style.RiseTheme);
            } else {
                direction = Direction.DOWN;
                setTheme(R.style.FallTheme);
            }
        }
    }

    /**
     * Shows the overnight-hold option and the exchange-specific notice only for LX and ZJWL; on
     * the HG path these views keep their layout defaults.
     */
    private void showStayOption() {
        if ("LX".equals(exchange)) {
            mTvStayFree.setVisibility(View.VISIBLE);
            mCbStay.setVisibility(View.VISIBLE);
            mExchangeNotice.setText(R.string.lx_exchange_notice);
        } else if ("ZJWL".equals(exchange)) {
            mTvStayFree.setVisibility(View.VISIBLE);
            mCbStay.setVisibility(View.VISIBLE);
            mExchangeNotice.setText(R.string.zjwl_exchange_notice);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trader_order;
    }

    @Override
    public void initView() {
        // 手数
        handCheckBoxes = new RadioButton[]{mRb1handmore, mRb2handmore, mRb3handmore, mRb4handmore,
                mRb5handmore, mRb6handmore, mRb7handmore, mRb8handmore, mRb9handmore, mRb10handmore};

        // HGNI 的止盈止损范围
        if ("HGNI".equals(goodsType)) {
            // HGNI uses steps of 8 up to 48 instead of steps of 10 up to 50, and the range labels
            // are changed to match.
            profitValues = new int[]{0, 16, 24, 32, 40, 48};
            mTextProfit.setText("(范围:0～48%)");
            mTextLoss.setText("(范围:0～48%)");
        }

        // exchange must be derived before showStayOption and the product-loading branch below,
        // because both compare against it.
        exchange = GoodsType.getExchange(goodsType);
        goodsName = GoodsType.getGoodsName(goodsType);

        showStayOption();
        // Checks the 10-hand quick button to match the default selectedHands of 10.
        mGrouphandCount.check(R.id.rb_10hand);

        // Only one product list is requested; its callback (onHgProducts, onLxProducts or
        // onZjwlProducts) builds the spec items and fetches coupon data.
        if ("HG".equals(exchange))
            presenter.loadHgProducts(goodsType);
        else if ("LX".equals(exchange))
            presenter.loadLxProducts(goodsType);
        else if ("ZJWL".equals(exchange))
            presenter.loadZjwlProducts(goodsType);

        // Applies the incoming direction to the ratio panels and hand buttons before any user
        // interaction.
        updateDirectionState();
        updateHandRadioStyle();
        presenter.loadPositionRatio(goodsType);
        bindListeners();

        // The market fragment is looked up from the layout by id and cast, so the layout must host
        // a LightningFragment under fragment_market.
        marketFragment = (LightningFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_market);
        marketFragment.setCode(goodsType);
        marketFragment.adjustLayout(7);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Marks exactly one ratio panel (container, label and value) as selected so that their
     * selectors draw the active side.
     */
    private void updateDirectionState() {
        switch (direction) {
            case UP:
                mLayoutRiseRatio.setSelected(true);
                mTextRiseRatio.setSelected(true);
                mTvRiseRatio.setSelected(true);
                mLayoutFallRatio.setSelected(false);
                mTextFallRatio.setSelected(false);
                mTvFallRatio.setSelected(false);
                break;
            case DOWN:
                mLayoutRiseRatio.setSelected(false);
                mTextRiseRatio.setSelected(false);
                mTvRiseRatio.setSelected(false);
                mLayoutFallRatio.setSelected(true);
                mTextFallRatio.setSelected(true);
                mTvFallRatio.setSelected(true);
                break;
        }
    }

    /**
     * Hides spec child i when the stored flag for goodsType plus combinationKeys[i] is true;
     * onOrderSuccess writes flags in the same goodsType-plus-name format.
     */
    private void hideUnavailableSpecs() {
        for (int i = 0; i < combinationKeys.length; i++) {
            if (KLineSPUtils.getBoolean(this, goodsType + combinationKeys[i], false)) {
                mLayoutSpecification.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R.id.img_enter_more, R.id.img_loss_subtract, R.id.img_loss_plus,
            R.id.img_profit_subtract, R.id.img_profit_plus, R.id.place_on_order})
    public void onClick(View v) {
        // The arrow toggles the market panel and its divider together; the profit and loss buttons
        // step through profitValues; placing an order is ignored on a rapid repeat click.
        switch (v.getId()) {
            case R.id.img_enter_more:
                if (mLayoutMarket.getVisibility() == View.VISIBLE) {
                    mImgEnterMore.setImageResource(R.mipmap.enter_arrow_down);
                    mLayoutMarket.setVisibility(View.GONE);
                    mLineMarket.setVisibility(View.GONE);
                } else {
                    mImgEnterMore.setImageResource(R.mipmap.enter_arrow_up);
                    mLayoutMarket.setVisibility(View.VISIBLE);
                    mLineMarket.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_loss_subtract:
                decreaseLoss();
                break;
            case R.id.img_loss_plus:
                increaseLoss();
                break;
            case R.id.img_profit_subtract:
                decreaseProfit();
                break;
            case R.id.img_profit_plus:
                increaseProfit();
                break;
            case R.id.place_on_order:
                if (!DeviceUtils.isFastDoubleClick())
                    placeOrder();
                break;
        }
    }

    /**
     * Copies pricing for one product into the shared fields. A null list or null entry returns
     * early and leaves the previous values in place; HG also reads productId, contract and
     * couponName, while LX and ZJWL read deferredFee.
     */
    private void loadProductInfo(int position) {
        if ("HG".equals(exchange)) {
            if (hgProducts == null || hgProducts.get(position) == null) return;
            fee = NumberUtils.getDouble(hgProducts.get(position).getFee());
            profitPerUnit = NumberUtils.getDouble(hgProducts.get(position).getPlRatio());
            deposit = NumberUtils.getDouble(hgProducts.get(position).getPrice());
            productId = hgProducts.get(position).getProductId();
            contract = hgProducts.get(position).getContract();
            couponName = hgProducts.get(position).getCouponName();
        } else if ("LX".equals(exchange)) {
            if (lxProducts == null || lxProducts.get(position) == null) return;
            fee = NumberUtils.getDouble(lxProducts.get(position).getOpenChargeFee());
            profitPerUnit = NumberUtils.getDouble(lxProducts.get(position).getProfitPerUnit());
            deposit = NumberUtils.getDouble(lxProducts.get(position).getDepositFee());
            deferredFee = NumberUtils.getDouble(lxProducts.get(position).getDeferredFee());
        } else if ("ZJWL".equals(exchange)) {
            if (zjwlProducts == null || zjwlProducts.get(position) == null) return;
            // The ZJWL bean exposes the fee, profit and deferred fee as numbers, so only the
            // deposit goes through NumberUtils.getDouble.
            fee = zjwlProducts.get(position).getOpenChargeFee();
            profitPerUnit = zjwlProducts.get(position).getProfitPerUnit();
            deposit = NumberUtils.getDouble(zjwlProducts.get(position).getDepositFee());
            deferredFee = zjwlProducts.get(position).getDeferredFee();
        }
    }

    /**
     * Checks the network first and then re-derives the exchange from goodsType; an empty or
     * missing product list returns without any message.
     */
    private void placeOrder() {
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUtils.showShort("请检查网络");
        } else if ("HG".equals(GoodsType.getExchange(goodsType))) {
            if (hgProducts == null || hgProducts.size() == 0) return;
            placeHgOrder();
        } else if ("LX".equals(GoodsType.getExchange(goodsType))) {
            if (lxProducts == null || lxProducts.size() == 0) return;
            placeLxOrder();
        } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
            if (zjwlProducts == null || zjwlProducts.size() == 0) return;
            placeZjwlOrder();
        }
    }

    /**
     * Three outcomes: any coupon hands submit a coupon trade with flag "1"; otherwise a shortfall
     * opens RechargeActivity; otherwise a cash trade with flag "0". For HG, rise is sent as "2"
     * and fall as "1".
     */
    private void placeHgOrder() {
        if (couponHands > 0) {
            showLoadingDialog();
            presenter.submitTrade(AndroidUtil.getHgToken(this), productId, contract,
                    isRise() ? "2" : "1", NumberUtils.getIntegerStr(handCount), "1",
                    NumberUtils.getFloatStr2(profitPercent / 100f),
                    NumberUtils.getFloatStr2(lossPercent / 100f));
        } else if ((deposit + fee) * handCount - balance > 0) {
            Bundle bundle = new Bundle();
            // The "bourse" extra tells RechargeActivity which exchange account to top up.
            bundle.putString("bourse", "HG");
            startActivity(RechargeActivity.class, bundle);
        } else {
            showLoadingDialog();
            presenter.submitTrade(AndroidUtil.getHgToken(this), productId, contract,
                    isRise() ? "2" : "1", NumberUtils.getIntegerStr(handCount), "0",
                    NumberUtils.getFloatStr2(profitPercent / 100f),
                    NumberUtils.getFloatStr2(lossPercent / 100f));
        }
    }

    /**
     * Same three-way choice as HG, but coupon orders call openJnPositionAlt and cash orders call
     * openJnPosition. Rise is "1" and fall "2", the product code comes from selectedIndex, and
     * holdOvernight is passed through.
     */
    private void placeLxOrder() {
        if (couponHands > 0) {
            showLoadingDialog();
            presenter.openJnPositionAlt(AndroidUtil.getLxLoginId(this), AndroidUtil.getLxSessionId(this),
                    lxProducts.get(selectedIndex).getCode(), isRise() ? "1" : "2",
                    NumberUtils.getIntegerStr(handCount), "",
                    NumberUtils.getFloatStr1(profitPercent / 100f),
                    NumberUtils.getFloatStr1(lossPercent / 100f), holdOvernight);
        } else if ((deposit + fee) * handCount - balance > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("bourse", "LX");
            startActivity(RechargeActivity.class, bundle);
        } else {
            showLoadingDialog();
            presenter.openJnPosition(AndroidUtil.getLxLoginId(this), AndroidUtil.getLxSessionId(this),
                    lxProducts.get(selectedIndex).getCode(), isRise() ? "1" : "2",
                    NumberUtils.getIntegerStr(handCount), "",
                    NumberUtils.getFloatStr1(profitPercent / 100f),
                    NumberUtils.getFloatStr1(lossPercent / 100f), holdOvernight);
        }
    }

    /**
     * Mirrors placeLxOrder with the ZJWL credentials and the openZjwlPosition /
     * openZjwlPositionAlt calls; rise is again "1".
     */
    private void placeZjwlOrder() {
        if (couponHands > 0) {
            showLoadingDialog();
            presenter.openZjwlPositionAlt(AndroidUtil.getZjLoginId(this), AndroidUtil.getZjSessionId(this),
                    zjwlProducts.get(selectedIndex).getCode(), isRise() ? "1" : "2",
                    NumberUtils.getIntegerStr(handCount), "",
                    NumberUtils.getFloatStr1(profitPercent / 100f),
                    NumberUtils.getFloatStr1(lossPercent / 100f), holdOvernight);
        } else if ((deposit + fee) * handCount - balance > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("bourse", "ZJWL");
            startActivity(RechargeActivity.class, bundle);
        } else {
            showLoadingDialog();
            presenter.openZjwlPosition(AndroidUtil.getZjLoginId(this), AndroidUtil.getZjSessionId(this),
                    zjwlProducts.get(selectedIndex).getCode(), isRise() ? "1" : "2",
                    NumberUtils.getIntegerStr(handCount), "",
                    NumberUtils.getFloatStr1(profitPercent / 100f),
                    NumberUtils.getFloatStr1(lossPercent / 100f), holdOvernight);
        }
    }

    /**
     * Steps take-profit up one entry, stopping at the last. For example, from index 4 (40 percent)
     * it moves to index 5 (50 percent) and swaps the plus icon to its end-of-range image; the
     * minus icon becomes active once the index is above 0.
     */
    private void increaseProfit() {
        if (profitIndex < profitValues.length - 1) {
            profitIndex++;
            profitPercent = profitValues[profitIndex];
            mTvProfit.setText("止盈 " + profitPercent + "%");
        }
        if (profitIndex == profitValues.length - 1)
            mImgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus);
        if (profitIndex > 0)
            mImgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
    }

    /**
     * Steps take-profit down to at least index 0; at 0 the minus icon shows as disabled, and below
     * the top the plus icon shows as active again.
     */
    private void decreaseProfit() {
        if (profitIndex > 0) {
            profitIndex--;
            profitPercent = profitValues[profitIndex];
            mTvProfit.setText("止盈 " + profitPercent + "%");
        }
        if (profitIndex == 0)
            mImgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        if (profitIndex < profitValues.length - 1)
            mImgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
    }

    /**
     * Same stepping as increaseProfit but for stop-loss; it reads the same profitValues table, so
     * the HGNI range applies to both.
     */
    private void increaseLoss() {
        if (lossIndex < profitValues.length - 1) {
            lossIndex++;
            lossPercent = profitValues[lossIndex];
            mTvLoss.setText("止损 " + lossPercent + "%");
        }
        if (lossIndex == profitValues.length - 1)
            mImgLossPlus.setImageResource(R.mipmap.coupon_btn_plus);
        if (lossIndex > 0)
            mImgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
    }

    /**
     * Mirror of decreaseProfit for stop-loss, updating only the loss icons and text.
     */
    private void decreaseLoss() {
        if (lossIndex > 0) {
            lossIndex--;
            lossPercent = profitValues[lossIndex];
            mTvLoss.setText("止损 " + lossPercent + "%");
        }
        if (lossIndex == 0)
            mImgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        if (lossIndex < profitValues.length - 1)
            mImgLossPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    /**
     * Wires the hand, payment, overnight and direction controls; each handler updates the shared
     * fields first and then calls refreshOrderInfo or the restyling methods.
     */
    private void bindListeners() {
        mRbMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "More" swaps the quick hand group for the two expanded rows and re-checks the
                // current selectedHands there; with the group hidden, checkHandRadio targets the
                // expanded buttons.
                mGrouphandCount.setVisibility(View.GONE);
                mLlRadioOne.setVisibility(View.VISIBLE);
                mLlRadioTwo.setVisibility(View.VISIBLE);
                checkHandRadio(selectedHands);
            }
        });

        mRb1hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick buttons go through selectHands, which enforces the coupon cap, and then
                // recompute the cost.
                selectHands(1);
                refreshOrderInfo();
            }
        });

        mRb3hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHands(3);
                refreshOrderInfo();
            }
        });

        mRb5hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHands(5);
                refreshOrderInfo();
            }
        });

        mRb10hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHands(10);
                refreshOrderInfo();
            }
        });

        bindHandRadioListeners();

        mTvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isFastDoubleClick())
                    startActivity(KeFuActivity.class);
            }
        });

        mCbConpon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to coupons is allowed only when the current spec has coupons. Hands
                // jump to maxCoupons and overnight hold is unchecked; otherwise the click is
                // undone and cash with the 10-hand button is restored.
                if (couponCount > 0) {
                    mCbConpon.setChecked(true);
                    mCbCash.setChecked(false);
                    useCoupon = true;
                    checkHandRadio(maxCoupons);
                    couponHands = maxCoupons;
                    refreshOrderInfo();
                    mCbStay.setChecked(false);
                } else {
                    useCoupon = false;
                    mCbConpon.setChecked(false);
                    mCbCash.setChecked(true);
                    checkHandRadio(10);
                }
            }
        });

        mCbCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing couponHands makes refreshOrderInfo take the cash branch, which reloads
                // the product fee that coupon mode had zeroed; overnight hold is then re-enabled
                // for JN, LX and ZJWL.
                useCoupon = false;
                couponHands = 0;
                mCbCash.setChecked(true);
                mCbConpon.setChecked(false);
                refreshOrderInfo();
                if ("JN".equals(GoodsType.getExchange(goodsType))
                        || "LX".equals(GoodsType.getExchange(goodsType))
                        || "ZJWL".equals(GoodsType.getExchange(goodsType))) {
                    mCbStay.setChecked(true);
                }
            }
        });

        mCbStay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking overnight hold while coupon hands exist is refused. setChecked(false)
                // re-enters this listener with isChecked false, which sets holdOvernight to "0".
                if (isChecked) {
                    if (couponHands > 0) {
                        ToastUtils.showShort("代金券建仓无法持仓过夜");
                        mCbStay.setChecked(false);
                    } else {
                        holdOvernight = "1";
                    }
                } else {
                    holdOvernight = "0";
                }
            }
        });

        mLayoutRiseRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme call alone does not repaint existing views, so the calls that follow
                // explicitly restyle the ratio panels, spec items, hand buttons and order button
                // for the new side.
                setTheme(R.style.RiseTheme);
                direction = Direction.UP;
                updateDirectionState();
                updateSpecChecks();
                updateHandRadioStyle();
                updateOrderButton();
            }
        });

        mLayoutFallRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTheme(R.style.FallTheme);
                direction = Direction.DOWN;
                updateDirectionState();
                updateSpecChecks();
                updateHandRadioStyle();
                updateOrderButton();
            }
        });
    }

    /**
     * Uses the same cost formula as refreshOrderInfo to choose between the cash label and the
     * recharge label; the background colour depends only on the side, and coupon hands override
     * the label.
     */
    private void updateOrderButton() {
        if ((deposit + fee) * handCount - deposit * couponHands - balance <= 0) {
            mPlaceOnOrder.setText(isRise() ? "现金买涨" : "现金买跌");
            mPlaceOnOrder.setBackgroundResource(isRise() ? R.color.color_ff5376 : R.color.color_00ce64);
        } else {
            mPlaceOnOrder.setText(isRise() ? "买涨充值" : "买跌充值");
            mPlaceOnOrder.setBackgroundResource(isRise() ? R.color.color_ff5376 : R.color.color_00ce64);
        }
        if (couponHands > 0) {
            mPlaceOnOrder.setText(isRise() ? "代金券买涨" : "代金券买跌");
        }
    }

    /**
     * Repaints every hand button in the quick group and both expanded rows with the rise or fall
     * selectors; each child is cast to RadioButton, so these containers must hold only
     * RadioButtons.
     */
    private void updateHandRadioStyle() {
        ColorStateList stateList = getResources().getColorStateList(
                isRise() ? R.color.rise_shoushu_text_selector
                        : R.color.fall_shoushu_text_selector);
        for (int i = 0; i < mGrouphandCount.getChildCount(); i++) {
            RadioButton button = (RadioButton) mGrouphandCount.getChildAt(i);
            button.setBackgroundResource(isRise() ? R.drawable.rise_shoushu_selector
                    : R.drawable.fall_shoushu_selector);
            button.setTextColor(stateList);
        }
        for (int i = 0; i < mLlRadioOne.getChildCount(); i++) {
            RadioButton button = (RadioButton) mLlRadioOne.getChildAt(i);
            button.setBackgroundResource(isRise() ? R.drawable.rise_shoushu_selector
                    : R.drawable.fall_shoushu_selector);
            button.setTextColor(stateList);
        }
        for (int i = 0; i < mLlRadioTwo.getChildCount(); i++) {
            RadioButton button = (RadioButton) mLlRadioTwo.getChildAt(i);
            button.setBackgroundResource(isRise() ? R.drawable.rise_shoushu_selector
                    : R.drawable.fall_shoushu_selector);
            button.setTextColor(stateList);
        }
    }

    /**
     * In coupon mode a count above maxCoupons shows a toast and re-checks the maximum without
     * changing selectedHands. Otherwise the count is stored, mirrored into couponHands while
     * coupons are used, and the expanded rows collapse back to the quick group.
     */
    private void selectHands(int count) {
        if (useCoupon && count > maxCoupons) {
            showToast("最多用" + maxCoupons + "张券");
            checkHandRadio(maxCoupons);
        } else {
            selectedHands = count;
            if (useCoupon) couponHands = count;
            if (mLlRadioOne.getVisibility() == View.VISIBLE || mLlRadioTwo.getVisibility() == View.VISIBLE) {
                mLlRadioOne.setVisibility(View.GONE);
                mLlRadioTwo.setVisibility(View.GONE);
                mGrouphandCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counts 1, 3, 5 and 10 exist in the quick group and are checked there when it is visible,
     * otherwise as expanded button count - 1. Counts 2, 4 and 6 to 9 exist only in the expanded
     * rows, so those rows are forced visible; any other count, such as 0, changes nothing.
     */
    private void checkHandRadio(int count) {
        switch (count) {
            case 10:
                if (mGrouphandCount.getVisibility() == View.VISIBLE) {
                    mGrouphandCount.check(R.id.rb_10hand);
                    break;
                }
                setHandRadioChecked(count - 1);
                break;
            case 9:
            case 8:
            case 7:
            case 6:
            case 4:
            case 2:
                mGrouphandCount.setVisibility(View.GONE);
                mLlRadioOne.setVisibility(View.VISIBLE);
                mLlRadioTwo.setVisibility(View.VISIBLE);
                setHandRadioChecked(count - 1);
                break;
            case 5:
                if (mGrouphandCount.getVisibility() == View.VISIBLE) {
                    mGrouphandCount.check(R.id.rb_5hand);
                    break;
                }
                setHandRadioChecked(count - 1);
                break;
            case 3:
                if (mGrouphandCount.getVisibility() == View.VISIBLE) {
                    mGrouphandCount.check(R.id.rb_3hand);
                    break;
                }
                setHandRadioChecked(count - 1);
                break;
            case 1:
                if (mGrouphandCount.getVisibility() == View.VISIBLE) {
                    mGrouphandCount.check(R.id.rb_1hand);
                    break;
                }
                setHandRadioChecked(count - 1);
                break;
        }
    }

    /**
     * Enforces single selection by hand, because the expanded buttons sit in two LinearLayouts
     * rather than one RadioGroup; an index outside 0 to 9 unchecks them all.
     */
    private void setHandRadioChecked(int index) {
        for (int i = 0; i < handCheckBoxes.length; i++) {
            if (index == i) handCheckBoxes[i].setChecked(true);
            else handCheckBoxes[i].setChecked(false);
        }
    }

    /**
     * Returns false and unchecks the clicked button when the count exceeds maxCoupons, leaving
     * couponHands unchanged; otherwise it records the count as couponHands.
     */
    private boolean checkCouponLimit(RadioButton button, int count) {
        if (count > maxCoupons) {
            showToast("最多用" + maxCoupons + "张券");
            button.setChecked(false);
            return false;
        }
        couponHands = count;
        return true;
    }

    /**
     * Each expanded button applies its own count n: in coupon mode it must pass checkCouponLimit,
     * and in cash mode couponHands is reset to 0. It then checks index n - 1, stores n in
     * selectedHands and recomputes.
     */
    private void bindHandRadioListeners() {
        mRb10handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    // A rejected count returns before selectedHands changes, so the previous
                    // selection and its cost stay in effect.
                    if (!checkCouponLimit(mRb10handmore, 10)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(9);
                selectedHands = 10;
                refreshOrderInfo();
            }
        });

        mRb9handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    if (!checkCouponLimit(mRb9handmore, 9)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(8);
                selectedHands = 9;
                refreshOrderInfo();
            }
        });

        mRb8handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    if (!checkCouponLimit(mRb8handmore, 8)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(7);
                selectedHands = 8;
                refreshOrderInfo();
            }
        });

        mRb7handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    if (!checkCouponLimit(mRb7handmore, 7)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(6);
                selectedHands = 7;
                refreshOrderInfo();
            }
        });

        mRb6handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    if (!checkCouponLimit(mRb6handmore, 6)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(5);
                selectedHands = 6;
                refreshOrderInfo();
            }
        });

        mRb5handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    if (!checkCouponLimit(mRb5handmore, 5)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(4);
                selectedHands = 5;
                refreshOrderInfo();
            }
        });

        mRb4handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    if (!checkCouponLimit(mRb4handmore, 4)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(3);
                selectedHands = 4;
                refreshOrderInfo();
            }
        });

        mRb3handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    if (!checkCouponLimit(mRb3handmore, 3)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(2);
                selectedHands = 3;
                refreshOrderInfo();
            }
        });

        mRb2handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    if (!checkCouponLimit(mRb2handmore, 2)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(1);
                selectedHands = 2;
                refreshOrderInfo();
            }
        });

        mRb1handmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCoupon) {
                    if (!checkCouponLimit(mRb1handmore, 1)) return;
                } else {
                    couponHands = 0;
                }
                setHandRadioChecked(0);
                selectedHands = 1;
                refreshOrderInfo();
            }
        });
    }

    /**
     * Centres the chosen spec in the scroll view. For example, an item with left 600 and width 300
     * in a scroll view 1000 wide gives 600 - (1000 - 300) / 2 = 250.
     */
    private void scrollToSpec(final int index) {
        final int targetX = mLayoutSpecification.getChildAt(index).getLeft()
                - (mProductScrollview.getWidth() - mLayoutSpecification.getChildAt(index).getWidth()) / 2;
        // The target is computed now, but the scroll waits for the next layout pass, and the
        // listener removes itself so it fires only once.
        mProductScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mProductScrollview.smoothScrollTo(targetX, 0);
                mProductScrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Central recalculation. In coupon mode the fee becomes 0 and couponHands is used as the hand
     * count without reloading the product; in cash mode the product at selectedIndex is reloaded
     * and selectedHands is used.
     */
    private void refreshOrderInfo() {
        handCount = selectedHands;
        if (couponHands > 0) {
            fee = 0.0;
            handCount = couponHands;
        } else {
            loadProductInfo(selectedIndex);
            handCount = selectedHands;
        }
        // HGNI moves in steps of 0.01 while the others move in steps of 1; the text multiplies
        // profitPerUnit by the hand count, so 10 per unit and 3 hands shows 30.
        mTvMarketCount.setText((("HGNI".equals(goodsType) ? "行情0.01点 " : "行情1点 ")
                + NumberUtils.getAutoDecimal(profitPerUnit) + "x"
                + NumberUtils.getIntegerStr(handCount) + "手=" + NumberUtils.getAutoDecimal(profitPerUnit * handCount) + "元"));
        // The deposit is truncated to an int for the coupon label, so 8.5 would show as 8.
        mTvTicket.setText((int) deposit + "元券剩余 ");
        mTvFeeMoney.setText("(手续费" + NumberUtils.getFloatStr2(fee * handCount) + "元)");
        // The per-hand overnight fee is shown only for the exchanges that offer overnight hold.
        if ("JN".equals(GoodsType.getExchange(goodsType))
                || "LX".equals(GoodsType.getExchange(goodsType))
                || "ZJWL".equals(GoodsType.getExchange(goodsType))) {
            mTvStayFree.setText("持仓过夜 每手" + NumberUtils.getFloatStr2(deferredFee) + "元／1天");
        }
        // Payable = (deposit + fee) × hands - deposit × couponHands - balance. With coupons,
        // deposit 200, fee 0 and 3 coupon hands give 600 - 600 - balance <= 0, so the label shows
        // the coupon count; cash with deposit 200, fee 6, 3 hands and balance 500 shows 118.
        if ((deposit + fee) * handCount - deposit * couponHands - balance <= 0) {
            if (couponHands > 0)
                mTvTurePay.setText(couponHands + "张代金券");
            else
                mTvTurePay.setText("0.00元");
            mPlaceOnOrder.setText(isRise() ? "现金买涨" : "现金买跌");
        } else {
            mTvTurePay.setText(NumberUtils.getFloatStr2(
                    (deposit + fee) * handCount - deposit * couponHands - balance) + "元");
            mPlaceOnOrder.setText(isRise() ? "买涨充值" : "买跌充值");
        }
        // Coupon hands override whichever cash or recharge label was chosen above.
        if (couponHands > 0) mPlaceOnOrder.setText(isRise() ? "代金券买涨" : "代金券买跌");
    }

    @Override
    public void showNewPrice(JNNewPriceBean priceBean) {
        // Skips the whole update when today's or the closing price is missing, leaving lastPrice
        // and all displays unchanged.
        if (priceBean.getData().getData().getTodayPrice() == null
                || priceBean.getData().getData().getClosingPrice() == null) return;
        double todayPrice = NumberUtils.getDouble(priceBean.getData().getData().getTodayPrice());
        // The colour compares today's price with the closing price (red when not lower, green when
        // lower), while the arrow compares it with the previous poll.
        if (todayPrice - NumberUtils.getDouble(priceBean.getData().getData().getClosingPrice()) >= 0)
            mTvNewPrice.setTextColor(getResources().getColor(R.color.color_ff5376));
        else
            mTvNewPrice.setTextColor(getResources().getColor(R.color.color_00ce64));
        if (todayPrice >= lastPrice)
            AnimUtils.startDetailAnimation(mIvUpOrDown, true, R.mipmap.price_arrow_up, R.mipmap.price_arrow_down);
        else
            AnimUtils.startDetailAnimation(mIvUpOrDown, false, R.mipmap.price_arrow_up, R.mipmap.price_arrow_down);
        // Prices remarked as HGNI keep two decimals; others are shown as integers.
        if ("HGNI".equals(priceBean.getData().getData().getRemark()))
            mTvNewPrice.setText(NumberUtils.getFloatStr2(priceBean.getData().getData().getTodayPrice()));
        else
            mTvNewPrice.setText(NumberUtils.getIntegerStr(todayPrice));
        lastPrice = todayPrice;
        if ("HGNI".equals(priceBean.getData().getData().getRemark()))
            mTvNewPrice.setText(NumberUtils.getFloatStr2(priceBean.getData().getData().getTodayPrice()));
        else
            mTvNewPrice.setText(NumberUtils.getIntegerStr(priceBean.getData().getData().getTodayPrice()));

        // Pushes the latest price to the embedded market fragment, then stores high, low, open and
        // close as integer strings under keys built from the remark plus a suffix.
        marketFragment.updatePrice(priceBean.getData().getData().getTodayPrice(), false);
        KLineSPUtils.setString(this, priceBean.getData().getData().getRemark() + "high",
                NumberUtils.getIntegerStr(priceBean.getData().getData().getHighestPrice()));
        KLineSPUtils.setString(this, priceBean.getData().getData().getRemark() + "low",
                NumberUtils.getIntegerStr(priceBean.getData().getData().getFloorPrice()));
        KLineSPUtils.setString(this, priceBean.getData().getData().getRemark() + "open",
                NumberUtils.getIntegerStr(priceBean.getData().getData().getOpeningPrice()));
        KLineSPUtils.setString(this, priceBean.getData().getData().getRemark() + "close",
                NumberUtils.getIntegerStr(priceBean.getData().getData().getClosingPrice()));
    }

    /**
     * HG coupon selection. couponCount comes from couponCounts[index] when the list is non-empty,
     * otherwise the previous value is kept. The cap is 10 for index 2 and 1 for every other index:
     * 7 coupons give a maximum of 7 at index 2 but 1 at index 0.
     */
    private void applyCouponByIndex(int index) {
        if (couponCounts.size() > 0) couponCount = couponCounts.get(index);
        maxCoupons = index == 2
                ? Math.min(couponCount, 10) : Math.min(couponCount, 1);
        couponHands = maxCoupons;
        mTvHasTicket.setText(NumberUtils.getIntegerStr(couponCount));
        // With coupons available, the hands default to the cap and coupon mode turns on; otherwise
        // the screen falls back to cash with 10 hands.
        if (maxCoupons > 0) {
            selectedHands = maxCoupons;
            checkHandRadio(selectedHands);
            useCoupon = true;
        } else {
            selectedHands = 10;
            checkHandRadio(selectedHands);
            useCoupon = false;
        }
        setCouponEnabled(useCoupon);
    }

    /**
     * LX and ZJWL coupon selection by product code, with a missing code counting as 0 and a cap of
     * 10 for every spec. It also sets the overnight checkbox, whose listener updates
     * holdOvernight.
     */
    private void applyCouponByCode(String code) {
        if (couponMap == null) return;
        couponCount = couponMap.get(code) == null ? 0 : couponMap.get(code);
        maxCoupons = Math.min(couponCount, 10);
        couponHands = maxCoupons;
        mTvHasTicket.setText(NumberUtils.getIntegerStr(couponCount));
        if (maxCoupons > 0) {
            selectedHands = maxCoupons;
            checkHandRadio(selectedHands);
            useCoupon = true;
            // Coupon positions cannot be held overnight, so the checkbox is cleared whenever
            // coupon mode is entered.
            mCbStay.setChecked(false);
        } else {
            selectedHands = 10;
            checkHandRadio(selectedHands);
            useCoupon = false;
            mCbStay.setChecked(true);
        }
        setCouponEnabled(useCoupon);
    }

    @Override
    public void onCouponCounts(List<Integer> counts) {
        couponCounts.addAll(counts);
        // This local shadows the field and counts specs that have coupons, not the coupons
        // themselves.
        int couponCount = 0;
        for (int i = 0; i < couponCounts.size(); i++) {
            if (couponCounts.get(i) > 0) {
                couponCount++;
                ((CouponCheckView) mLayoutSpecification.getChildAt(i)).setShowCoupon(true);
            }
        }
        // selectFirstCoupon applies coupons for the chosen spec; the call after it then enables or
        // disables coupon mode depending on whether any spec has coupons.
        selectFirstCoupon(couponCounts);
        if (couponCount > 0) setCouponEnabled(true);
        else setCouponEnabled(false);
    }

    /**
     * Besides the visuals, this sets the coupon and cash checkboxes and useCoupon, so it also
     * decides the payment mode.
     */
    private void setCouponEnabled(boolean enabled) {
        if (enabled) {
            mImgconpon.setImageResource(R.mipmap.coupon);
            mTvConpon.setTextColor(getResources().getColor(R.color.color_323232));
            mTvPage.setVisibility(View.VISIBLE);
            mTvTicket.setVisibility(View.VISIBLE);
            mTvHasTicket.setVisibility(View.VISIBLE);
            mCbConpon.setBackground(getResources().getDrawable(R.drawable.selector_stay));
            mCbConpon.setEnabled(true);
            mCbConpon.setChecked(true);
            mCbCash.setChecked(false);
            useCoupon = true;
        } else {
            mImgconpon.setImageResource(R.mipmap.imgconpongery);
            mTvConpon.setTextColor(getResources().getColor(R.color.color_b2b2b2));
            mTvPage.setVisibility(View.GONE);
            mTvTicket.setVisibility(View.GONE);
            mTvHasTicket.setVisibility(View.GONE);
            mCbConpon.setBackground(getResources().getDrawable(R.drawable.nocheck_gray));
            mCbConpon.setEnabled(false);
            mCbConpon.setChecked(false);
            mCbCash.setChecked(true);
            useCoupon = false;
        }
    }

    /**
     * Selects the first HG spec with a positive count, applies its coupons and recomputes; with no
     * coupons anywhere, it falls back to the last HG product when one exists.
     */
    private void selectFirstCoupon(List<Integer> countList) {
        for (int i = 0; i < countList.size(); i++) {
            if (countList.get(i) > 0) {
                selectedIndex = i;
                selectSpec(selectedIndex);
                selectedHands = countList.get(i);
                applyCouponByIndex(selectedIndex);
                refreshOrderInfo();
                return;
            }
        }
        if (hgProducts == null || hgProducts.isEmpty()) return;
        selectedIndex = hgProducts.size() - 1;
        selectSpec(selectedIndex);
    }

    /**
     * The raw list is stored into the typed LX or ZJWL field. The first product whose code has
     * coupons is selected; otherwise the last product is, and any other exchange simply reselects
     * the current index.
     */
    private void selectCouponProduct(List products) {
        switch (exchange) {
            case "LX":
                lxProducts = products;
                for (int i = 0; i < lxProducts.size(); i++) {
                    int count = couponMap.get(lxProducts.get(i).getCode()) == null
                            ? 0 : couponMap.get(lxProducts.get(i).getCode());
                    if (count > 0) {
                        selectedIndex = i;
                        selectSpec(selectedIndex);
                        selectedHands = couponMap.get(lxProducts.get(i).getCode());
                        applyCouponByCode(lxProducts.get(selectedIndex).getCode());
                        refreshOrderInfo();
                        return;
                    }
                }
                selectedIndex = lxProducts.size() - 1;
                break;
            case "ZJWL":
                zjwlProducts = products;
                for (int i = 0; i < zjwlProducts.size(); i++) {
                    int count = couponMap.get(zjwlProducts.get(i).getCode()) == null
                            ? 0 : couponMap.get(zjwlProducts.get(i).getCode());
                    if (count > 0) {
                        selectedIndex = i;
                        selectSpec(selectedIndex);
                        selectedHands = couponMap.get(zjwlProducts.get(i).getCode());
                        applyCouponByCode(zjwlProducts.get(selectedIndex).getCode());
                        refreshOrderInfo();
                        return;
                    }
                }
                selectedIndex = zjwlProducts.size() - 1;
                break;
        }
        selectSpec(selectedIndex);
    }

    @Override
    public void onHgProducts(List<HGProduct.DataBeanXX.DataBeanX.DataBean> products) {
        // Coupon counts are requested before the spec items are built; buildSpecItems selects the
        // last spec, which onCouponCounts may later change.
        presenter.loadCouponCount(AndroidUtil.getHgToken(this));
        hgProducts = products;
        mTvProduct.setText(goodsName);
        buildSpecItems();
    }

    @Override
    public void onLxProducts(List<LXProduct.DataBeanXX.DataBeanX.DataBean> products) {
        // LX coupons are requested per goodsType, and their result arrives in onLxCoupons.
        presenter.loadLxCoupons(AndroidUtil.getLxLoginId(this), AndroidUtil.getLxSessionId(this), goodsType);
        lxProducts = products;
        mTvProduct.setText(goodsName);
        buildSpecItems();
    }

    @Override
    public void onZjwlProducts(List<ZJWLProduct.DataBeanXX.DataBeanX.DataBean> products) {
        // The ZJWL coupon map is requested with the ZJWL credentials, and its result arrives in
        // onZjwlCoupons.
        presenter.loadLxCouponMap(AndroidUtil.getZjLoginId(this), AndroidUtil.getZjSessionId(this));
        zjwlProducts = products;
        mTvProduct.setText(goodsName);
        buildSpecItems();
    }

    /**
     * Maps the enum to a boolean; the final return is reached only if direction matches neither
     * case.
     */
    private boolean isRise() {
        switch (direction) {
            case UP:
                return true;
            case DOWN:
                return false;
        }
        return false;
    }

    /**
     * Checked items take the side colour (red for rise, green for fall), while unchecked items
     * stay grey on both sides.
     */
    private void styleSpecItem(CouponCheckView view) {
        switch (direction) {
            case UP:
                view.setCheckBigColor(R.color.color_ff5376);
                view.setCheckSmallColor(R.color.color_ff5376);
                view.setUnCheckBigColor(R.color.color_878787);
                view.setUnCheckSmallColor(R.color.color_878787);
                view.setCheckDrawable(R.drawable.shap_rise_shou_775376);
                view.setUnCheckDrawable(R.drawable.shape_boder_corner_grey_4dp);
                break;
            case DOWN:
                view.setCheckBigColor(R.color.color_00ce64);
                view.setCheckSmallColor(R.color.color_00ce64);
                view.setUnCheckBigColor(R.color.color_878787);
                view.setUnCheckSmallColor(R.color.color_878787);
                view.setCheckDrawable(R.drawable.shap_fall_shou_00ce64);
                view.setUnCheckDrawable(R.drawable.shape_boder_corner_grey_4dp);
                break;
        }
    }

    /**
     * Restyles every spec item for the current side and re-checks the selected one; other items
     * keep whatever checked state they already had.
     */
    private void updateSpecChecks() {
        int count = mLayoutSpecification.getChildCount();
        for (int i = 0; i < count; i++) {
            CouponCheckView view = (CouponCheckView) mLayoutSpecification.getChildAt(i);
            styleSpecItem(view);
            if (i == selectedIndex) {
                view.setChecked(true);
            }
        }
    }

    /**
     * Item count comes from the current exchange's list. A null or empty list returns before
     * removeAllViews, so any existing items stay on screen.
     */
    private void buildSpecItems() {
        int itemCount = 0;
        if ("HG".equals(exchange)) {
            if (hgProducts == null) return;
            itemCount = hgProducts.size();
        } else if ("LX".equals(exchange)) {
            if (lxProducts == null) return;
            itemCount = lxProducts.size();
        } else if ("ZJWL".equals(exchange)) {
            if (zjwlProducts == null) return;
            itemCount = zjwlProducts.size();
        }
        if (itemCount <= 0) return;

        mLayoutSpecification.removeAllViews();

        for (int i = 0; i < itemCount; i++) {
            CouponCheckView itemView = new CouponCheckView(this);
            // The tag stores the item's index so the shared click handler can recover
            // selectedIndex.
            itemView.setTag(i);
            if ("HG".equals(exchange))
                itemView.setBigText(hgProducts.get(i).getPrice());
            else if ("LX".equals(exchange))
                itemView.setBigText(lxProducts.get(i).getDepositFee());
            else if ("ZJWL".equals(exchange))
                itemView.setBigText(zjwlProducts.get(i).getDepositFee());
            itemView.setSmallText("元/手");
            styleSpecItem(itemView);

            // 每屏显示三个规格
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (screenWidth - DeviceUtils.dip2px(this, 60)) / 3,
                    DeviceUtils.dip2px(this, 50));
            params.topMargin = DeviceUtils.dip2px(this, 3);
            params.bottomMargin = DeviceUtils.dip2px(this, 3);
            params.rightMargin = DeviceUtils.dip2px(this, 10);
            mLayoutSpecification.addView(itemView, params);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a spec collapses the expanded hand rows back to the quick group
                    // before the selection is applied.
                    if (mGrouphandCount.getVisibility() != View.VISIBLE) {
                        mGrouphandCount.setVisibility(View.VISIBLE);
                        mLlRadioOne.setVisibility(View.GONE);
                        mLlRadioTwo.setVisibility(View.GONE);
                    }
                    selectedIndex = (Integer) v.getTag();
                    selectSpec(selectedIndex);
                }
            });
        }

        // After a rebuild the last spec is selected by default; coupon callbacks may later move
        // the selection to a spec that has coupons.
        selectedIndex = itemCount - 1;
        selectSpec(selectedIndex);
    }

    /**
     * Order matters: product info is loaded first, then coupon data sets couponHands and
     * selectedHands, and only then does refreshOrderInfo compute the cost before the item is
     * scrolled into view.
     */
    private void selectSpec(int index) {
        for (int i = 0; i < mLayoutSpecification.getChildCount(); i++) {
            CouponCheckView view = (CouponCheckView) mLayoutSpecification.getChildAt(i);
            if (index == i) view.setChecked(true);
            else view.setChecked(false);
        }
        loadProductInfo(index);
        if ("HG".equals(exchange)) applyCouponByIndex(index);
        else if ("LX".equals(exchange)) applyCouponByCode(lxProducts.get(index).getCode());
        else if ("ZJWL".equals(exchange)) applyCouponByCode(zjwlProducts.get(index).getCode());
        refreshOrderInfo();
        scrollToSpec(index);
    }

    @Override
    public void onNotLogin(String gateType) {
        // Closes the loading dialog first and then lets the exchange-specific login check handle
        // the gate type.
        dismissLoading();
        if ("HG".equals(exchange))
            LoginHgCheck.isLogin(this, gateType);
        else if ("LX".equals(exchange))
            LoginLxCheck.isLogin(this, gateType);
        else if ("ZJWL".equals(exchange))
            LoginZjCheck.isLogin(this, gateType);
    }

    @Override
    public void showAvailableMoney(String money) {
        // An empty amount is shown as "0.00" and treated as a zero balance; the recompute then
        // updates the payable amount and the button label.
        mAvailableMoney.setText(TextUtils.isEmpty(money) ? "0.00" : money);
        if (TextUtils.isEmpty(money)) {
            balance = 0.0;
        } else {
            balance = NumberUtils.getDouble(money);
        }
        refreshOrderInfo();
    }

    @Override
    public void onOrderSuccess() {
        dismissLoading();
        // Records a flag under goodsType plus couponName, the same key format hideUnavailableSpecs
        // reads, and then forwards to the trade screen.
        KLineSPUtils.setBoolean(this, goodsType + couponName, true);
        ForwardUtils.forwardTrade(this, goodsType);
    }

    @Override
    public void onZjwlCoupons(Map<String, Integer> coupons) {
        // Merges the new counts into couponMap, marks each ZJWL spec that has coupons, picks a
        // product, and finally enables coupon mode only when some product has coupons.
        couponMap.putAll(coupons);
        int showTicket = 0;
        if (zjwlProducts != null && zjwlProducts.size() > 0 && couponMap != null) {
            int size = zjwlProducts.size();
            for (int i = 0; i < size; i++) {
                String code = zjwlProducts.get(i).getCode();
                int count = couponMap.get(code) == null ? 0 : couponMap.get(code);
                if (count > 0) {
                    showTicket++;
                    ((CouponCheckView) mLayoutSpecification.getChildAt(i)).setShowCoupon(true);
                }
            }
        }
        selectCouponProduct(zjwlProducts);
        if (showTicket > 0) setCouponEnabled(true);
        else setCouponEnabled(false);
    }

    @Override
    public void onLxCoupons(Map<String, Integer> coupons) {
        // Same flow as onZjwlCoupons for LX; child i of the spec layout must exist for every
        // product index that has coupons.
        couponMap.putAll(coupons);
        int count = 0;
        if (lxProducts != null && lxProducts.size() > 0 && couponMap != null) {
            for (int i = 0; i < lxProducts.size(); i++) {
                String code = lxProducts.get(i).getCode();
                int ticket = couponMap.get(code) == null ? 0 : couponMap.get(code);
                if (ticket > 0) {
                    count++;
                    ((CouponCheckView) mLayoutSpecification.getChildAt(i)).setShowCoupon(true);
                }
            }
        }
        selectCouponProduct(lxProducts);
        if (count > 0) setCouponEnabled(true);
        else setCouponEnabled(false);
    }

    @Override
    public void showPositionRatio(PositionRatioBean.DataBeanXX.DataBeanX.DataBean ratio) {
        // The server ratios are shown as given, followed by a percent-of-users suffix.
        mTvRiseRatio.setText(ratio.getRiseRatio() + "%用户");
        mTvFallRatio.setText(ratio.getFallRatio() + "%用户");
    }

    @Override
    public void showDefaultRatio() {
        // Sets both sides to 50 percent, and does nothing when the rise text view is null.
        if (mTvRiseRatio != null) {
            mTvRiseRatio.setText("50%用户");
            mTvFallRatio.setText("50%用户");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter created at field initialization is cancelled after the base class has torn
        // down.
        presenter.cancel();
    }
}
