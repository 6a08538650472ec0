/*
 * Connects an image row holder's only field to the view with id image, and nulls it again on
 * unbind.
 */
package com.ralvato.calftrader.ui.communitycenter.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class HotActivityAdapter$ViewHolder$$ViewBinder<T extends HotActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
  }

  @Override public void unbind(T target) {
    target.mImage = null;
  }
}
