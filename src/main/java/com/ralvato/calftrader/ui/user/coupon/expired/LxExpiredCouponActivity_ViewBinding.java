/*
 * Looks up the empty view, refresh layout and list view of LxExpiredCouponActivity by id in a root
 * view and stores them in its fields, and unbind clears them. With one argument, the root is the
 * activity window's decor view.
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

public class LxExpiredCouponActivity_ViewBinding implements Unbinder {
  private LxExpiredCouponActivity target;

  @UiThread
  public LxExpiredCouponActivity_ViewBinding(LxExpiredCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxExpiredCouponActivity_ViewBinding(LxExpiredCouponActivity target, View source) {
    this.target = target;

    // Each lookup checks that the id exists under the root and that the view has the named class.
    // If either check fails, it fails with the quoted field name.
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmpty'", LinearLayout.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mPullToRefreshListView'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxExpiredCouponActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmpty = null;
    target.mPullToRefreshListView = null;
    target.listView = null;
  }
}
