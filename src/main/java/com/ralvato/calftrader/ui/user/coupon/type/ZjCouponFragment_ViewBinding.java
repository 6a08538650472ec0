/*
 * Fills ZjCouponFragment's four bound view fields with views looked up by id in the inflated
 * layout, and clears them in unbind. The constructor does all the lookups at once. unbind clears
 * its own target reference before nulling the fields, so calling it a second time throws
 * IllegalStateException.
 */
package com.ralvato.calftrader.ui.user.coupon.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZjCouponFragment_ViewBinding implements Unbinder {
  private ZjCouponFragment target;

  @UiThread
  public ZjCouponFragment_ViewBinding(ZjCouponFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, naming the quoted
    // field in the error.
    target.lvListView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'lvListView'", ListView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvCantUse = Utils.findRequiredViewAsType(source, R.id.tv_cantUse, "field 'tvCantUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null and must not be used until a new binding
    // runs.
    target.lvListView = null;
    target.srfRefresh = null;
    target.llEmpty = null;
    target.tvCantUse = null;
  }
}
