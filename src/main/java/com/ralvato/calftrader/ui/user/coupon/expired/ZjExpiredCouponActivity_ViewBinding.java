/*
 * Finds the list, refresh layout and empty view of ZjExpiredCouponActivity by id under a root view
 * and assigns them to its fields, and unbind sets them back to null. The one-argument form takes
 * its root from the activity window's decor view.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZjExpiredCouponActivity_ViewBinding implements Unbinder {
  private ZjExpiredCouponActivity target;

  @UiThread
  public ZjExpiredCouponActivity_ViewBinding(ZjExpiredCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjExpiredCouponActivity_ViewBinding(ZjExpiredCouponActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, and the message names the field.
    target.lvListView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'lvListView'", ListView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjExpiredCouponActivity target = this.target;
    // target serves as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvListView = null;
    target.srfRefresh = null;
    target.llEmpty = null;
  }
}
