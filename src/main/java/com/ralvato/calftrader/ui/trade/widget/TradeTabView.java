/*
 * Custom tab for one traded product that shows its name, latest price, change from the previous
 * close and percent change, and switches between a narrow unselected form and a wide selected
 * form. bindData is called with each price update and remembers the previous price. It colours the
 * texts by the direction of each tick and, while the tab is selected and the product is trading,
 * animates an arrow. The sold-out state from bindData and the flag from setHasCoupon together
 * decide whether the coupon icon shows, and select and deselect reapply that rule along with the
 * width, text size, icons and background.
 */
package com.ralvato.calftrader.ui.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.utils.AnimUtils;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.NumberUtils;

public class TradeTabView extends LinearLayout {

    private TextView tradeNameView;
    private TextView newPriceView;
    private TextView riseView;
    private TextView risePercentView;
    private ImageView closeView;
    private ImageView arrowView;
    private ImageView couponView;
    private View rightLine;
    private View tabView;

    /**
     * Price from the previous bindData call; it is 0 before the first one, so the first bind
     * counts as a rise.
     */
    private double lastPrice;
    /**
     * Set by bindData when the state is "0"; while set, it hides the coupon icon whatever
     * hasCoupon says.
     */
    private boolean soldOut;
    private boolean hasCoupon;
    /**
     * Read by bindData so the price arrow only animates on the selected tab.
     */
    private boolean selected;

    /**
     * Defaults to true; initView reads it during construction, and later changes take effect on
     * the next deselect or isShowRightLine call.
     */
    private boolean showRightLine = true;

    public TradeTabView(Context context) {
        super(context);
        initView(context);
    }

    public TradeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_trade_tab, this);
        setClipChildren(false);
        // The unselected width is a 5.5th of the screen, e.g. a 1080 px screen gives 196 px.
        int width = (int) (DeviceUtils.getScreenWidth(context) / 5.5f);
        setLayoutParams(new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        tradeNameView = (TextView) findViewById(R.id.tv_trade_name);
        newPriceView = (TextView) findViewById(R.id.tv_new_price);
        riseView = (TextView) findViewById(R.id.tv_rise);
        risePercentView = (TextView) findViewById(R.id.tv_rise_percent);
        closeView = (ImageView) findViewById(R.id.img_close);
        arrowView = (ImageView) findViewById(R.id.img_arrow);
        couponView = (ImageView) findViewById(R.id.img_coupon);
        rightLine = findViewById(R.id.right_line);
        if (showRightLine) {
            rightLine.setVisibility(View.VISIBLE);
        } else {
            rightLine.setVisibility(View.GONE);
        }
        tabView = findViewById(R.id.layout_trade_tab_view);
    }

    public void setShowRightLine(boolean isShow) {
        showRightLine = isShow;
    }

    /**
     * Only ever shows the divider when allowed; hiding it is left to hideRightLine.
     */
    public void isShowRightLine() {
        if (showRightLine) {
            rightLine.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightLine() {
        rightLine.setVisibility(View.GONE);
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
        if (hasCoupon && !soldOut) {
            couponView.setVisibility(View.VISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
        }
    }

    public void select() {
        selected = true;
        riseView.setVisibility(View.VISIBLE);
        risePercentView.setVisibility(View.VISIBLE);
        newPriceView.setTextSize(28);
        closeView.setImageResource(R.mipmap.close_business);
        // 40% of the screen, e.g. 432 px on a 1080 px screen against 196 px unselected; the
        // divider is hidden while selected.
        int width = (int) (DeviceUtils.getScreenWidth(getContext()) * 0.4f);
        setLayoutParams(new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        rightLine.setVisibility(View.GONE);
        tabView.setBackground(getResources().getDrawable(R.drawable.home_tab_selected));

        if (hasCoupon && !soldOut) {
            couponView.setVisibility(View.VISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
        }
    }

    public void deselect() {
        selected = false;
        riseView.setVisibility(View.GONE);
        risePercentView.setVisibility(View.GONE);
        newPriceView.setTextSize(14);
        closeView.setImageResource(R.mipmap.rest);
        arrowView.setVisibility(View.GONE);
        AnimUtils.cancelDetailAnimation(arrowView);
        int width = DeviceUtils.getScreenWidth(getContext());
        setLayoutParams(new LinearLayout.LayoutParams((int) (width / 5.5), LayoutParams.MATCH_PARENT));

        if (showRightLine) {
            rightLine.setVisibility(View.VISIBLE);
        } else {
            rightLine.setVisibility(View.GONE);
        }

        if (hasCoupon && !soldOut) {
            couponView.setVisibility(View.VISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
        }
        tabView.setBackground(getResources().getDrawable(R.drawable.home_trade_tab_nomal));

    }


    public void bindData(JNNewPriceListBean.DataBeanX.DataBean.DataListBean bean) {
        if (bean == null) return;
        tradeNameView.setText(bean.getInvestProductName());
        double todayPrice = NumberUtils.getDouble(bean.getTodayPrice());
        double closingPirce = NumberUtils.getDouble(bean.getClosingPrice());

        // Products whose remark is "HGNI" show price and change with NumberUtils.getFloatStr2; all
        // others show whole numbers via getIntegerStr.
        if ("HGNI".equals(bean.getRemark())) {
            newPriceView.setText(NumberUtils.getFloatStr2(bean.getTodayPrice()));
        } else {
            newPriceView.setText(NumberUtils.getIntegerStr(todayPrice));
        }

        if ("HGNI".equals(bean.getRemark())) {
            // A zero or negative change carries its own sign, or none; a positive one gets an
            // explicit "+".
            if (todayPrice - closingPirce <= 0) {
                riseView.setText(NumberUtils.getFloatStr2(todayPrice - closingPirce));
            } else {
                riseView.setText("+" + NumberUtils.getFloatStr2(todayPrice - closingPirce));
            }
        } else {
            if (todayPrice - closingPirce <= 0) {
                riseView.setText(NumberUtils.getIntegerStr(todayPrice - closingPirce));
            } else {
                riseView.setText("+" + NumberUtils.getIntegerStr(todayPrice - closingPirce));
            }
        }
        if (todayPrice - closingPirce > 0) {
            // Percent change against the previous close, e.g. today 4100 and close 4000 give 100 *
            // 100 / 4000 = 2.5, shown as "+" plus the formatted 2.5 and "%".
            risePercentView.setText("+" + NumberUtils.getFloatStr2((todayPrice - closingPirce) * 100 / closingPirce) + "%");
        } else {
            risePercentView.setText(NumberUtils.getFloatStr2((todayPrice - closingPirce) * 100 / closingPirce) + "%");
        }

        double newPirce = todayPrice - lastPrice;
        // With no earlier price, the rise colour is set up front; since todayPrice minus 0 is
        // positive for any positive price, the branch below applies it too.
        if (lastPrice <= 0) {
            newPriceView.setTextColor(getResources().getColor(R.color.color_ff5376));
            riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
            risePercentView.setTextColor(getResources().getColor(R.color.color_ff5376));
        }
        lastPrice = todayPrice;
        // The direction of the tick picks the colour: 3990 after 4000 gives -10 and color_00ce64,
        // a rise gives color_ff5376, and an unchanged price keeps the previous colours.
        if (newPirce > 0) {
            newPriceView.setTextColor(getResources().getColor(R.color.color_ff5376));
            riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
            risePercentView.setTextColor(getResources().getColor(R.color.color_ff5376));
        } else if (newPirce < 0) {
            newPriceView.setTextColor(getResources().getColor(R.color.color_00ce64));
            riseView.setTextColor(getResources().getColor(R.color.color_00ce64));
            risePercentView.setTextColor(getResources().getColor(R.color.color_00ce64));
        }
        // State "0" marks the product sold out: the close icon shows, the arrow animation stops
        // and the coupon is hidden. The coupon returns only through setHasCoupon, select or
        // deselect after a later bind resets soldOut.
        if ("0".equals(bean.getState())) {
            soldOut = true;
            closeView.setVisibility(View.VISIBLE);
            AnimUtils.cancelDetailAnimation(arrowView);
            couponView.setVisibility(View.GONE);
        } else {
            soldOut = false;
            closeView.setVisibility(View.GONE);
            // The arrow only animates on the selected tab and only when the price moved; with an
            // unchanged price, its current state is left as is.
            if (selected) {
                if (newPirce > 0) {
                    arrowView.setVisibility(View.VISIBLE);
                    AnimUtils.startDetailAnimation(arrowView, true, R.mipmap.price_arrow_up, R.mipmap.price_arrow_down);
                } else if (newPirce < 0) {
                    arrowView.setVisibility(View.VISIBLE);
                    AnimUtils.startDetailAnimation(arrowView, false, R.mipmap.price_arrow_up, R.mipmap.price_arrow_down);
                }
            }
        }
    }

}
