/*
 * Looks up the title bar in the inflated view and assigns it to the fragment; unbind clears it. A
 * second unbind throws IllegalStateException, because the stored fragment reference is cleared on
 * the first call.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.HtTitleBar;

public class AllMarketFragment_ViewBinding implements Unbinder {
  private AllMarketFragment fragment;

  @UiThread
  public AllMarketFragment_ViewBinding(AllMarketFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mHtTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mHtTitleBar'", HtTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMarketFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mHtTitleBar = null;
  }
}
