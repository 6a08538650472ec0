/*
 * Binds the trading fragment's layout to its fields. bind looks up each required view by id in
 * source, casts it to the field's declared type and stores it on the target. For the clickable
 * views it also attaches a debouncing listener that forwards to target.onClick. unbind clears
 * every field that bind assigned. bind has to run before the fragment touches any of these fields,
 * because until then they are all null.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollableLayout;

/**
 * The type parameter lets one binder serve GuangguiTradeFragment or any subclass of it, since it
 * only reaches fields declared on that class.
 */
public class GuangguiTradeFragment$$ViewBinder<T extends GuangguiTradeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws as soon as an id is missing from source, so a layout without one of
   * these ids stops binding at that view. The quoted description strings only label the field or
   * method in that error. One local view variable is reused for every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.<TextView>castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onClick'");
    target.mPay = finder.<TextView>castView(view, R.id.pay, "field 'mPay'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap on pay starts only one screen. All nine clickable views route to
    // the single target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.<TextView>castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewtPrice'");
    target.mTvNewtPrice = finder.<TextView>castView(view, R.id.tv_new_price, "field 'mTvNewtPrice'");
    view = finder.findRequiredView(source, R.id.layout_data, "field 'mLayout_data'");
    target.mLayout_data = finder.<LinearLayout>castView(view, R.id.layout_data, "field 'mLayout_data'");
    view = finder.findRequiredView(source, R.id.tv_rise, "field 'mTvRise'");
    target.mTvRise = finder.<TextView>castView(view, R.id.tv_rise, "field 'mTvRise'");
    view = finder.findRequiredView(source, R.id.tv_rise_percent, "field 'mTvRisePercent'");
    target.mTvRisePercent = finder.<TextView>castView(view, R.id.tv_rise_percent, "field 'mTvRisePercent'");
    view = finder.findRequiredView(source, R.id.tv_high, "field 'mTvHigh'");
    target.mTvHigh = finder.<TextView>castView(view, R.id.tv_high, "field 'mTvHigh'");
    view = finder.findRequiredView(source, R.id.tv_low, "field 'mTvLow'");
    target.mTvLow = finder.<TextView>castView(view, R.id.tv_low, "field 'mTvLow'");
    // The frame is the container the fragment fills with its chart child fragment; tapping
    // anywhere on it also goes through onClick.
    view = finder.findRequiredView(source, R.id.frame, "field 'mFrame' and method 'onClick'");
    target.mFrame = finder.<FrameLayout>castView(view, R.id.frame, "field 'mFrame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_remind and tv_has_remind are both clickable, and the fragment shows only one of them at a
    // time.
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'mTvRemind' and method 'onClick'");
    target.mTvRemind = finder.<TextView>castView(view, R.id.tv_remind, "field 'mTvRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_has_remind, "field 'mTvHasRemind' and method 'onClick'");
    target.mTvHasRemind = finder.<TextView>castView(view, R.id.tv_has_remind, "field 'mTvHasRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two buy buttons and the two tab titles that follow all share the same forwarding to
    // onClick.
    view = finder.findRequiredView(source, R.id.buy_up, "field 'mBuyUp' and method 'onClick'");
    target.mBuyUp = finder.<TextView>castView(view, R.id.buy_up, "field 'mBuyUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_down, "field 'mBuyDown' and method 'onClick'");
    target.mBuyDown = finder.<TextView>castView(view, R.id.buy_down, "field 'mBuyDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_opsition_details, "field 'mTvOpsitionDetails' and method 'onClick'");
    target.mTvOpsitionDetails = finder.<TextView>castView(view, R.id.tv_opsition_details, "field 'mTvOpsitionDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trade_details, "field 'mTvTradeDetails' and method 'onClick'");
    target.mTvTradeDetails = finder.<TextView>castView(view, R.id.tv_trade_details, "field 'mTvTradeDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The filter image is clickable even when the fragment has made it invisible; the fragment
    // only changes its visibility and image.
    view = finder.findRequiredView(source, R.id.filter, "field 'mFilter' and method 'onClick'");
    target.mFilter = finder.<ImageView>castView(view, R.id.filter, "field 'mFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two tab underline views are stored as plain View with no cast, matching their declared
    // field type, and they get no click listener.
    view = finder.findRequiredView(source, R.id.line_opsition_detals, "field 'mLineOpsitionDetals'");
    target.mLineOpsitionDetals = view;
    view = finder.findRequiredView(source, R.id.line_trade_details, "field 'mLineTradeDetails'");
    target.mLineTradeDetails = view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'mImgClose'");
    target.mImgClose = finder.<ImageView>castView(view, R.id.img_close, "field 'mImgClose'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose'");
    target.mTvClose = finder.<TextView>castView(view, R.id.tv_close, "field 'mTvClose'");
    view = finder.findRequiredView(source, R.id.layout_normal, "field 'mLayoutNormal'");
    target.mLayoutNormal = finder.<LinearLayout>castView(view, R.id.layout_normal, "field 'mLayoutNormal'");
    // ScrollableLayout is the app's own widget; the fragment later asks its helper which tab
    // fragment should scroll.
    view = finder.findRequiredView(source, R.id.scrollable_layout, "field 'mScrollableLayout'");
    target.mScrollableLayout = finder.<ScrollableLayout>castView(view, R.id.scrollable_layout, "field 'mScrollableLayout'");
  }

  /**
   * Nulls the same 23 fields that bind assigns, so the fragment stops holding its views once
   * unbound. The click listeners are not removed here; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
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
  }
}
