package com.ralvato.calftrader.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

/**
 * Looks up the circle container in the inflated view and assigns it to the fragment; unbind clears
 * it. A second unbind throws IllegalStateException, because the stored fragment reference is
 * cleared on the first call.
 */
public class BBSClassifyFragment_ViewBinding implements Unbinder {
  private BBSClassifyFragment fragment;

  @UiThread
  public BBSClassifyFragment_ViewBinding(BBSClassifyFragment fragment, View source) {
    this.fragment = fragment;
    fragment.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_container, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSClassifyFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.linearLayout = null;
  }
}
