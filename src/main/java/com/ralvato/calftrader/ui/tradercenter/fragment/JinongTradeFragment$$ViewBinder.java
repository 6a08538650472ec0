/*
 * Binds the views of a JinongTradeFragment layout to the fragment's fields and wires their clicks,
 * then clears those fields again. bind looks up each id through the supplied finder, which treats
 * every view as required, casts it to the field's type and stores it on the target. Eight of the
 * views also get a debouncing listener that forwards to the target's single onClick(View), which
 * tells them apart by id. unbind nulls the same twenty-four fields, so the fragment keeps no
 * references to views it no longer owns.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.ViewPagerEx;
import com.ralvato.calftrader.ui.tradercenter.widget.FlickerProgressBar;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollableLayout;

public class JinongTradeFragment$$ViewBinder<T extends com.ralvato.calftrader.ui.tradercenter.fragment.JinongTradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener gets the clicked view as p0 and captures
    // only target, so reassigning this variable never changes an earlier listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    // Clickable views carry a description naming both the field and onClick, so a missing id
    // reports both bindings at once.
    view = finder.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onClick'");
    target.mPay = (TextView) finder.castView(view, R.id.pay, "field 'mPay'");
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap on pay
    // or a buy button does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'mTvRemind' and method 'onClick'");
    target.mTvRemind = (TextView) finder.castView(view, R.id.tv_remind, "field 'mTvRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_has_remind, "field 'mTvHasRemind' and method 'onClick'");
    target.mTvHasRemind = (TextView) finder.castView(view, R.id.tv_has_remind, "field 'mTvHasRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_up, "field 'mBuyUp' and method 'onClick'");
    target.mBuyUp = (TextView) finder.castView(view, R.id.buy_up, "field 'mBuyUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_down, "field 'mBuyDown' and method 'onClick'");
    target.mBuyDown = (TextView) finder.castView(view, R.id.buy_down, "field 'mBuyDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_opsition_details, "field 'mTvOpsitionDetails' and method 'onClick'");
    target.mTvOpsitionDetails = (TextView) finder.castView(view, R.id.tv_opsition_details, "field 'mTvOpsitionDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trade_details, "field 'mTvTradeDetails' and method 'onClick'");
    target.mTvTradeDetails = (TextView) finder.castView(view, R.id.tv_trade_details, "field 'mTvTradeDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter, "field 'mFilter' and method 'onClick'");
    target.mFilter = (ImageView) finder.castView(view, R.id.filter, "field 'mFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two underline views stay plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.line_opsition_detals, "field 'mLineOpsitionDetals'");
    target.mLineOpsitionDetals = view;
    view = finder.findRequiredView(source, R.id.line_trade_details, "field 'mLineTradeDetails'");
    target.mLineTradeDetails = view;
    view = finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose'");
    target.mTvClose = (TextView) finder.castView(view, R.id.tv_close, "field 'mTvClose'");
    view = finder.findRequiredView(source, R.id.layout_normal, "field 'mLayoutNormal'");
    target.mLayoutNormal = (LinearLayout) finder.castView(view, R.id.layout_normal, "field 'mLayoutNormal'");
    view = finder.findRequiredView(source, R.id.layout_product, "field 'mLayoutProduct'");
    target.mLayoutProduct = (LinearLayout) finder.castView(view, R.id.layout_product, "field 'mLayoutProduct'");
    view = finder.findRequiredView(source, R.id.tv_today_open, "field 'mTvTodayOpen'");
    target.mTvTodayOpen = (TextView) finder.castView(view, R.id.tv_today_open, "field 'mTvTodayOpen'");
    view = finder.findRequiredView(source, R.id.tv_yesterday_closed, "field 'mTvYesterdayClosed'");
    target.mTvYesterdayClosed = (TextView) finder.castView(view, R.id.tv_yesterday_closed, "field 'mTvYesterdayClosed'");
    view = finder.findRequiredView(source, R.id.tv_highest, "field 'mTvHighest'");
    target.mTvHighest = (TextView) finder.castView(view, R.id.tv_highest, "field 'mTvHighest'");
    view = finder.findRequiredView(source, R.id.tv_lowest, "field 'mTvLowest'");
    target.mTvLowest = (TextView) finder.castView(view, R.id.tv_lowest, "field 'mTvLowest'");
    // Custom widgets are cast like the stock ones; a layout that declares another type under this
    // id fails here rather than later in the fragment.
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = (FlickerProgressBar) finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.tv_buy_up, "field 'mTvBuyUp'");
    target.mTvBuyUp = (TextView) finder.castView(view, R.id.tv_buy_up, "field 'mTvBuyUp'");
    view = finder.findRequiredView(source, R.id.tv_buy_down, "field 'mTvBuyDown'");
    target.mTvBuyDown = (TextView) finder.castView(view, R.id.tv_buy_down, "field 'mTvBuyDown'");
    view = finder.findRequiredView(source, R.id.ly_product_today_buy, "field 'mLyProductTodayBuy'");
    target.mLyProductTodayBuy = (LinearLayout) finder.castView(view, R.id.ly_product_today_buy, "field 'mLyProductTodayBuy'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPagerEx) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.scrollable_layout, "field 'mScrollableLayout'");
    target.mScrollableLayout = (ScrollableLayout) finder.castView(view, R.id.scrollable_layout, "field 'mScrollableLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views themselves. The
    // fragment must not touch these fields after this call.
    target.mTvAmount = null;
    target.mPay = null;
    target.mTvRemind = null;
    target.mTvHasRemind = null;
    target.mBuyUp = null;
    target.mBuyDown = null;
    target.mTvOpsitionDetails = null;
    target.mTvTradeDetails = null;
    target.mFilter = null;
    target.mLineOpsitionDetals = null;
    target.mLineTradeDetails = null;
    target.mTvClose = null;
    target.mLayoutNormal = null;
    target.mLayoutProduct = null;
    target.mTvTodayOpen = null;
    target.mTvYesterdayClosed = null;
    target.mTvHighest = null;
    target.mTvLowest = null;
    target.mProgress = null;
    target.mTvBuyUp = null;
    target.mTvBuyDown = null;
    target.mLyProductTodayBuy = null;
    target.mViewpager = null;
    target.mScrollableLayout = null;
  }
}
