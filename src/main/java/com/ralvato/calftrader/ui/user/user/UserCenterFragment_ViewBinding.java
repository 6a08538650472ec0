/*
 * Links UserCenterFragment's view fields and its onClick handler to views in the inflated layout,
 * and undoes this in unbind. The constructor looks up each id in source and assigns the typed view
 * to the fragment's field. It also gives each of the eight clickable ids a debouncing listener
 * that forwards to target.onClick. References to the clickable views are kept so that unbind can
 * remove their listeners. Each lookup throws if its id is missing or has the wrong type, so the
 * layout must contain every id.
 */
package com.ralvato.calftrader.ui.user.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private UserCenterFragment target;

    /**
     * Each clickable view is kept only so that unbind can detach its listener.
     */
    private View portraitView;
    private View relSwjgView;
    private View userContactView;
    private View layoutAttensView;
    private View layoutFansView;
    private View layoutFtView;
    private View userSettingView;
    private View layoutPersonalView;

    @UiThread
    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        this.target = target;
        View view;
        // The portrait is both a field and a click target. It is found once, cast to
        // CircleImageView, and then given its listener.
        view = Utils.findRequiredView(source, R.id.mine_portrait, "field 'mPortrait' and method 'onClick'");
        target.mPortrait = Utils.castView(view, R.id.mine_portrait, "field 'mPortrait'", CircleImageView.class);
        portraitView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs.
        // UserCenterFragment adds its own fast-double-click check only for user_contact.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are not clickable, so one call finds each view and checks its class. The
        // quoted description appears in the exception message if the lookup fails.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
        target.tvAttens = Utils.findRequiredViewAsType(source, R.id.tv_attens, "field 'tvAttens'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvFts = Utils.findRequiredViewAsType(source, R.id.tv_fts, "field 'tvFts'", TextView.class);
        target.mLayoutBourses = Utils.findRequiredViewAsType(source, R.id.layout_bourses, "field 'mLayoutBourses'", LinearLayout.class);
        // This and the ids that follow are click-only: no field is assigned, only the listener and
        // a reference for unbind.
        view = Utils.findRequiredView(source, R.id.rel_swjg, "method 'onClick'");
        relSwjgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_contact, "method 'onClick'");
        userContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_attens, "method 'onClick'");
        layoutAttensView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
        layoutFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ft, "method 'onClick'");
        layoutFtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_setting, "method 'onClick'");
        userSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_personal, "method 'onClick'");
        layoutPersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied locally because the field is cleared before the views are
        // released.
        UserCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this, any code in the fragment that touches these fields gets null until the next
        // bind.
        target.mPortrait = null;
        target.mUserName = null;
        target.mUserPhone = null;
        target.tvAttens = null;
        target.tvFans = null;
        target.tvFts = null;
        target.mLayoutBourses = null;
        // The listeners are removed so the views no longer reach the fragment through the
        // anonymous listener objects.
        portraitView.setOnClickListener(null);
        portraitView = null;
        relSwjgView.setOnClickListener(null);
        relSwjgView = null;
        userContactView.setOnClickListener(null);
        userContactView = null;
        layoutAttensView.setOnClickListener(null);
        layoutAttensView = null;
        layoutFansView.setOnClickListener(null);
        layoutFansView = null;
        layoutFtView.setOnClickListener(null);
        layoutFtView = null;
        userSettingView.setOnClickListener(null);
        userSettingView = null;
        layoutPersonalView.setOnClickListener(null);
        layoutPersonalView = null;
    }
}
