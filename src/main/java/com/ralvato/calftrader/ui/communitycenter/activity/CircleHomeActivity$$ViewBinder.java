/*
 * Finds the three views the activity needs in the given source and casts each into the matching
 * field of the target. It also routes clicks on the publish image to the target's onClick through
 * a debouncing listener, and unbind clears the same three fields.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class CircleHomeActivity$$ViewBinder<T extends com.ralvato.calftrader.ui.communitycenter.activity.CircleHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // each of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onClick'");
    target.ivPublish = finder.castView(view, R.id.iv_publish, "field 'ivPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override
  public void unbind(T target) {
    target.mPullToRefreshListView = null;
    target.ivPublish = null;
    target.titlebar = null;
  }
}
