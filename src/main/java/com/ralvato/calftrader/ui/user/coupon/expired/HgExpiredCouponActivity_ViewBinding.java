/*
 * Binds the three view fields of HgExpiredCouponActivity by id from a root view and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HgExpiredCouponActivity_ViewBinding implements Unbinder {
  private HgExpiredCouponActivity target;

  @UiThread
  public HgExpiredCouponActivity_ViewBinding(HgExpiredCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HgExpiredCouponActivity_ViewBinding(HgExpiredCouponActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HgExpiredCouponActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mListView = null;
    target.mEmpty = null;
  }
}
