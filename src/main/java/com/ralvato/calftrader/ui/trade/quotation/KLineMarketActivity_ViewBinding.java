/*
 * Binds KLineMarketActivity's view fields to the views in its layout, connects three clickable
 * views to its onClick, and later undoes both. The constructor looks up every view under a root
 * view and fails fast if one is missing or of the wrong class. unbind nulls the fields and
 * detaches the listeners, and it may run only once per instance.
 */
package com.ralvato.calftrader.ui.trade.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.ckchart.widget.SlidingTabLayout;
import com.ralvato.calftrader.ui.trade.ckchart.widget.ViewPagerEx;
import com.ralvato.calftrader.widget.TitleBar;

/**
 * Holds the bound activity and the three raw clickable views so that unbind can clear them; one
 * instance serves one bind and unbind cycle.
 */
public class KLineMarketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  private KLineMarketActivity target;

  /**
   * Kept as a plain View, apart from mBuyUp, so that unbind can still reach it to detach its
   * listener after the activity's fields are nulled.
   */
  private View buyUpView;

  private View buyDownView;

  private View positionView;

  /**
   * Binds against the window's decor view, so the whole content hierarchy is searched; the layout
   * must already be set, or the required lookups below fail.
   */
  @UiThread
  public KLineMarketActivity_ViewBinding(KLineMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root under which the ids are looked up; every lookup here is required, so a
   * missing id or a view of another class throws instead of leaving a field null.
   */
  @UiThread
  public KLineMarketActivity_ViewBinding(final KLineMarketActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string is used only in the error message when the lookup fails.
    target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'mTvNewPrice'", TextView.class);
    target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
    target.mTvRisePercent = Utils.findRequiredViewAsType(source, R.id.tv_rise_percent, "field 'mTvRisePercent'", TextView.class);
    target.mTvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_open_price, "field 'mTvOpenPrice'", TextView.class);
    target.mTvClosePrice = Utils.findRequiredViewAsType(source, R.id.tv_close_price, "field 'mTvClosePrice'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mTvLow'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerEx.class);
    // Fetched untyped first because the same view both fills a field and receives a listener;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.buy_up, "field 'mBuyUp' and method 'onClick'");
    target.mBuyUp = Utils.castView(view, R.id.buy_up, "field 'mBuyUp'", TextView.class);
    buyUpView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled in the same frame, so a double tap calls onClick once; buy_up, buy_down and
    // opsition all share the activity's single onClick, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_down, "field 'mBuyDown' and method 'onClick'");
    target.mBuyDown = Utils.castView(view, R.id.buy_down, "field 'mBuyDown'", TextView.class);
    buyDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvChooseOpen = Utils.findRequiredViewAsType(source, R.id.tv_choose_open, "field 'mTvChooseOpen'", TextView.class);
    target.mTvChooseClose = Utils.findRequiredViewAsType(source, R.id.tv_choose_close, "field 'mTvChooseClose'", TextView.class);
    target.mTvChooseHeight = Utils.findRequiredViewAsType(source, R.id.tv_choose_height, "field 'mTvChooseHeight'", TextView.class);
    target.mTvChooseLow = Utils.findRequiredViewAsType(source, R.id.tv_choose_low, "field 'mTvChooseLow'", TextView.class);
    target.mTvChooseRise = Utils.findRequiredViewAsType(source, R.id.tv_choose_rise, "field 'mTvChooseRise'", TextView.class);
    target.mTvChooseRisePercent = Utils.findRequiredViewAsType(source, R.id.tv_choose_rise_percent, "field 'mTvChooseRisePercent'", TextView.class);
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layout_choose, "field 'mLayoutChoose'", RelativeLayout.class);
    target.mLayoutChooseMinuteLine = Utils.findRequiredViewAsType(source, R.id.layout_choose_minute_line, "field 'mLayoutChooseMinuteLine'", LinearLayout.class);
    target.mTvChooseMinuteLine = Utils.findRequiredViewAsType(source, R.id.tv_choose_minute_line, "field 'mTvChooseMinuteLine'", TextView.class);
    target.mTxtOpen = Utils.findRequiredViewAsType(source, R.id.txt_open, "field 'mTxtOpen'", TextView.class);
    target.mTxtClose = Utils.findRequiredViewAsType(source, R.id.txt_close, "field 'mTxtClose'", TextView.class);
    target.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.txt_height, "field 'mTxtHeight'", TextView.class);
    target.mTxtLow = Utils.findRequiredViewAsType(source, R.id.txt_low, "field 'mTxtLow'", TextView.class);
    target.mTxtRise = Utils.findRequiredViewAsType(source, R.id.txt_rise, "field 'mTxtRise'", TextView.class);
    target.mTxtRisePercent = Utils.findRequiredViewAsType(source, R.id.txt_rise_percent, "field 'mTxtRisePercent'", TextView.class);
    target.mActivityGuangYinK = Utils.findRequiredViewAsType(source, R.id.activity_guang_yin_k, "field 'mActivityGuangYinK'", LinearLayout.class);
    target.mTvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'mTvStoreNum'", TextView.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImgClose'", ImageView.class);
    target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mImgArrow'", ImageView.class);
    // Bound as a plain View with no type check, so a view of any class at this id is accepted.
    target.mLayoutOpsition = Utils.findRequiredView(source, R.id.layout_opsition, "field 'mLayoutOpsition'");
    view = Utils.findRequiredView(source, R.id.opsition, "field 'mPosition' and method 'onClick'");
    target.mPosition = Utils.castView(view, R.id.opsition, "field 'mPosition'", TextView.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mllClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'mllClose'", LinearLayout.class);
    target.mLayoutTrade = Utils.findRequiredViewAsType(source, R.id.layout_trade, "field 'mLayoutTrade'", LinearLayout.class);
  }

  /**
   * Must be called at most once, and subclasses must call it via super; a second call finds target
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    KLineMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips on any later call.
    this.target = null;

    // Nulling every field lets the views be collected while the activity instance lives on;
    // activity code that touches them after unbind will see null.
    target.mLayoutHead = null;
    target.mTitleBar = null;
    target.mTvTime = null;
    target.mTvNewPrice = null;
    target.mTvRise = null;
    target.mTvRisePercent = null;
    target.mTvOpenPrice = null;
    target.mTvClosePrice = null;
    target.mTvHeight = null;
    target.mTvLow = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBuyUp = null;
    target.mBuyDown = null;
    target.mTvChooseOpen = null;
    target.mTvChooseClose = null;
    target.mTvChooseHeight = null;
    target.mTvChooseLow = null;
    target.mTvChooseRise = null;
    target.mTvChooseRisePercent = null;
    target.mLayoutChoose = null;
    target.mLayoutChooseMinuteLine = null;
    target.mTvChooseMinuteLine = null;
    target.mTxtOpen = null;
    target.mTxtClose = null;
    target.mTxtHeight = null;
    target.mTxtLow = null;
    target.mTxtRise = null;
    target.mTxtRisePercent = null;
    target.mActivityGuangYinK = null;
    target.mTvStoreNum = null;
    target.mImgClose = null;
    target.mImgArrow = null;
    target.mLayoutOpsition = null;
    target.mPosition = null;
    target.mTvClose = null;
    target.mllClose = null;
    target.mLayoutTrade = null;

    // Each anonymous listener captures target, so removing it also breaks the reference from the
    // view to the activity.
    buyUpView.setOnClickListener(null);
    buyUpView = null;
    buyDownView.setOnClickListener(null);
    buyDownView = null;
    positionView.setOnClickListener(null);
    positionView = null;
  }
}
