/*
 * Finds the activity's list, refresh layout and empty view by resource id and writes them into its
 * fields, then clears those fields on unbind.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryUseVouchersActivity_ViewBinding implements Unbinder {
  private HistoryUseVouchersActivity target;

  @UiThread
  public HistoryUseVouchersActivity_ViewBinding(HistoryUseVouchersActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryUseVouchersActivity_ViewBinding(HistoryUseVouchersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message; findRequiredView for emptyView only checks that the view exists.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryUseVouchersActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.listView = null;
    target.mRefreshView = null;
    target.emptyView = null;
  }
}
