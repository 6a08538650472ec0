/*
 * Binds NewsColumnFragment's mLinearLayout to the required R.id.ll_news_column view and clears it
 * again in unbind. A second unbind throws IllegalStateException, because the first call nulls the
 * stored target.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class NewsColumnFragment_ViewBinding implements Unbinder {
    private NewsColumnFragment target;

    @UiThread
    public NewsColumnFragment_ViewBinding(NewsColumnFragment target, View source) {
        this.target = target;

        // Fails with the quoted field name if the layout has no LinearLayout with this id.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_news_column, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsColumnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayout = null;
    }
}
