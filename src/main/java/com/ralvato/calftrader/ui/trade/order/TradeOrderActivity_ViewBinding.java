/*
 * Connects TradeOrderActivity's view fields to views in its layout and sends clicks from six views
 * to the activity's onClick method. The constructor looks up every view by id and fails if a
 * required one is missing. For each clickable view it also keeps a reference and attaches a
 * debouncing listener. unbind reverses this: it clears the activity's fields, then removes each
 * listener and drops the kept references. It may run only once per binding.
 */
package com.ralvato.calftrader.ui.trade.order;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class TradeOrderActivity_ViewBinding implements Unbinder {
    private TradeOrderActivity target;

    /**
     * References to the six clickable views, kept only so that unbind can remove their listeners.
     * The activity's own fields are nulled first, so these references are the only way left to
     * reach the views.
     */
    private View viewLossSubtract;
    private View viewLossPlus;
    private View viewProfitSubtract;
    private View viewProfitPlus;
    private View viewPlaceOnOrder;
    private View viewEnterMore;

    /**
     * Uses the activity window's decor view as the root, so ids anywhere in the activity's view
     * tree can be found.
     */
    @UiThread
    public TradeOrderActivity_ViewBinding(TradeOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    @UiThread
    public TradeOrderActivity_ViewBinding(final TradeOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the activity's field, stored
        // in its listener field, and given a listener.
        View view;
        // Each lookup throws if the id is missing or the view has the wrong class; the quoted
        // field name is used in the error text.
        target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
        target.mTvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'mTvNewPrice'", TextView.class);
        target.mIvUpOrDown = Utils.findRequiredViewAsType(source, R.id.iv_up_or_down, "field 'mIvUpOrDown'", ImageView.class);
        target.mImgconpon = Utils.findRequiredViewAsType(source, R.id.imgConpon, "field 'mImgconpon'", ImageView.class);
        target.mTvConpon = Utils.findRequiredViewAsType(source, R.id.tvConpon, "field 'mTvConpon'", TextView.class);
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
        target.mCbConpon = Utils.findRequiredViewAsType(source, R.id.cbConpon, "field 'mCbConpon'", CheckBox.class);
        target.mCbCash = Utils.findRequiredViewAsType(source, R.id.cbCash, "field 'mCbCash'", CheckBox.class);
        target.mLayoutSpecification = Utils.findRequiredViewAsType(source, R.id.layout_specification, "field 'mLayoutSpecification'", LinearLayout.class);
        target.mLlRadioOne = Utils.findRequiredViewAsType(source, R.id.llradioone, "field 'mLlRadioOne'", LinearLayout.class);
        target.mLlRadioTwo = Utils.findRequiredViewAsType(source, R.id.llradiotwo, "field 'mLlRadioTwo'", LinearLayout.class);
        target.mGrouphandCount = Utils.findRequiredViewAsType(source, R.id.group_hand_count, "field 'mGrouphandCount'", RadioGroup.class);
        target.mProductScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview_product, "field 'mProductScrollview'", HorizontalScrollView.class);
        target.mTvMarketCount = Utils.findRequiredViewAsType(source, R.id.tv_market_count, "field 'mTvMarketCount'", TextView.class);
        // Clickable views are looked up with findRequiredView and then cast in a separate step,
        // because the uncast View is also needed for the listener and for unbind. The description
        // names both the field and onClick, so an error message shows which binding failed.
        view = Utils.findRequiredView(source, R.id.img_loss_subtract, "field 'mImgLossSubtract' and method 'onClick'");
        target.mImgLossSubtract = Utils.castView(view, R.id.img_loss_subtract, "field 'mImgLossSubtract'", ImageView.class);
        viewLossSubtract = view;
        // DebouncingOnClickListener drops repeat clicks that arrive too close together. doClick
        // hands the clicked view to onClick, and the activity tells the six sources apart by that
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLoss = Utils.findRequiredViewAsType(source, R.id.tv_loss, "field 'mTvLoss'", TextView.class);
        // The loss plus and minus images use the same lookup, cast, store and listener steps, one
        // after the other.
        view = Utils.findRequiredView(source, R.id.img_loss_plus, "field 'mImgLossPlus' and method 'onClick'");
        target.mImgLossPlus = Utils.castView(view, R.id.img_loss_plus, "field 'mImgLossPlus'", ImageView.class);
        viewLossPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The profit minus image repeats the same pattern. Its listener is stored in
        // viewProfitSubtract so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.img_profit_subtract, "field 'mImgProfitSubtract' and method 'onClick'");
        target.mImgProfitSubtract = Utils.castView(view, R.id.img_profit_subtract, "field 'mImgProfitSubtract'", ImageView.class);
        viewProfitSubtract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
        // The profit plus image is bound the same way as the other three adjustment buttons.
        view = Utils.findRequiredView(source, R.id.img_profit_plus, "field 'mImgProfitPlus' and method 'onClick'");
        target.mImgProfitPlus = Utils.castView(view, R.id.img_profit_plus, "field 'mImgProfitPlus'", ImageView.class);
        viewProfitPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
        target.mTvHasTicket = Utils.findRequiredViewAsType(source, R.id.tv_has_ticket, "field 'mTvHasTicket'", TextView.class);
        target.mAvailableMoney = Utils.findRequiredViewAsType(source, R.id.available_money, "field 'mAvailableMoney'", TextView.class);
        target.mTvFeeMoney = Utils.findRequiredViewAsType(source, R.id.tv_fee_money, "field 'mTvFeeMoney'", TextView.class);
        target.mTvTurePay = Utils.findRequiredViewAsType(source, R.id.tv_ture_pay, "field 'mTvTurePay'", TextView.class);
        // The place-order view is bound as a TextView field, but its listener is set on the stored
        // View like the others.
        view = Utils.findRequiredView(source, R.id.place_on_order, "field 'mPlaceOnOrder' and method 'onClick'");
        target.mPlaceOnOrder = Utils.castView(view, R.id.place_on_order, "field 'mPlaceOnOrder'", TextView.class);
        viewPlaceOnOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The first four buttons cover 1, 3, 5 and 10 hands, plus a "more" option; none of them
        // get a listener here.
        target.mRb1hand = Utils.findRequiredViewAsType(source, R.id.rb_1hand, "field 'mRb1hand'", RadioButton.class);
        target.mRb3hand = Utils.findRequiredViewAsType(source, R.id.rb_3hand, "field 'mRb3hand'", RadioButton.class);
        target.mRb5hand = Utils.findRequiredViewAsType(source, R.id.rb_5hand, "field 'mRb5hand'", RadioButton.class);
        target.mRb10hand = Utils.findRequiredViewAsType(source, R.id.rb_10hand, "field 'mRb10hand'", RadioButton.class);
        target.mRbMore = Utils.findRequiredViewAsType(source, R.id.rb_more, "field 'mRbMore'", RadioButton.class);
        // The second set of radio buttons is bound from 10 down to 1. These are plain field
        // bindings with no click handling in this class.
        target.mRb10handmore = Utils.findRequiredViewAsType(source, R.id.rb_10handmore, "field 'mRb10handmore'", RadioButton.class);
        target.mRb9handmore = Utils.findRequiredViewAsType(source, R.id.rb_9handmore, "field 'mRb9handmore'", RadioButton.class);
        target.mRb8handmore = Utils.findRequiredViewAsType(source, R.id.rb_8handmore, "field 'mRb8handmore'", RadioButton.class);
        target.mRb7handmore = Utils.findRequiredViewAsType(source, R.id.rb_7handmore, "field 'mRb7handmore'", RadioButton.class);
        target.mRb6handmore = Utils.findRequiredViewAsType(source, R.id.rb_6handmore, "field 'mRb6handmore'", RadioButton.class);
        target.mRb5handmore = Utils.findRequiredViewAsType(source, R.id.rb_5handmore, "field 'mRb5handmore'", RadioButton.class);
        target.mRb4handmore = Utils.findRequiredViewAsType(source, R.id.rb_4handmore, "field 'mRb4handmore'", RadioButton.class);
        target.mRb3handmore = Utils.findRequiredViewAsType(source, R.id.rb_3handmore, "field 'mRb3handmore'", RadioButton.class);
        target.mRb2handmore = Utils.findRequiredViewAsType(source, R.id.rb_2handmore, "field 'mRb2handmore'", RadioButton.class);
        target.mRb1handmore = Utils.findRequiredViewAsType(source, R.id.rb_1handmore, "field 'mRb1handmore'", RadioButton.class);
        target.mTvStayFree = Utils.findRequiredViewAsType(source, R.id.tv_stay_free, "field 'mTvStayFree'", TextView.class);
        target.mTextTurePay = Utils.findRequiredViewAsType(source, R.id.text_ture_pay, "field 'mTextTurePay'", TextView.class);
        target.mTextProfit = Utils.findRequiredViewAsType(source, R.id.text_profit, "field 'mTextProfit'", TextView.class);
        target.mTextLoss = Utils.findRequiredViewAsType(source, R.id.text_loss, "field 'mTextLoss'", TextView.class);
        // The sixth and last clickable view. Its listener also goes to the same onClick method.
        view = Utils.findRequiredView(source, R.id.img_enter_more, "field 'mImgEnterMore' and method 'onClick'");
        target.mImgEnterMore = Utils.castView(view, R.id.img_enter_more, "field 'mImgEnterMore'", ImageView.class);
        viewEnterMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutMarket = Utils.findRequiredViewAsType(source, R.id.layout_market, "field 'mLayoutMarket'", LinearLayout.class);
        // Bound as a plain View, with no cast, because only View methods are needed for this
        // field.
        target.mLineMarket = Utils.findRequiredView(source, R.id.line_market, "field 'mLineMarket'");
        target.mCbStay = Utils.findRequiredViewAsType(source, R.id.cb_stay, "field 'mCbStay'", CheckBox.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        target.mTvKefu = Utils.findRequiredViewAsType(source, R.id.tvKefu, "field 'mTvKefu'", TextView.class);
        target.mLayoutStay = Utils.findRequiredViewAsType(source, R.id.layout_stay, "field 'mLayoutStay'", RelativeLayout.class);
        target.mExchangeNotice = Utils.findRequiredViewAsType(source, R.id.exchange_notice, "field 'mExchangeNotice'", TextView.class);
        target.mLayoutRiseRatio = Utils.findRequiredViewAsType(source, R.id.layout_rise_ratio, "field 'mLayoutRiseRatio'", LinearLayout.class);
        target.mLayoutFallRatio = Utils.findRequiredViewAsType(source, R.id.layout_fall_ratio, "field 'mLayoutFallRatio'", LinearLayout.class);
        target.mTextRiseRatio = Utils.findRequiredViewAsType(source, R.id.text_rise_ratio, "field 'mTextRiseRatio'", TextView.class);
        target.mTvRiseRatio = Utils.findRequiredViewAsType(source, R.id.tv_rise_ratio, "field 'mTvRiseRatio'", TextView.class);
        target.mTextFallRatio = Utils.findRequiredViewAsType(source, R.id.text_fall_ratio, "field 'mTextFallRatio'", TextView.class);
        target.mTvFallRatio = Utils.findRequiredViewAsType(source, R.id.tv_fall_ratio, "field 'mTvFallRatio'", TextView.class);
    }

    /**
     * Must be called at most once. Callers overriding it must call this version, as the CallSuper
     * annotation marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        TradeOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any field is reset, so a failure later in this method still
        // blocks a second unbind.
        this.target = null;

        // Nulling each bound field stops the activity from holding views after unbind, so any
        // later use of those fields in the activity meets null.
        target.mTvProduct = null;
        target.mTvNewPrice = null;
        target.mIvUpOrDown = null;
        target.mImgconpon = null;
        target.mTvConpon = null;
        target.mTvPage = null;
        target.mCbConpon = null;
        target.mCbCash = null;
        target.mLayoutSpecification = null;
        target.mLlRadioOne = null;
        target.mLlRadioTwo = null;
        target.mGrouphandCount = null;
        target.mProductScrollview = null;
        target.mTvMarketCount = null;
        target.mImgLossSubtract = null;
        target.mTvLoss = null;
        target.mImgLossPlus = null;
        target.mImgProfitSubtract = null;
        target.mTvProfit = null;
        target.mImgProfitPlus = null;
        target.mTvTicket = null;
        target.mTvHasTicket = null;
        target.mAvailableMoney = null;
        target.mTvFeeMoney = null;
        target.mTvTurePay = null;
        target.mPlaceOnOrder = null;
        target.mRb1hand = null;
        target.mRb3hand = null;
        target.mRb5hand = null;
        target.mRb10hand = null;
        target.mRbMore = null;
        target.mRb10handmore = null;
        target.mRb9handmore = null;
        target.mRb8handmore = null;
        target.mRb7handmore = null;
        target.mRb6handmore = null;
        target.mRb5handmore = null;
        target.mRb4handmore = null;
        target.mRb3handmore = null;
        target.mRb2handmore = null;
        target.mRb1handmore = null;
        target.mTvStayFree = null;
        target.mTextTurePay = null;
        target.mTextProfit = null;
        target.mTextLoss = null;
        target.mImgEnterMore = null;
        target.mLayoutMarket = null;
        target.mLineMarket = null;
        target.mCbStay = null;
        target.mIvBack = null;
        target.mTvKefu = null;
        target.mLayoutStay = null;
        target.mExchangeNotice = null;
        target.mLayoutRiseRatio = null;
        target.mLayoutFallRatio = null;
        target.mTextRiseRatio = null;
        target.mTvRiseRatio = null;
        target.mTextFallRatio = null;
        target.mTvFallRatio = null;

        // Each listener is removed before its reference is dropped. Otherwise the views would keep
        // listener objects that still capture the activity.
        viewLossSubtract.setOnClickListener(null);
        viewLossSubtract = null;
        viewLossPlus.setOnClickListener(null);
        viewLossPlus = null;
        viewProfitSubtract.setOnClickListener(null);
        viewProfitSubtract = null;
        viewProfitPlus.setOnClickListener(null);
        viewProfitPlus = null;
        viewPlaceOnOrder.setOnClickListener(null);
        viewPlaceOnOrder = null;
        viewEnterMore.setOnClickListener(null);
        viewEnterMore = null;
    }
}
