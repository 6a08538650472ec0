/*
 * Order screen on which the user picks one of three products, a count from one to ten, optional
 * coupons and stop-loss/take-profit percentages, then either places the order through the
 * presenter or is sent to a transfer screen when the balance is short. Presenter callbacks fill
 * shared state: getProduct stores productInfo, getNumber fills the per-product coupon counts,
 * setUserAccount sets available, and updateNewPrice tracks oldPrice. setValues reads that state
 * together with the current selections and rewrites every cost label, and pay reuses the same
 * formula to decide the outcome. While the screen is resumed, a Handler asks the presenter for the
 * newest price once per second.
 */
package com.ralvato.calftrader.ui.tradercenter.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.main.activity.KeFuActivity;
import com.ralvato.calftrader.ui.main.activity.MainActivity;
import com.ralvato.calftrader.ui.paycenter.activity.TransferAccountAcitivity;
import com.ralvato.calftrader.ui.tradercenter.bean.NewPriceBean;
import com.ralvato.calftrader.ui.tradercenter.bean.ProductInfo;
import com.ralvato.calftrader.ui.tradercenter.contract.GuangguiTraderOrderContract;
import com.ralvato.calftrader.ui.tradercenter.presenter.GuangguiTraderOrderPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AnimUtils;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.LoginGuanggui;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class GuangguiTraderOrderActivity extends BaseActivity implements GuangguiTraderOrderContract.View {

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_product)
    TextView mTvProduct;
    @Bind(R.id.tv_new_price)
    TextView mTvNewPrice;
    @Bind(R.id.radio_shou_yuan_1)
    RadioButton mRadioShouYuan1;
    @Bind(R.id.radio_shou_yuan_2)
    RadioButton mRadioShouYuan2;
    @Bind(R.id.radio_shou_yuan_3)
    RadioButton mRadioShouYuan3;
    @Bind(R.id.radiogroup_shou_yuan)
    RadioGroup mRadiogroupShouYuan;
    @Bind(R.id.group_shoushu)
    RadioGroup mGroupShoushu;
    @Bind(R.id.scrollview)
    HorizontalScrollView mScrollview;
    @Bind(R.id.tv_market_count)
    TextView mTvMarketCount;
    @Bind(R.id.iv_line_two)
    ImageView mIvLineTwo;
    @Bind(R.id.img_loss_subtract)
    ImageView mImgLossSubtract;
    @Bind(R.id.tv_loss)
    TextView mTvLoss;
    @Bind(R.id.img_loss_plus)
    ImageView mImgLossPlus;
    @Bind(R.id.img_profit_subtract)
    ImageView mImgProfitSubtract;
    @Bind(R.id.tv_profit)
    TextView mTvProfit;
    @Bind(R.id.img_profit_plus)
    ImageView mImgProfitPlus;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.tv_ticket)
    TextView mTvTicket;
    @Bind(R.id.tv_has_ticket)
    TextView mTvHasTicket;
    @Bind(R.id.img_ticket_subtract)
    ImageView mImgTicketSubtract;
    @Bind(R.id.tv_how_many)
    TextView mTvHowMany;
    @Bind(R.id.img_ticket_plus)
    ImageView mImgTicketPlus;
    @Bind(R.id.available_money)
    TextView mAvailableMoney;
    @Bind(R.id.tv_create_cang_money)
    TextView mTvCreateCangMoney;
    @Bind(R.id.tv_fee_money)
    TextView mTvFeeMoney;
    @Bind(R.id.tv_deduction_money)
    TextView mTvDeductionMoney;
    @Bind(R.id.tv_due_money)
    TextView mTvDueMoney;
    @Bind(R.id.img_information)
    ImageView mImg_information;
    @Bind(R.id.tv_ture_pay)
    TextView mTvTurePay;
    @Bind(R.id.place_on_order)
    TextView mPlaceOnOrder;
    @Bind(R.id.rb_1shou)
    RadioButton mRb1shou;
    @Bind(R.id.rb_2shou)
    RadioButton mRb2shou;
    @Bind(R.id.rb_3shou)
    RadioButton mRb3shou;
    @Bind(R.id.rb_4shou)
    RadioButton mRb4shou;
    @Bind(R.id.rb_5shou)
    RadioButton mRb5shou;
    @Bind(R.id.rb_6shou)
    RadioButton mRb6shou;
    @Bind(R.id.rb_7shou)
    RadioButton mRb7shou;
    @Bind(R.id.rb_8shou)
    RadioButton mRb8shou;
    @Bind(R.id.rb_9shou)
    RadioButton mRb9shou;
    @Bind(R.id.rb_10shou)
    RadioButton mRb10shou;
    @Bind(R.id.iv_up_or_down)
    ImageView mIvUpOrDown;

    /**
     * Only element 2 is read, as the argument to requestCouponCounts in initView.
     */
    private String[] hands = {"7", "9", "8"};
    /**
     * Count picked in mGroupShoushu, 1 to 10; the default of 10 matches the rb_10shou check made
     * in initView.
     */
    private int selectShoushu = 10;
    /**
     * Mirrors the number shown in mTvHowMany; handlers re-read it from that label before changing
     * it.
     */
    private int couponSelected = 0;
    /**
     * Coupons available for the current product, taken from integers; the ticket plus button never
     * raises couponSelected above it.
     */
    private int couponCount = 0;
    /**
     * Per-unit fee from the product data; setValues sets it to 0 while coupons are selected, and
     * setProductDetail reloads it once they are cleared.
     */
    private double coupon = 24;
    /**
     * Take-profit percent, moved in steps of 10 within 0 to 50 by onClick and sent to the
     * presenter as a fraction.
     */
    private int profit = 0;
    private int loss = 0;
    /**
     * Product plRatio value, shown in the market-count label as the multiplier per unit.
     */
    private double couponPosition = 4;
    /**
     * Per-unit price of the selected product; it is also the value deducted for each selected
     * coupon.
     */
    private double amount = 200;
    /**
     * Account balance parsed in setUserAccount; stays 0 until that callback arrives or when the
     * account text is empty.
     */
    private double available = 0;

    /**
     * Selected product as 0, 1 or 2, matching getA, getB and getC in setProductDetail; the default
     * 2 matches radio_shou_yuan_3 checked in initView.
     */
    private int selectProductIndex = 2;

    /**
     * Value of the "type" extra; "2" picks RiseTheme, and it is sent unchanged with placeOrder.
     */
    private String kind;

    private String productId, contract;

    private GuangguiTraderOrderPresenter mPresenter = new GuangguiTraderOrderPresenter(this);
    /**
     * Coupon counts per product, indexed like selectProductIndex; getNumber appends to it and
     * setVouchers reads from it.
     */
    private List<Integer> integers = new ArrayList<>();

    private Handler handler = new Handler();
    /**
     * Last price shown; starts at 0, so the first update with a non-negative price animates the
     * arrow upward.
     */
    private int oldPrice;
    /**
     * Posts itself again one second after each request, forming a loop that onResume starts and
     * onPause stops with removeCallbacks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.requestNewPrice();
            handler.postDelayed(this, 1000);
        }
    };
    private ProductInfo productInfo;
    /**
     * Prefix for the KLineSPUtils keys written in updateNewPrice, giving keys such as "XAG1high".
     */
    private String product = "XAG1";
    /**
     * Units in the order: selectShoushu normally, or couponSelected when coupons are used; set
     * only in setValues.
     */
    private int number;

    /**
     * Copies id, contract, fee, ratio and price of product 0, 1 or 2 into the working fields,
     * parsing the numbers with NumberUtils.getDouble; before productInfo arrives, or for any other
     * index, the fields keep their previous values.
     */
    private void setProductDetail(int productNumber) {
        if (productInfo != null) {
            if (productNumber == 2) {
                productId = productInfo.getData().getC().getProductId();
                contract = productInfo.getData().getC().getContract();
                coupon = NumberUtils.getDouble(productInfo.getData().getC().getFee());
                couponPosition = NumberUtils.getDouble(productInfo.getData().getC().getPlRatio());
                amount = NumberUtils.getDouble(productInfo.getData().getC().getPrice());
            } else if (productNumber == 1) {
                productId = productInfo.getData().getB().getProductId();
                contract = productInfo.getData().getB().getContract();
                coupon = NumberUtils.getDouble(productInfo.getData().getB().getFee());
                couponPosition = NumberUtils.getDouble(productInfo.getData().getB().getPlRatio());
                amount = NumberUtils.getDouble(productInfo.getData().getB().getPrice());
            } else if (productNumber == 0) {
                productId = productInfo.getData().getA().getProductId();
                contract = productInfo.getData().getA().getContract();
                coupon = NumberUtils.getDouble(productInfo.getData().getA().getFee());
                couponPosition = NumberUtils.getDouble(productInfo.getData().getA().getPlRatio());
                amount = NumberUtils.getDouble(productInfo.getData().getA().getPrice());
            }
        }
    }

    /**
     * Renders digitalText and unit as one string with separate pixel sizes, so callers convert
     * from sp/dp first; e.g. "80\n" plus "元/手" gives numberLength 3 and totalLength 6, sizing 0..3
     * (the newline included) as the number and 3..6 as the unit, and bolding only 0..3.
     */
    private void setTextSize(String digitalText, String unit, TextView textView, int numberSize, int unitSize, boolean isBold) {
        SpannableString spannableString = new SpannableString(digitalText + unit);
        int numberLength = digitalText.length();
        int totalLength = (digitalText + unit).length();
        spannableString.setSpan(new AbsoluteSizeSpan(numberSize), 0, numberLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置单独大小
        spannableString.setSpan(new AbsoluteSizeSpan(unitSize), numberLength, totalLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (isBold) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, numberLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * Compares the amount due with the balance using the same formula as setValues; e.g. amount
     * 200, coupon 24, number 10, no coupons and available 1000 gives 2240 - 1000 = 1240 > 0, so
     * the transfer screen opens instead of an order.
     */
    private void pay() {
        if ((amount + coupon) * number - amount * couponSelected - available > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("money", NumberUtils.getFloatStr2((amount - coupon) * number - amount * couponSelected));
            startActivity(new Intent(this, TransferAccountAcitivity.class).putExtras(bundle));
        } else {
            String isCusponsChecked;
            if (couponSelected > 0) {
                isCusponsChecked = "1";
            } else {
                isCusponsChecked = "0";
            }
            // Coupon use is sent as "1" or "0". Profit and loss go as fractions of 100, so 30
            // becomes 0.3 before getFloatStr1 formats it.
            mPresenter.placeOrder(AndroidUtil.getGuangGuiToken(this), productId, contract, kind,
                    NumberUtils.getIntegerStr(number), isCusponsChecked, NumberUtils.getFloatStr1(profit / 100.0f), NumberUtils.getFloatStr1(loss / 100.0f));
        }
    }

    /**
     * Recomputes number, fee and every cost label from the current selections. For example, amount
     * 200, coupon 24, ten units, no coupons and available 1000 show 2000 created, 240 fee, 0
     * deduction, 2240 due and 1240 to pay. With two coupons the fee becomes 0 and number becomes
     * 2, so 400 is created, 400 is deducted and 0 is due.
     */
    private void setValues() {
        couponSelected = NumberUtils.getInteger(mTvHowMany.getText().toString());
        number = selectShoushu;
        // with coupons the fee is waived and one hand is opened per coupon
        if (couponSelected > 0) {
            coupon = 0;
            number = couponSelected;
        } else {
            // Reloading the product restores the fee that a previous coupon selection set to 0.
            setProductDetail(selectProductIndex);
            number = selectShoushu;
        }
        // The market label multiplies the ratio by the unit count, e.g. a ratio of 10 with 10
        // units shows a product of 100.
        mTvMarketCount.setText("行情1点 " + NumberUtils.getFloatStr1(couponPosition) + "x" + NumberUtils.getIntegerStr(number) + "手=" + NumberUtils.getFloatStr2(couponPosition * number) + "元");
        mTvTicket.setText((int) amount + "元券 ");
        mTvCreateCangMoney.setText(NumberUtils.getFloatStr2(number * amount) + "元");
        mTvFeeMoney.setText(NumberUtils.getFloatStr2(coupon * number) + "元");
        mTvDeductionMoney.setText(NumberUtils.getFloatStr2(amount * couponSelected) + "元");
        mTvDueMoney.setText(NumberUtils.getFloatStr2((amount + coupon) * number - amount * couponSelected) + "元");
        // A balance above the amount due would give a negative remainder, so the label shows zero
        // in that case.
        if ((amount + coupon) * number - amount * couponSelected - available < 0) {
            mTvTurePay.setText("0.00元");
        } else {
            mTvTurePay.setText(NumberUtils.getFloatStr2((amount + coupon) * number - amount * couponSelected - available) + "元");
        }
    }

    /**
     * Clears the coupon state before a product switch, so the following setVouchers call starts
     * from zero coupons with the plus button in its plain state and the minus button disabled.
     */
    private void resetValues() {
        couponCount = 0;
        couponSelected = 0;
        mTvHowMany.setText(NumberUtils.getIntegerStr(couponSelected));
        mImgTicketPlus.setImageResource(R.mipmap.coupon_btn_plus);
        mImgTicketSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
    }

    private void addListeners() {
        mRadiogroupShouYuan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_shou_yuan_1:
                        // setProductDetail and selectProductIndex are both set before setValues,
                        // because setValues reloads the product at selectProductIndex whenever no
                        // coupon is selected.
                        setProductDetail(0);
                        selectProductIndex = 0;
                        resetValues();
                        setVouchers(0);
                        setValues();
                        break;

                    case R.id.radio_shou_yuan_2:
                        setProductDetail(1);
                        selectProductIndex = 1;
                        resetValues();
                        setVouchers(1);
                        setValues();
                        break;

                    case R.id.radio_shou_yuan_3:
                        setProductDetail(2);
                        selectProductIndex = 2;
                        resetValues();
                        setVouchers(2);
                        setValues();
                        break;

                }
            }
        });

        // Child positions run in reverse of the count, so 10 units scrolls to child 0 and 1 unit
        // to child 9; setValues runs for every checkedId, including ids no case matches.
        mGroupShoushu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_10shou:
                        selectShoushu = 10;
                        setShoushu(0);
                        break;

                    case R.id.rb_9shou:
                        selectShoushu = 9;
                        setShoushu(1);
                        break;

                    case R.id.rb_8shou:
                        selectShoushu = 8;
                        setShoushu(2);
                        break;
                    case R.id.rb_7shou:
                        selectShoushu = 7;
                        setShoushu(3);
                        break;

                    case R.id.rb_6shou:
                        selectShoushu = 6;
                        setShoushu(4);
                        break;

                    case R.id.rb_5shou:
                        selectShoushu = 5;
                        setShoushu(5);
                        break;

                    case R.id.rb_4shou:
                        selectShoushu = 4;
                        setShoushu(6);
                        break;
                    case R.id.rb_3shou:
                        selectShoushu = 3;
                        setShoushu(7);
                        break;

                    case R.id.rb_2shou:
                        selectShoushu = 2;
                        setShoushu(8);
                        break;
                    case R.id.rb_1shou:
                        selectShoushu = 1;
                        setShoushu(9);
                        break;
                }
                setValues();
            }
        });

        // The title bar's right text opens KeFuActivity.
        mTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KeFuActivity.class);
            }
        });
    }

    /**
     * Scrolls so the chosen option sits centered in the scroll view; e.g. a view width of 1080 and
     * a child width of 200 give an offset of 440, so a child whose left edge is at 1400 scrolls to
     * x 960. It reads laid-out widths, and the initView check runs before the listener exists, so
     * this method is never called with zero widths at start.
     */
    private void setShoushu(int position) {
        int width = mScrollview.getWidth();
        int width1 = mGroupShoushu.getChildAt(position).getWidth();
        int itemChildCenterPosition = (width - width1) / 2;

        int left1 = mGroupShoushu.getChildAt(position).getLeft();
        int scrollToX = left1 - itemChildCenterPosition;
        mScrollview.smoothScrollTo(scrollToX, 0);
    }

    /**
     * The theme has to be set before the content view is inflated; any kind other than "2",
     * including a missing extras bundle, gets FallTheme.
     */
    @Override
    protected void doBeforeSetcontentView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            kind = bundle.getString("type");
        }
        if ("2".equals(kind)) {
            setTheme(R.style.RiseTheme);
        } else {
            setTheme(R.style.FallTheme);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guanggui_trader_order;
    }

    /**
     * The two check calls run before addListeners, so they set the starting selections without
     * running the listener bodies; the first setValues call comes from getProduct once product
     * data arrives.
     */
    @Override
    public void initView() {
        mPresenter.requestAccount(AndroidUtil.getGuangGuiToken(this));
        mGroupShoushu.check(R.id.rb_10shou);
        mRadiogroupShouYuan.check(R.id.radio_shou_yuan_3);
        mPresenter.requestProductInfo();
        mPresenter.requestMarketInfo();
        mPresenter.requestCouponCounts(AndroidUtil.getGuangGuiToken(this), hands[2]);
        // setTextSize takes pixel sizes, hence sp2px for the number part and dip2px for the unit
        // part.
        setTextSize("8\n", "元/手", mRadioShouYuan1, AndroidUtil.sp2px(this, 27f), AndroidUtil.dip2px(this, 14f), false);
        setTextSize("80\n", "元/手", mRadioShouYuan2, AndroidUtil.sp2px(this, 27f), AndroidUtil.dip2px(this, 14f), false);
        setTextSize("200\n", "元/手", mRadioShouYuan3, AndroidUtil.sp2px(this, 27f), AndroidUtil.dip2px(this, 14f), false);
        addListeners();

    }

    @Override
    public void netError() {

    }


    /**
     * Updates only when both today's and the closing price are present. Both are parsed with
     * NumberUtils.getInteger. A price at or above the close gets color_ff5376, one below it gets
     * color_00ce64, and the arrow direction compares against the previous update. For example,
     * 4050 against a close of 4000 takes the first color.
     */
    @Override
    public void updateNewPrice(NewPriceBean bean) {
        if (bean.getData().getData().getTodayPrice() != null && bean.getData().getData().getClosingPrice() != null){
            int i = NumberUtils.getInteger(bean.getData().getData().getTodayPrice());
            if (i - NumberUtils.getInteger(bean.getData().getData().getClosingPrice()) >= 0) {
                mTvNewPrice.setTextColor(getResources().getColor(R.color.color_ff5376));
            } else {
                mTvNewPrice.setTextColor(getResources().getColor(R.color.color_00ce64));
            }
            if (i >= oldPrice) {
                AnimUtils.startDetailAnimation(mIvUpOrDown, true);
            } else {
                AnimUtils.startDetailAnimation(mIvUpOrDown, false);
            }
            mTvNewPrice.setText(NumberUtils.getIntegerStr(i));
            oldPrice = i;
            // Stores high, low, open and close under product-prefixed keys for other screens that
            // read KLineSPUtils.
            KLineSPUtils.setString(this, product + "high", NumberUtils.getIntegerStr(bean.getData().getData().getHighestPrice()));
            KLineSPUtils.setString(this, product + "low", NumberUtils.getIntegerStr(bean.getData().getData().getFloorPrice()));
            KLineSPUtils.setString(this, product + "open", NumberUtils.getIntegerStr(bean.getData().getData().getOpeningPrice()));
            KLineSPUtils.setString(this, product + "close", NumberUtils.getIntegerStr(bean.getData().getData().getClosingPrice()));
        }
    }


    /**
     * After an order, opens MainActivity, broadcasts the "OpsitionDetails" action to any
     * registered receiver, and closes this screen.
     */
    @Override
    public void jumpToMain() {
        startActivity(MainActivity.class);
        sendBroadcast(new Intent("OpsitionDetails"));
        finish();
    }

    /**
     * Loads product 0 first, but setValues then reloads the product at selectProductIndex when no
     * coupons are selected, so the labels follow the checked product.
     */
    @Override
    public void getProduct(ProductInfo productInfo) {
        this.productInfo = productInfo;
        mTvProduct.setText("广贵银");
        setProductDetail(0);
        setValues();
    }

    @Override
    public void login(String baseResponse) {
        LoginGuanggui.isLogin(GuangguiTraderOrderActivity.this, baseResponse);
    }

    @Override
    public void getNumber(List<Integer> integers) {
        // addAll appends, so each call lengthens the list rather than replacing it; reading index
        // 2 needs at least three entries.
        this.integers.addAll(integers);
        if (this.integers.size() > 0) {
            // the third product is the one selected at start
            couponCount = this.integers.get(2);
            if (couponCount > 0) {
                mImgTicketPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
            }
            mTvHasTicket.setText(NumberUtils.getIntegerStr(couponCount));
        }
    }

    /**
     * Refreshes couponCount for the chosen product. When no counts have arrived yet, couponCount
     * keeps the 0 that resetValues set. The plus button is switched on only here, because
     * resetValues has already set its off state.
     */
    private void setVouchers(int position) {
        if (integers.size() > 0) {
            couponCount = integers.get(position);
            mTvHasTicket.setText(NumberUtils.getIntegerStr(couponCount));
        }
        if (couponCount > 0) {
            mImgTicketPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
        }
    }

    /**
     * The label shows the raw account text; an empty value sets the balance to 0, and anything
     * else is parsed with NumberUtils.getDouble.
     */
    @Override
    public void setUserAccount(String account) {
        mAvailableMoney.setText(account + "元");
        if (TextUtils.isEmpty(account)) {
            available = 0;
        } else {
            available = NumberUtils.getDouble(account);
        }
    }

    /**
     * The presenter is cancelled after the base teardown, once the screen is finished.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancel();
    }

    /**
     * Removing the runnable stops the once-per-second price loop while the screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    /**
     * Restarts the price loop with an immediate request; onPause removes it again, so at most one
     * loop runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handler.post(runnable);
    }

    /**
     * Loss and profit move by 10 within 0 to 50, and the button icons follow the limits. For
     * example, a loss of 40 plus one tap becomes 50 and the plus icon turns plain. A tap on
     * subtract at 0 changes nothing. Ticket taps re-read the shown count and stay within 0 and
     * couponCount, then run setValues.
     */
    @OnClick({R.id.img_ticket_subtract, R.id.img_ticket_plus, R.id.img_loss_subtract, R.id.img_loss_plus, R.id.img_profit_subtract, R.id.img_profit_plus, R.id.place_on_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_loss_subtract:
                if (loss > 0) {
                    loss -= 10;
                    mTvLoss.setText("止损 " + loss + "%");
                }
                if (loss == 0) {
                    mImgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
                }
                if (loss < 50) {
                    mImgLossPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
                }
                break;
            case R.id.img_loss_plus:
                if (loss < 50) {
                    loss += 10;
                    mTvLoss.setText("止损 " + loss + "%");
                }
                if (loss == 50) {
                    mImgLossPlus.setImageResource(R.mipmap.coupon_btn_plus);
                }
                if (loss > 0) {
                    mImgLossSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
                }
                break;
            case R.id.img_profit_subtract:
                if (profit > 0) {
                    profit -= 10;
                    mTvProfit.setText("止盈 " + profit + "%");
                }
                if (profit == 0) {
                    mImgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
                }
                if (profit < 50) {
                    mImgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
                }
                break;
            case R.id.img_profit_plus:
                if (profit < 50) {
                    profit += 10;
                    mTvProfit.setText("止盈 " + profit + "%");
                }

                if (profit == 50) {
                    mImgProfitPlus.setImageResource(R.mipmap.coupon_btn_plus);
                }
                if (profit > 0) {
                    mImgProfitSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
                }
                break;
            case R.id.img_ticket_subtract:
                couponSelected = NumberUtils.getInteger(mTvHowMany.getText().toString());
                if (couponSelected > 0) {
                    couponSelected--;
                    mTvHowMany.setText(NumberUtils.getIntegerStr(couponSelected));
                }
                if (couponSelected == 0) {
                    mImgTicketSubtract.setImageResource(R.mipmap.coupon_btn_reduce_disable);
                }
                if (couponSelected < couponCount) {
                    mImgTicketPlus.setImageResource(R.mipmap.coupon_btn_plus_pressed);
                }
                setValues();

                break;
            case R.id.img_ticket_plus:
                couponSelected = NumberUtils.getInteger(mTvHowMany.getText().toString());
                if (couponSelected < couponCount) {
                    couponSelected++;
                    mTvHowMany.setText(NumberUtils.getIntegerStr(couponSelected));
                }
                if (couponSelected == couponCount) {
                    mImgTicketPlus.setImageResource(R.mipmap.coupon_btn_plus);
                }
                if (couponSelected > 0) {
                    mImgTicketSubtract.setImageResource(R.mipmap.coupon_btn_reduce_pressed);
                }
                setValues();

                break;
            // A fast double tap returns before pay, so no second order or transfer screen is
            // started.
            case R.id.place_on_order: //下单
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                pay();
                break;
        }
    }

    @Override
    public void showToast(String error) {
        ToastUtils.showShort(error);
    }
}
