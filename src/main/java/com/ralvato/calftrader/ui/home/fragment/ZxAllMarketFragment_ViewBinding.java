/*
 * Connects a ZxAllMarketFragment to its inflated layout: the constructor finds frame_lv in the
 * source, checks that it is a FrameLayout and stores it in frameLayout, and unbind clears that
 * field so the view can be released.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class ZxAllMarketFragment_ViewBinding implements Unbinder {
    private ZxAllMarketFragment target;

    @UiThread
    public ZxAllMarketFragment_ViewBinding(ZxAllMarketFragment target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_lv, "field 'frameLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZxAllMarketFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
    }
}
