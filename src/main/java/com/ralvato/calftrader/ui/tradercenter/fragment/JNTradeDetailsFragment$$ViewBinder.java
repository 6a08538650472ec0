/*
 * Binds the JNTradeDetailsFragment view with id listview to its mListView field through
 * ButterKnife. A missing view is reported with the field name. unbind sets the field back to null.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class JNTradeDetailsFragment$$ViewBinder<T extends JNTradeDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
