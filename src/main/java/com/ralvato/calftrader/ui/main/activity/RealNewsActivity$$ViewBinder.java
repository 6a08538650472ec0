/*
 * Binds RealNewsActivity's pull-to-refresh list field to the view with id home_trade_listview, and
 * nulls that field again on unbind.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;

public class RealNewsActivity$$ViewBinder<T extends RealNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_trade_listview, "field 'homeTradeListview'");
    target.homeTradeListview = finder.castView(view, R.id.home_trade_listview, "field 'homeTradeListview'");
  }

  @Override
  public void unbind(T target) {
    target.homeTradeListview = null;
  }
}
