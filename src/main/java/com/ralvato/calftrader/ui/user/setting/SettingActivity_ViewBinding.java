/*
 * Butterknife binder for SettingActivity. The constructor looks up the two reminder icons and the
 * seven clickable rows in the given root view. It assigns the icons to the activity's fields and
 * routes each row's click to the matching handler. Each row view is kept in a field so unbind can
 * detach the listeners and null every reference, after which a second unbind throws.
 */
package com.ralvato.calftrader.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null target means the bindings are already gone.
     */
    private SettingActivity target;

    /**
     * Each of these fields keeps one clickable row so unbind can remove its listener later.
     */
    private View view2131624224;
    private View view2131624227;
    private View view2131624230;
    private View view2131624231;
    private View view2131624232;
    private View view2131624233;
    private View view2131624234;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
        // ImageView. The quoted text names the field in that error.
        target.mImgOpen = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'mImgOpen'", ImageView.class);
        target.mImgWave = Utils.findRequiredViewAsType(source, R.id.img_wave, "field 'mImgWave'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layoug_open, "method 'onMLayougOpenClicked'");
        view2131624224 = view;
        // Butterknife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click from any bound view is still being dispatched. This comes on top of the activity's
        // own fast-click checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLayougOpenClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wave, "method 'onMLayoutWaveClicked'");
        view2131624227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLayoutWaveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_update, "method 'onMLayoutUpdateClicked'");
        view2131624230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLayoutUpdateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_about, "method 'onMLayoutAboutClicked'");
        view2131624231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLayoutAboutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_trade, "method 'onMLayoutTradeClicked'");
        view2131624232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLayoutTradeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.help_center, "method 'onMLayoutHelpClicked'");
        view2131624233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLayoutHelpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_login_out, "method 'onMLayoutLayoutLoginOutClicked'");
        view2131624234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLayoutLayoutLoginOutClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Only the first unbind succeeds, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgOpen = null;
        target.mImgWave = null;

        // Removing each listener drops the anonymous class that holds the activity, then the view
        // reference is released.
        view2131624224.setOnClickListener(null);
        view2131624224 = null;
        view2131624227.setOnClickListener(null);
        view2131624227 = null;
        view2131624230.setOnClickListener(null);
        view2131624230 = null;
        view2131624231.setOnClickListener(null);
        view2131624231 = null;
        view2131624232.setOnClickListener(null);
        view2131624232 = null;
        view2131624233.setOnClickListener(null);
        view2131624233 = null;
        view2131624234.setOnClickListener(null);
        view2131624234 = null;
    }
}
