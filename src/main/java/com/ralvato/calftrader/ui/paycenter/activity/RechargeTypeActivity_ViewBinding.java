package com.ralvato.calftrader.ui.paycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.ralvato.calftrader.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class RechargeTypeActivity_ViewBinding implements Unbinder {
  private RechargeTypeActivity target;

  @UiThread
  public RechargeTypeActivity_ViewBinding(RechargeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeTypeActivity_ViewBinding(RechargeTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mWebview = null;
    target.mProgress = null;
    target.mContainer = null;
  }
}
