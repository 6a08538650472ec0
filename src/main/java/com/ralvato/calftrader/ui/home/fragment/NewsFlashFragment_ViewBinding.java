/*
 * Connects a NewsFlashFragment to its inflated layout: the constructor finds the news_flash view
 * in the given source, checks that it is a LinearLayout and stores it in the fragment's
 * linearLayout field, and unbind sets that field back to null.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class NewsFlashFragment_ViewBinding implements Unbinder {
    private NewsFlashFragment target;

    @UiThread
    public NewsFlashFragment_ViewBinding(NewsFlashFragment target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.news_flash, "field 'linearLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewsFlashFragment target = this.target;
        // Clearing target on the first call makes any later unbind throw, so each binding can be
        // undone only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
    }
}
