/*
 * Collects settings through chained setters, each returning this; then sneak builds a TextView bar
 * from them and adds it at the top of the activity's content frame. The bar slides in from one
 * bar-height above. With auto hide on, it slides back out after the duration and is then removed.
 * The bar is found again through its tag and is not held by the Sneaker.
 */
package com.ralvato.calftrader.widget.sneaker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-line message bar that slides down over the top of an activity's content, e.g.
 * Sneaker.with(activity).setMessage(text, R.color.white, 14).setDuration(4000).autoHide(true)
 * .setHeight(px).sneak(R.color.yellow). A new bar replaces the one still showing.
 */
public class Sneaker {

    /**
     * Length in ms of both slides, and also the delay before removal, so the bar is removed just
     * as the slide-out ends.
     */
    private static final long SLIDE_DURATION = 300;
    private static final String TAG = "Sneaker";

    private final Activity mActivity;
    private String mMessage = "";
    private int mMessageColorRes;
    private int mMessageSizeSp = 14;
    private int mDuration = 3000;
    private boolean mAutoHide = true;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private Sneaker(Activity activity) {
        mActivity = activity;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker(activity);
    }

    public Sneaker setMessage(String message, int textColorRes, int textSizeSp) {
        mMessage = message == null ? "" : message;
        mMessageColorRes = textColorRes;
        mMessageSizeSp = textSizeSp;
        return this;
    }

    /**
     * How long, in ms, the bar stays when it hides by itself.
     */
    public Sneaker setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public Sneaker autoHide(boolean autoHide) {
        mAutoHide = autoHide;
        return this;
    }

    /**
     * The bar's height in px.
     */
    public Sneaker setHeight(int height) {
        mHeight = height;
        return this;
    }

    /**
     * Shows the bar on the given background colour.
     */
    public void sneak(int backgroundColorRes) {
        if (mActivity.isFinishing()) {
            return;
        }
        final ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Every bar is tagged with TAG, so this finds one left by an earlier call on this activity
        // and drops it at once, with no slide.
        View old = content.findViewWithTag(TAG);
        if (old != null) {
            content.removeView(old);
        }
        final TextView bar = new TextView(mActivity);
        bar.setTag(TAG);
        bar.setText(mMessage);
        bar.setGravity(Gravity.CENTER);
        bar.setSingleLine(true);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageSizeSp);
        // 0 is the field's default when setMessage was never called, so the TextView keeps its own
        // text colour.
        if (mMessageColorRes != 0) {
            bar.setTextColor(mActivity.getResources().getColor(mMessageColorRes));
        }
        bar.setBackgroundColor(mActivity.getResources().getColor(backgroundColorRes));
        // Added last, the bar draws above the other content children; its height is WRAP_CONTENT
        // unless setHeight gave px.
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight, Gravity.TOP));
        // Offsets are fractions of the bar's own height, so -1 to 0 moves a 48 px bar from 48 px
        // above its place down into it.
        bar.startAnimation(slide(-1f, 0f));
        if (mAutoHide) {
            bar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bar.startAnimation(slide(0f, -1f));
                    // With the defaults, the slide-out starts at 3000 ms and removal follows at
                    // 3300 ms. No fill is set, so a bar left in place would show again once the
                    // slide ends.
                    bar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            content.removeView(bar);
                        }
                    }, SLIDE_DURATION);
                }
            }, mDuration);
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        return animation;
    }
}
