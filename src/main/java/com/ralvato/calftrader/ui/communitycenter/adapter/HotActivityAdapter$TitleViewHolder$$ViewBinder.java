/*
 * Connects a heading row holder's title text and divider to their views, and clears both fields on
 * unbind.
 */
package com.ralvato.calftrader.ui.communitycenter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class HotActivityAdapter$TitleViewHolder$$ViewBinder<T extends HotActivityAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // The cast targets the holder's declared LinearLayout type, so the divider view in
    // item_hot_text must be one.
    target.mDivider = finder.castView(view, R.id.divider, "field 'mDivider'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mDivider = null;
  }
}
