/*
 * Connects the discovery fragment's container field to its view by id, and clears it on unbind;
 * unbinding twice throws IllegalStateException.
 */
package com.ralvato.calftrader.ui.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class NewDiscoveryMainFragment_ViewBinding implements Unbinder {
  private NewDiscoveryMainFragment target;

  @UiThread
  public NewDiscoveryMainFragment_ViewBinding(NewDiscoveryMainFragment target, View source) {
    this.target = target;

    // The layout must contain this id as a LinearLayout, or the lookup fails.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_descover, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDiscoveryMainFragment target = this.target;
    // Stops a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
