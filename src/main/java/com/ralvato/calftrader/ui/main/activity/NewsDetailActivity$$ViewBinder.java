/*
 * Connects NewsDetailActivity's annotated views to its inflated layout. bind looks up the reply
 * edit box and the pull-to-refresh list by id and stores them in the target's fields. It also
 * sends publish-button clicks to target.onClick through a debouncing listener. unbind clears both
 * fields so the activity no longer holds the views.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.reply_edit, "field 'mReplyEdit'");
    target.mReplyEdit = finder.castView(view, R.id.reply_edit, "field 'mReplyEdit'");
    view = finder.findRequiredView(source, R.id.pullTo_refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.pullTo_refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mReplyEdit = null;
    target.mRefreshView = null;
  }
}
