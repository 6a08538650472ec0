/*
 * Connects a HotActListActivity to its layout: it finds hot_activity_common_tab_layout, checks
 * that it is a CommonTabLayout and stores it in mCommonTabLayout, and unbind clears that field.
 * The one-argument constructor searches the whole activity window.
 */
package com.ralvato.calftrader.ui.home.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CommonTabLayout;

public class HotActListActivity_ViewBinding implements Unbinder {
    private HotActListActivity target;

    @UiThread
    public HotActListActivity_ViewBinding(HotActListActivity target) {
        // The window's decor view is the search root, so the tab layout is found anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotActListActivity_ViewBinding(HotActListActivity target, View source) {
        this.target = target;

        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_activity_common_tab_layout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotActListActivity target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTabLayout = null;
    }
}
