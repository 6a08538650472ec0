/*
 * Connects a NowActivityFragment to its layout: the constructor finds fragment_hot_activity,
 * checks that it is a RelativeLayout and stores it in relativeLayout, and unbind clears that field
 * so the view can be released.
 */
package com.ralvato.calftrader.ui.home.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class NowActivityFragment_ViewBinding implements Unbinder {
    private NowActivityFragment target;

    @UiThread
    public NowActivityFragment_ViewBinding(NowActivityFragment target, View source) {
        this.target = target;

        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.fragment_hot_activity, "field 'relativeLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NowActivityFragment target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout = null;
    }
}
