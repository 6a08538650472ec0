/*
 * Fills TeachingAdapter.TitleViewHolder's mTitle. bind finds the view with id title in the source
 * and casts it to TextView, throwing with the field name if the view is missing. unbind sets the
 * field back to null.
 */
package com.ralvato.calftrader.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class TeachingAdapter$TitleViewHolder$$ViewBinder<T extends TeachingAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
