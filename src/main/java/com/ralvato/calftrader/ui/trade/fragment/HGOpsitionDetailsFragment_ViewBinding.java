/*
 * Finds the fragment's list view in the source view by R.id.listview and assigns it to mListView,
 * then clears that field again on unbind. Unbind works once; a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.ralvato.calftrader.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class HGOpsitionDetailsFragment_ViewBinding implements Unbinder {
  private HGOpsitionDetailsFragment target;

  @UiThread
  public HGOpsitionDetailsFragment_ViewBinding(HGOpsitionDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a ListView, so a layout
    // without it breaks binding at once.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HGOpsitionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
