/*
 * Binds the four view fields of UserLoadH5Activity to views found by id, failing if a required
 * view is missing or has the wrong type. unbind clears those fields again.
 */
package com.ralvato.calftrader.ui.common;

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

public class UserLoadH5Activity_ViewBinding implements Unbinder {
    private UserLoadH5Activity target;

    @UiThread
    public UserLoadH5Activity_ViewBinding(UserLoadH5Activity target) {
        // Searches the window's decor view for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLoadH5Activity_ViewBinding(UserLoadH5Activity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLoadH5Activity target = this.target;
        // A second unbind throws, because target is set to null by the first. The activity's view
        // fields are then set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mWebView = null;
        target.mProgress = null;
        target.mContainer = null;
    }
}
