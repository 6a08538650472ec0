/*
 * Fills TeachingActivity's view field. bind finds the view with id listview in the source, casts
 * it to ListView and stores it in mListview, and throws with the field name if the view is
 * missing. unbind sets the field back to null.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class TeachingActivity$$ViewBinder<T extends TeachingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
  }
}
