/*
 * Fills the two view fields of a RealNewsActivity from its layout and clears them in unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and the news list of a RealNewsActivity layout; both ids are required.
 */
public class RealNewsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RealNewsActivity target;

  @UiThread
  public RealNewsActivity_ViewBinding(RealNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNewsActivity_ViewBinding(RealNewsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that message.
    target.homeTradeListview = Utils.findRequiredViewAsType(source, R.id.home_trade_listview, "field 'homeTradeListview'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNewsActivity target = this.target;
    // Unbinding twice throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTradeListview = null;
    target.mListView = null;
  }
}
