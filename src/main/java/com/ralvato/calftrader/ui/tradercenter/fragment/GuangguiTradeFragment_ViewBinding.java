package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralvato.calftrader.ui.trade.widget.ScrollableLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class GuangguiTradeFragment_ViewBinding implements Unbinder {
  private GuangguiTradeFragment target;

  private View view_pay;
  private View view_frame;
  private View view_tv_remind;
  private View view_tv_has_remind;
  private View view_buy_up;
  private View view_buy_down;
  private View view_tv_opsition_details;
  private View view_tv_trade_details;
  private View view_filter;

  @UiThread
  public GuangguiTradeFragment_ViewBinding(final GuangguiTradeFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onClick'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", TextView.class);
    view_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNewtPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'mTvNewtPrice'", TextView.class);
    target.mLayout_data = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'mLayout_data'", LinearLayout.class);
    target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
    target.mTvRisePercent = Utils.findRequiredViewAsType(source, R.id.tv_rise_percent, "field 'mTvRisePercent'", TextView.class);
    target.mTvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'mTvHigh'", TextView.class);
    target.mTvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mTvLow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'mFrame' and method 'onClick'");
    target.mFrame = Utils.castView(view, R.id.frame, "field 'mFrame'", FrameLayout.class);
    view_frame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'mTvRemind' and method 'onClick'");
    target.mTvRemind = Utils.castView(view, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    view_tv_remind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_remind, "field 'mTvHasRemind' and method 'onClick'");
    target.mTvHasRemind = Utils.castView(view, R.id.tv_has_remind, "field 'mTvHasRemind'", TextView.class);
    view_tv_has_remind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_up, "field 'mBuyUp' and method 'onClick'");
    target.mBuyUp = Utils.castView(view, R.id.buy_up, "field 'mBuyUp'", TextView.class);
    view_buy_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_down, "field 'mBuyDown' and method 'onClick'");
    target.mBuyDown = Utils.castView(view, R.id.buy_down, "field 'mBuyDown'", TextView.class);
    view_buy_down = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opsition_details, "field 'mTvOpsitionDetails' and method 'onClick'");
    target.mTvOpsitionDetails = Utils.castView(view, R.id.tv_opsition_details, "field 'mTvOpsitionDetails'", TextView.class);
    view_tv_opsition_details = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_details, "field 'mTvTradeDetails' and method 'onClick'");
    target.mTvTradeDetails = Utils.castView(view, R.id.tv_trade_details, "field 'mTvTradeDetails'", TextView.class);
    view_tv_trade_details = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'mFilter' and method 'onClick'");
    target.mFilter = Utils.castView(view, R.id.filter, "field 'mFilter'", ImageView.class);
    view_filter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLineOpsitionDetals = Utils.findRequiredView(source, R.id.line_opsition_detals, "field 'mLineOpsitionDetals'");
    target.mLineTradeDetails = Utils.findRequiredView(source, R.id.line_trade_details, "field 'mLineTradeDetails'");
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImgClose'", ImageView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'mLayoutNormal'", LinearLayout.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuangguiTradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mPay = null;
    target.mTvName = null;
    target.mTvNewtPrice = null;
    target.mLayout_data = null;
    target.mTvRise = null;
    target.mTvRisePercent = null;
    target.mTvHigh = null;
    target.mTvLow = null;
    target.mFrame = null;
    target.mTvRemind = null;
    target.mTvHasRemind = null;
    target.mBuyUp = null;
    target.mBuyDown = null;
    target.mTvOpsitionDetails = null;
    target.mTvTradeDetails = null;
    target.mFilter = null;
    target.mLineOpsitionDetals = null;
    target.mLineTradeDetails = null;
    target.mImgClose = null;
    target.mTvClose = null;
    target.mLayoutNormal = null;
    target.mScrollableLayout = null;

    view_pay.setOnClickListener(null);
    view_pay = null;
    view_frame.setOnClickListener(null);
    view_frame = null;
    view_tv_remind.setOnClickListener(null);
    view_tv_remind = null;
    view_tv_has_remind.setOnClickListener(null);
    view_tv_has_remind = null;
    view_buy_up.setOnClickListener(null);
    view_buy_up = null;
    view_buy_down.setOnClickListener(null);
    view_buy_down = null;
    view_tv_opsition_details.setOnClickListener(null);
    view_tv_opsition_details = null;
    view_tv_trade_details.setOnClickListener(null);
    view_tv_trade_details = null;
    view_filter.setOnClickListener(null);
    view_filter = null;
  }
}
