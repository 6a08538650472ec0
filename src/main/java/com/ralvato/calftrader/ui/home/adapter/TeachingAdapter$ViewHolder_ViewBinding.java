/*
 * Fills the article row holder's text and divider fields from the row view and clears both in
 * unbind.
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
 * Binds both article row views; mView is a plain View because only its layout params change.
 */
public class TeachingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then throws.
   */
  private TeachingAdapter.ViewHolder target;

  @UiThread
  public TeachingAdapter$ViewHolder_ViewBinding(TeachingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mContent'", TextView.class);
    // Looked up without a type check, since the field is a plain View; only a missing id fails.
    target.mView = Utils.findRequiredView(source, R.id.text_divider, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mView = null;
  }
}
