/*
 * Binds the four views of HgCouponActivity to its fields by id in the Butter Knife binder form,
 * and clears them again. The one-argument constructor searches the activity's decor view; unbind
 * nulls each bound field and may run only once.
 */
package com.ralvato.calftrader.ui.user.coupon;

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

public class HgCouponActivity_ViewBinding implements Unbinder {
  private HgCouponActivity target;

  @UiThread
  public HgCouponActivity_ViewBinding(HgCouponActivity target) {
    // Delegates to the two-argument constructor with the whole window's view tree as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HgCouponActivity_ViewBinding(HgCouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.lvListView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'lvListView'", ListView.class);
    target.srflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_refresh, "field 'srflRefresh'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mCantUse = Utils.findRequiredViewAsType(source, R.id.tv_cantUse, "field 'mCantUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HgCouponActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvListView = null;
    target.srflRefresh = null;
    target.llEmpty = null;
    target.mCantUse = null;
  }
}
