/*
 * Fills a TeachingAdapter.ViewHolder. bind requires text_content and casts it to TextView for
 * mContent, and requires text_divider and stores it in mView as a plain View with no cast. A
 * missing view throws with its field name, and unbind clears both fields.
 */
package com.ralvato.calftrader.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class TeachingAdapter$ViewHolder$$ViewBinder<T extends TeachingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.text_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.text_divider, "field 'mView'");
    target.mView = view;
  }

  @Override public void unbind(T target) {
    target.mContent = null;
    target.mView = null;
  }
}
