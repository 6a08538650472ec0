package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.OverScrollView;
import com.ralvato.calftrader.widget.TitleBar;

public class DiscoveryRankActivity_ViewBinding implements Unbinder {
    private DiscoveryRankActivity target;

    @UiThread
    public DiscoveryRankActivity_ViewBinding(DiscoveryRankActivity target) {
        // With no source given, the window's decor view is searched for all views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoveryRankActivity_ViewBinding(DiscoveryRankActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is missing or has the wrong type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", OverScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoveryRankActivity target = this.target;
        // Unbinding a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.recyclerView = null;
        target.scroll = null;
    }
}
