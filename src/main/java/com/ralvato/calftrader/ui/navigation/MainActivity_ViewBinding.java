/*
 * ButterKnife binding for MainActivity, created by ButterKnife.bind in onCreate; its Unbinder is
 * kept in the unbinder field. The constructor looks up each annotated view by id and assigns it to
 * the matching field, and unbind sets the same fields back to null.
 */
package com.ralvato.calftrader.ui.navigation;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.library.widget.tabs.AlphaTabView;
import com.ralvato.calftrader.widget.ToggleEnableButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", AlphaTabView.class);
    target.tabPrice = Utils.findRequiredViewAsType(source, R.id.tab_price, "field 'tabPrice'", AlphaTabView.class);
    target.tabTrade = Utils.findRequiredViewAsType(source, R.id.tab_trade, "field 'tabTrade'", AlphaTabView.class);
    target.tabCircle = Utils.findRequiredViewAsType(source, R.id.tab_circle, "field 'tabCircle'", AlphaTabView.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabMine'", AlphaTabView.class);
    target.mainActivityDialog = Utils.findRequiredViewAsType(source, R.id.main_activity_dialog, "field 'mainActivityDialog'", RelativeLayout.class);
    target.mLL = Utils.findRequiredViewAsType(source, R.id.ll_float_coupon_tips_view, "field 'mLL'", LinearLayout.class);
    // mImageClose is typed as View, so only its presence is checked, not its class.
    target.mImageClose = Utils.findRequiredView(source, R.id.image_close, "field 'mImageClose'");
    target.floatCouponTipsView = Utils.findRequiredViewAsType(source, R.id.float_coupon_tips_view, "field 'floatCouponTipsView'", ToggleEnableButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHome = null;
    target.tabPrice = null;
    target.tabTrade = null;
    target.tabCircle = null;
    target.tabMine = null;
    target.mainActivityDialog = null;
    target.mLL = null;
    target.mImageClose = null;
    target.floatCouponTipsView = null;
  }
}
