/*
 * Binds the fragment's ListView field to the view with id listview inside the given root view.
 * unbind clears that field and may be called only once.
 */
package com.ralvato.calftrader.ui.trade.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class LXTradeDetailsFragment_ViewBinding implements Unbinder {
  private LXTradeDetailsFragment target;

  @UiThread
  public LXTradeDetailsFragment_ViewBinding(LXTradeDetailsFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ListView; the quoted field name appears in that
    // error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LXTradeDetailsFragment target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
