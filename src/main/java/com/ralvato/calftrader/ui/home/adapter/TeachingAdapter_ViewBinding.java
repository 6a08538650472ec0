/*
 * Fills the adapter's own title field from the given view and clears it in unbind.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

/**
 * Binds the adapter's own mTitle field; the source must contain R.id.title.
 */
public class TeachingAdapter_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbinding again throws.
   */
  private TeachingAdapter target;

  @UiThread
  public TeachingAdapter_ViewBinding(TeachingAdapter target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
