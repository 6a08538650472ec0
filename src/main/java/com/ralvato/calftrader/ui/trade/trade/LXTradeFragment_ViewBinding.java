/*
 * Copies the three required views from the inflated layout into LXTradeFragment's fields when
 * constructed; findRequiredViewAsType throws, naming the field, if an id is absent or has the
 * wrong type. unbind nulls those fields and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.ralvato.calftrader.ui.trade.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.widget.ScrollableLayout;
import com.ralvato.calftrader.widget.HtTitleBar;

public class LXTradeFragment_ViewBinding implements Unbinder {
  private LXTradeFragment target;

  @UiThread
  public LXTradeFragment_ViewBinding(LXTradeFragment target, View source) {
    this.target = target;

    target.mLLcontainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLLcontainer'", LinearLayout.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout_lx, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mHtTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mHtTitleBar'", HtTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LXTradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLcontainer = null;
    target.mScrollableLayout = null;
    target.mHtTitleBar = null;
  }
}
