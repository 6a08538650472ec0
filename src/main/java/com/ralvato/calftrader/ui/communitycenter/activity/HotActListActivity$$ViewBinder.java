/*
 * Binds the layout's list view into HotActListActivity's mListview, which fails when that id is
 * missing, and nulls the field on unbind.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class HotActListActivity$$ViewBinder<T extends HotActListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mListview = ((ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mListview'"), R.id.listview, "field 'mListview'"));
  }

  @Override
  public void unbind(T target) {
    target.mListview = null;
  }
}
