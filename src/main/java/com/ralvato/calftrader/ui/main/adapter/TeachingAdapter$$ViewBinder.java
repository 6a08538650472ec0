/*
 * Fills TeachingAdapter's mTitle field. bind finds the view with id title in the source, casts it
 * to TextView and throws with the field name if it is missing. unbind clears the field to null.
 */
package com.ralvato.calftrader.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class TeachingAdapter$$ViewBinder<T extends TeachingAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
