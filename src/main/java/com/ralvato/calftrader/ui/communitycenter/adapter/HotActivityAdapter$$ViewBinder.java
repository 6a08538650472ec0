/*
 * Sets HotActivityAdapter's own mTitle field to the view with id title in the given source, and
 * clears it on unbind.
 */
package com.ralvato.calftrader.ui.communitycenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class HotActivityAdapter$$ViewBinder<T extends HotActivityAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // Lookup fails if the source has no title view, or if that view is not a TextView.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
