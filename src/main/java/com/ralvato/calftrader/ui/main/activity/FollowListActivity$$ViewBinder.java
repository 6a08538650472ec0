/*
 * Binds three views of FollowListActivity by resource id and routes clicks on the iv_follow view
 * to the activity's onClick. unbind nulls the same three fields.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;

public class FollowListActivity$$ViewBinder<T extends FollowListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing from the
    // layout, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.follow_list, "field 'mFollowList'");
    target.mFollowList = finder.castView(view, R.id.follow_list, "field 'mFollowList'");
    view = finder.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow' and method 'onClick'");
    // The same view found for the method binding is also cast and stored in the field.
    target.mIvFollow = finder.castView(view, R.id.iv_follow, "field 'mIvFollow'");
    // The debouncing listener ignores repeat clicks until the current one has been passed on, so
    // quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references; the click listener stays on the view itself.
    target.mTitlebar = null;
    target.mFollowList = null;
    target.mIvFollow = null;
  }
}
