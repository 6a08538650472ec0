/*
 * Binds CircleFragment's five annotated view fields to the views found by id in the inflated
 * layout, checking each for presence and type. unbind clears them again. unbind works once only:
 * it nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.banner.Banner;

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    @UiThread
    public CircleFragment_ViewBinding(CircleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if an id is missing from the
        // layout or belongs to a view of another type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.img_write = Utils.findRequiredViewAsType(source, R.id.img_write, "field 'img_write'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.img_write = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.banner = null;
    }
}
