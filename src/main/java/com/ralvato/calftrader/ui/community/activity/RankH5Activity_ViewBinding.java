/*
 * Looks up the web screen's title bar, WebView and container in a view tree and stores them in the
 * activity's fields, then nulls those fields on unbind. The one-argument constructor uses the
 * window's decor view as the root. Each lookup is required and type-checked.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;

public class RankH5Activity_ViewBinding implements Unbinder {
  private RankH5Activity target;

  @UiThread
  public RankH5Activity_ViewBinding(RankH5Activity target) {
    // Needs the activity's layout already set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankH5Activity_ViewBinding(RankH5Activity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankH5Activity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mWebview = null;
    target.mContainer = null;
  }
}
