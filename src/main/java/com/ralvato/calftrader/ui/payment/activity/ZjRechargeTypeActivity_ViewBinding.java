/*
 * ButterKnife binding for ZjRechargeTypeActivity. The constructor finds the title bar, WebView,
 * progress bar and container by id and assigns them to the activity's fields; unbind nulls them,
 * and it may run only once.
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

public class ZjRechargeTypeActivity_ViewBinding implements Unbinder {
    private ZjRechargeTypeActivity target;

    @UiThread
    public ZjRechargeTypeActivity_ViewBinding(ZjRechargeTypeActivity target) {
        // Searches the window's decor view, so it must run after the activity's content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZjRechargeTypeActivity_ViewBinding(ZjRechargeTypeActivity target, View source) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the field when the id is missing or
        // the view has another type.
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second unbind throws; afterwards the activity's view
        // fields are null.
        ZjRechargeTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlebar = null;
        target.mWebview = null;
        target.mProgress = null;
        target.mContainer = null;
    }
}
