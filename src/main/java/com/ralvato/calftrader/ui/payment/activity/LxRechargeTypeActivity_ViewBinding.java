/*
 * Binds LxRechargeTypeActivity's title bar, WebView, progress bar and container to its annotated
 * fields by looking up each id under a source root and checking its type. unbind nulls those four
 * fields and can run only once, since it clears target first and throws when target is already
 * null.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;

public class LxRechargeTypeActivity_ViewBinding implements Unbinder {
  private LxRechargeTypeActivity target;

  @UiThread
  public LxRechargeTypeActivity_ViewBinding(LxRechargeTypeActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxRechargeTypeActivity_ViewBinding(LxRechargeTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxRechargeTypeActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mWebview = null;
    target.mProgress = null;
    target.mContainer = null;
  }
}
