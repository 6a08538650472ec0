/*
 * ButterKnife view binder for TradeDetailsFragment: bind looks up the required listview view in
 * the source and stores it, cast, in mListView, and unbind sets mListView back to null.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class TradeDetailsFragment$$ViewBinder<T extends TradeDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
