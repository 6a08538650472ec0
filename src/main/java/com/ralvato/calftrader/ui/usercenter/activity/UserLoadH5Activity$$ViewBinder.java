/*
 * Looks up the title bar, web view, progress bar and container of the web page screen and assigns
 * them to the activity's fields. Each lookup is required, so a layout missing any of these ids
 * fails while binding. No click listeners are attached here. unbind nulls the same four fields.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class UserLoadH5Activity$$ViewBinder<T extends com.ralvato.calftrader.ui.usercenter.activity.UserLoadH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progressBar, "field 'mProgress'");
    // The container is where the activity later adds its hidden error panel.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mWebview = null;
    target.mProgress = null;
    target.mContainer = null;
  }
}
