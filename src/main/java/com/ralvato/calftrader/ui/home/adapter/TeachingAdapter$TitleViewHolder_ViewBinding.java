/*
 * Fills the header row holder's title field from the row view and clears it in unbind.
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
 * Binds the header row's title; a header layout without R.id.title fails when binding.
 */
public class TeachingAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then throws.
   */
  private TeachingAdapter.TitleViewHolder target;

  @UiThread
  public TeachingAdapter$TitleViewHolder_ViewBinding(TeachingAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
