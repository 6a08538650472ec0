package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.CircleImageView;

public class CircleHomeActivity_ViewBinding implements Unbinder {
    private CircleHomeActivity target;

    private View publishView;

    @UiThread
    public CircleHomeActivity_ViewBinding(CircleHomeActivity target) {
        // With no source given, the window's decor view is searched for all views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleHomeActivity_ViewBinding(final CircleHomeActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or has the wrong type, so the layout
        // must contain every bound id.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_lv, "field 'frameLayout'", FrameLayout.class);
        target.mNewMsgLayout = Utils.findRequiredViewAsType(source, R.id.message_new_ly, "field 'mNewMsgLayout'", RelativeLayout.class);
        target.mNewMsgContentLayout = Utils.findRequiredViewAsType(source, R.id.lauout_newMsgContent, "field 'mNewMsgContentLayout'", RelativeLayout.class);
        target.mNewMsgHead = Utils.findRequiredViewAsType(source, R.id.iv_from_portrait, "field 'mNewMsgHead'", CircleImageView.class);
        target.mNewMsgText = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'mNewMsgText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onClick'");
        target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
        // The publish view is kept so unbind can detach its click listener.
        publishView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens the publish
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLeftActionImg = Utils.findRequiredViewAsType(source, R.id.iv_left_action_img, "field 'mLeftActionImg'", ImageView.class);
        target.mRightActionImgind = Utils.findRequiredViewAsType(source, R.id.iv_right_action_imgind, "field 'mRightActionImgind'", ImageView.class);
        target.mRightActionImg = Utils.findRequiredViewAsType(source, R.id.iv_right_action_img, "field 'mRightActionImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleHomeActivity target = this.target;
        // Unbinding a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.mNewMsgLayout = null;
        target.mNewMsgContentLayout = null;
        target.mNewMsgHead = null;
        target.mNewMsgText = null;
        target.ivPublish = null;
        target.mLeftActionImg = null;
        target.mRightActionImgind = null;
        target.mRightActionImg = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
