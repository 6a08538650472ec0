/*
 * Binds the fragment's list view: the constructor finds R.id.listview in the source view and
 * assigns it to mListView, and unbind sets both that field and the target reference to null.
 */
package com.ralvato.calftrader.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class HGTradeDetailsFragment_ViewBinding implements Unbinder {
  private HGTradeDetailsFragment target;

  @UiThread
  public HGTradeDetailsFragment_ViewBinding(HGTradeDetailsFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HGTradeDetailsFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
