package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.community.widget.SlidingTabLayout;

public class CircleMessageActivity_ViewBinding implements Unbinder {
    private CircleMessageActivity target;

    @UiThread
    public CircleMessageActivity_ViewBinding(CircleMessageActivity target) {
        // With no source given, the window's decor view is searched for all views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleMessageActivity_ViewBinding(CircleMessageActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is missing or has the wrong type.
        target.mMessageVP = Utils.findRequiredViewAsType(source, R.id.vp_message_pager, "field 'mMessageVP'", ViewPager.class);
        target.mTabsLy = Utils.findRequiredViewAsType(source, R.id.ly_tabs, "field 'mTabsLy'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleMessageActivity target = this.target;
        // Unbinding a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageVP = null;
        target.mTabsLy = null;
    }
}
