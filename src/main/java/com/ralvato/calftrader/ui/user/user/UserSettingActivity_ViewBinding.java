/*
 * Links UserSettingActivity's four view fields and its onClick handler to the layout, and clears
 * them in unbind. The one-argument constructor binds against the activity's window decor view. The
 * two-argument constructor looks up each required id and throws if it is missing or of the wrong
 * type. btn_save is both a field and a click target, while layout_item_portrait is click-only.
 * Both clicks reach target.onClick through debouncing listeners.
 */
package com.ralvato.calftrader.ui.user.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.payment.widget.FocusEditText;

public class UserSettingActivity_ViewBinding implements Unbinder {
    private UserSettingActivity target;

    private View btnSaveView;
    private View layoutItemPortraitView;

    @UiThread
    public UserSettingActivity_ViewBinding(UserSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        this.target = target;
        View view;
        target.mEdtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'mEdtNickname'", FocusEditText.class);
        target.portaritImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'portaritImage'", ImageView.class);
        // Kept as a plain View. bindNicknameEditor hands it to the FocusEditText through setLine.
        target.mLineNickname = Utils.findRequiredView(source, R.id.line_nickname, "field 'mLineNickname'");
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSava' and method 'onClick'");
        target.mBtnSava = Utils.castView(view, R.id.btn_save, "field 'mBtnSava'", TextView.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_item_portrait, "method 'onClick'");
        layoutItemPortraitView = view;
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
        UserSettingActivity target = this.target;
        // A second unbind throws instead of touching references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEdtNickname = null;
        target.portaritImage = null;
        target.mLineNickname = null;
        target.mBtnSava = null;
        // The listeners are detached so these views no longer reach the activity through the
        // anonymous listener objects.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        layoutItemPortraitView.setOnClickListener(null);
        layoutItemPortraitView = null;
    }
}
