/*
 * Fills the four view fields of the recharge screen and clears them again. bind looks up each view
 * by id with findRequiredView and then casts it to the field's type. The quoted field name is the
 * label reported if a view is missing or has the wrong type. unbind sets all four fields back to
 * null.
 */
package com.ralvato.calftrader.ui.paycenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class RechargeTypeActivity$$ViewBinder<T extends RechargeTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progressBar, "field 'mProgress'");
    view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  /**
   * After this runs, code that reads mProgress or the other fields sees null, which is why the
   * progress callback checks for it.
   */
  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mWebview = null;
    target.mProgress = null;
    target.mContainer = null;
  }
}
