/*
 * Binds the six views of LxCouponActivity to its fields by id in the Butter Knife binder form, and
 * clears them again. The one-argument constructor searches the activity's decor view; unbind nulls
 * each bound field and may run only once.
 */
package com.ralvato.calftrader.ui.user.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.tab.MyFragmentPagerTabGroup;

public class LxCouponActivity_ViewBinding implements Unbinder {
  private LxCouponActivity target;

  @UiThread
  public LxCouponActivity_ViewBinding(LxCouponActivity target) {
    // Delegates with the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxCouponActivity_ViewBinding(LxCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.rbAg = Utils.findRequiredViewAsType(source, R.id.rb_ag, "field 'rbAg'", RadioButton.class);
    target.rbCo = Utils.findRequiredViewAsType(source, R.id.rb_co, "field 'rbCo'", RadioButton.class);
    target.rbCu = Utils.findRequiredViewAsType(source, R.id.rb_cu, "field 'rbCu'", RadioButton.class);
    // The tab RadioGroup uses the platform id android.R.id.tabs, not an app id.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", RadioGroup.class);
    target.tgTabGroup = Utils.findRequiredViewAsType(source, R.id.tg_tabGroup, "field 'tgTabGroup'", MyFragmentPagerTabGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxCouponActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.rbAg = null;
    target.rbCo = null;
    target.rbCu = null;
    target.tabs = null;
    target.tgTabGroup = null;
  }
}
