/*
 * Finds the activity's list, refresh layout and empty layout by resource id and writes them into
 * its fields, then clears those fields on unbind.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZjHistoryUseCouponActivity_ViewBinding implements Unbinder {
  private ZjHistoryUseCouponActivity target;

  @UiThread
  public ZjHistoryUseCouponActivity_ViewBinding(ZjHistoryUseCouponActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjHistoryUseCouponActivity_ViewBinding(ZjHistoryUseCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, naming the
    // field in the message; here even the empty view must be a LinearLayout.
    target.lvListView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'lvListView'", ListView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjHistoryUseCouponActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.lvListView = null;
    target.srfRefresh = null;
    target.llEmpty = null;
  }
}
