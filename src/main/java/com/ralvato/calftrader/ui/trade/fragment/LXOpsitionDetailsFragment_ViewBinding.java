/*
 * Assigns LXOpsitionDetailsFragment's list field from the view with id listview inside the given
 * root, and sets the field to null again on unbind. The constructor looks that view up as
 * required, and unbind works only once.
 */
package com.ralvato.calftrader.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class LXOpsitionDetailsFragment_ViewBinding implements Unbinder {
  private LXOpsitionDetailsFragment target;

  @UiThread
  public LXOpsitionDetailsFragment_ViewBinding(LXOpsitionDetailsFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LXOpsitionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.mListView = null;
  }
}
