/*
 * Fills LxCouponFragment's four bound view fields with views looked up by id in the inflated
 * layout, and clears them again in unbind. The constructor does all the lookups at once. unbind
 * drops its own target reference before nulling the fields, so a second call throws
 * IllegalStateException instead of running twice.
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

public class LxCouponFragment_ViewBinding implements Unbinder {
  private LxCouponFragment target;

  @UiThread
  public LxCouponFragment_ViewBinding(LxCouponFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmpty'", LinearLayout.class);
    target.mCantUse = Utils.findRequiredViewAsType(source, R.id.tv_cantUse, "field 'mCantUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; the fragment must not touch them after unbind.
    target.mPullToRefreshListView = null;
    target.listView = null;
    target.mEmpty = null;
    target.mCantUse = null;
  }
}
