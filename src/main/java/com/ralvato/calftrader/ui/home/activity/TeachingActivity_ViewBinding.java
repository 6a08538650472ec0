/*
 * Fills the list field of a TeachingActivity from its layout and clears it in unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

/**
 * Binds the teaching list of a TeachingActivity layout; the id is required.
 */
public class TeachingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind is rejected.
   */
  private TeachingActivity target;

  @UiThread
  public TeachingActivity_ViewBinding(TeachingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingActivity_ViewBinding(TeachingActivity target, View source) {
    this.target = target;

    // Fails at bind time if R.id.listview is missing or is not a ListView.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
