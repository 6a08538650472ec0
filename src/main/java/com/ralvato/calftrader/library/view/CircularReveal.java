/*
 * Runs Android circular reveal animations through two builders made by the static factory methods.
 * ViewRevealBuilder grows a circle to show a view or shrinks one to hide it, centred on the view
 * or on another target view, then sets the final visibility and calls back. ActivityRevealBuilder
 * lays a full-window image over a container, grows it from a view's centre, calls back, and one
 * second later shrinks it away and removes it; startLegacy instead shrinks a cover placed on the
 * window's decor view. Durations and the cover colour fall back to class-wide values from
 * setDefaults, and below API 21 every path skips animation and finishes at once.
 */
package com.ralvato.calftrader.library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The type Circular reveal.一些共用的方法
 */
public class CircularReveal {

    /**
     * The constant DEFAULT_DURATION.
     */
    public static final long DEFAULT_DURATION = 618;

    /**
     * The constant DEFAULT_VALUE.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Boxed so that null means setDefaults was never called; the getters below then fall back to
     * DEFAULT_DURATION.
     */
    private static Long showDuration;
    private static Long hideDuration;
    private static Integer colorOverride;

    private static long getShowDuration() {
        return showDuration != null ? showDuration : DEFAULT_DURATION;
    }

    private static long getHideDuration() {
        return hideDuration != null ? hideDuration : DEFAULT_DURATION;
    }

    /**
     * Returns a resource id, not an ARGB value; the builder passes it to setImageResource, so
     * overrides given to setDefaults or setColor must also be resource ids.
     */
    private static int getDefaultColor() {
        return colorOverride != null ? colorOverride
                : android.R.color.white;
    }

    /**
     * Create show view reveal builder.
     *
     * @param View the view
     * @return the view reveal builder
     */
    public static ViewRevealBuilder createShow(View View) {
        // The builder starts in show mode, so the circle grows from radius zero unless
        // setStartRadius changes it.
        return new ViewRevealBuilder(View, true);
    }

    /**
     * Create hide view reveal builder.
     *
     * @param View the view
     * @return the view reveal builder
     */
    public static ViewRevealBuilder createHide(View View) {
        // In hide mode the circle shrinks to radius zero unless setEndRadius changes it.
        return new ViewRevealBuilder(View, false);
    }

    /**
     * Create activity reveal activity reveal builder.
     *
     * @param activity   the activity
     * @param view       the view
     * @param llcontains the llcontains
     * @return the activity reveal builder
     */
    public static ActivityRevealBuilder createActivityReveal(Activity activity,
                                                             View view, LinearLayout llcontains) {
        return new ActivityRevealBuilder(activity, view, llcontains);
    }

    /**
     * Sets defaults.
     *
     * @param showDuration  the show duration
     * @param hideDuration  the hide duration
     * @param colorOveride the color overide
     */
    public static void setDefaults(long showDuration, long hideDuration,
                                   int colorOveride) {
        // Builders copy the colour (ActivityRevealBuilder) and the show duration
        // (ViewRevealBuilder) when they are constructed, so existing builders keep the old values;
        // the hide duration is read only when ActivityRevealBuilder computes its default in a
        // start call.
        CircularReveal.showDuration = showDuration;
        CircularReveal.hideDuration = hideDuration;
        CircularReveal.colorOverride = colorOveride;
    }

    /**
     * The interface Reveal callback.用于结束调用函数
     */
    public interface RevealCallback {
        /**
         * On reveal end.调用方法完成
         */
        void onRevealEnd();
    }

    /**
     * The type Activity reveal builder.view的一些view参数
     */
    @SuppressLint("NewApi")
    public static class ActivityRevealBuilder {
        private View targetView;
        /**
         * Boxed so null means no explicit duration; a start call then derives one and stores it
         * here, so later calls on the same builder reuse it.
         */
        private Long duration;
        private Activity activity;
        /**
         * Radius the cover grows from in start, and the radius it shrinks back to in startLegacy
         * and in the delayed reverse step.
         */
        private float startRadius = 0;
        private int color = getDefaultColor();
        private RevealCallback callback;
        /**
         * Passed to overridePendingTransition once the cover has fully grown.
         */
        private int enterAnim = android.R.anim.fade_in;
        private int exitAnim = android.R.anim.fade_out;
        /**
         * Container that receives the cover image in start; startLegacy does not use it and adds
         * the cover to the decor view.
         */
        private LinearLayout llcontains;

        /**
         * Instantiates a new Activity reveal builder.
         *
         * @param act    the act
         * @param v      the v
         * @param inflat the inflat
         */
        public ActivityRevealBuilder(Activity act, View v,
                                     LinearLayout inflat) {
            this.activity = act;
            this.targetView = v;
            this.llcontains = inflat;
        }

        /**
         * Sets start radius.
         *
         * @param startRadius the start radius
         * @return the start radius
         */
        public ActivityRevealBuilder setStartRadius(float startRadius) {
            this.startRadius = startRadius;
            return this;
        }

        /**
         * Sets color.
         *
         * @param color the color
         * @return the color
         */
        public ActivityRevealBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Sets duration.
         *
         * @param duration the duration
         * @return the duration
         */
        public ActivityRevealBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Sets animations.
         *
         * @param enterAnim the enter anim
         * @param exitAnim  the exit anim
         * @return the animations
         */
        public ActivityRevealBuilder setAnimations(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        /**
         * Start.
         *
         * @param callback the callback
         */
        public void start(RevealCallback callback) {
            this.callback = callback;
            // Below API 21 there is no circular reveal, so the callback runs at once and no cover
            // is added.
            if (Build.VERSION.SDK_INT < 21) {
                invokeCallback();
            } else {
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                // Centre of the target view in window coordinates.
                final int centerX = location[0] + targetView.getWidth() / 2;
                final int centerY = location[1] + targetView.getHeight() / 2;
                final ImageView coverImage = new ImageView(activity);
                coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                coverImage.setImageResource(color);
                final ViewGroup parent = llcontains;
                ViewGroup rootView = (ViewGroup) activity.getWindow()
                        .getDecorView();
                int pw = rootView.getWidth();
                int ph = rootView.getHeight();
                // The cover is sized to the whole decor view, not to the container it is added to.
                parent.addView(coverImage, pw, ph);
                int dx = Math.max(centerX, pw - centerX);
                int dy = Math.max(centerY, ph - centerY);
                // Distance from the centre to the farthest corner plus one, so the circle covers
                // the whole cover; e.g. pw 1080, ph 1920, centre (200, 300) gives dx 880, dy 1620,
                // sqrt(3398800) ≈ 1843.6, so 1844.
                final int targetRadius = (int) Math.sqrt(dx * dx
                        + dy * dy) + 1;
                try {
                    final Animator a = ViewAnimationUtils
                            .createCircularReveal(coverImage, centerX,
                                    centerY, startRadius, targetRadius);
                    // The default duration scales the hide duration by the square root of the
                    // radius over the window diagonal: with the numbers above maxDimen is 2203, so
                    // 618 × sqrt(1844 / 2203) ≈ 565 ms, and the grow animation runs for 90% of
                    // that, 508 ms.
                    int maxDimen = (int) Math.sqrt(ph * ph + pw * pw) + 1;
                    if (duration == null) {
                        duration = (long) (getHideDuration() * Math
                                .sqrt(1d * targetRadius / maxDimen));
                    }
                    final long finalDuration = duration;
                    a.setDuration((long) (finalDuration * 0.9));
                    a.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            // The callback runs once the cover is fully drawn and before
                            // overridePendingTransition, so the override applies to an activity
                            // started or finished inside the callback.
                            invokeCallback();
                            activity.overridePendingTransition(enterAnim,
                                    exitAnim);
                            // After one second the same circle shrinks back from targetRadius to
                            // startRadius over the full duration, and the cover is removed when it
                            // ends.
                            targetView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // The reverse step is skipped when the activity is finishing.
                                    if (!activity.isFinishing())
                                        try {
                                            Animator a = ViewAnimationUtils
                                                    .createCircularReveal(
                                                            coverImage, centerX,
                                                            centerY, targetRadius,
                                                            startRadius);
                                            a.setDuration(finalDuration);
                                            a.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animator) {
                                                    super.onAnimationEnd(animator);
                                                    try {
                                                        parent.removeView(coverImage);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            a.start();
                                        } catch (Exception e) {
                                            // If the reverse animation cannot be created or
                                            // started, the cover is removed right away.
                                            e.printStackTrace();
                                            try {
                                                parent.removeView(coverImage);
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        }
                                }
                            }, 1000);
                        }
                    });
                    a.start();
                } catch (Exception e) {
                    // Any failure creating or starting the grow animation still runs the callback,
                    // so the caller goes on.
                    e.printStackTrace();
                    invokeCallback();
                }
            }
        }

        /**
         * Start legacy.
         *
         * @param callback the callback
         */
        public void startLegacy(RevealCallback callback) {
            this.callback = callback;
            if (Build.VERSION.SDK_INT < 21) {
                invokeCallback();
            } else {
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                final int centerX = location[0] + targetView.getWidth() / 2;
                final int centerY = location[1] + targetView.getHeight() / 2;
                final ImageView coverImage = new ImageView(activity);
                coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                coverImage.setImageResource(color);
                // The cover is added to the decor view itself, above the whole window contents.
                final ViewGroup parent = (ViewGroup) activity.getWindow()
                        .getDecorView();
                int pw = parent.getWidth();
                int ph = parent.getHeight();
                parent.addView(coverImage, pw, ph);
                int dx = Math.max(centerX, pw - centerX);
                int dy = Math.max(centerY, ph - centerY);
                int targetRadius = (int) Math.sqrt(dx * dx + dy * dy) + 1;
                try {
                    // Runs opposite to start: the full-window cover shrinks from the corner radius
                    // down to startRadius, uncovering the content beneath it.
                    final Animator a = ViewAnimationUtils
                            .createCircularReveal(coverImage, centerX,
                                    centerY, (float) targetRadius,
                                    startRadius);
                    int maxDimen = (int) Math.sqrt(pw * pw + ph * ph) + 1;
                    if (duration == null) {
                        duration = (long) (getHideDuration() * Math
                                .sqrt(1d * targetRadius / maxDimen));
                    }
                    // Unlike start, the whole duration is used here, with no 90% scaling.
                    a.setDuration(duration);
                    a.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            // The callback runs before the cover is removed.
                            invokeCallback();
                            try {
                                parent.removeView(coverImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    a.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    invokeCallback();
                }
            }
        }

        private void invokeCallback() {
            // There is no null check: callback must be non-null, or start and startLegacy throw
            // NullPointerException when they finish.
            callback.onRevealEnd();
        }
    }

    /**
     * The type View reveal builder.
     */
    @SuppressLint("NewApi")
    public static class ViewRevealBuilder {
        private View view;
        private View targetView;
        private boolean show;
        private RevealCallback callback;
        /**
         * Copied from the class-wide show duration when the builder is created, in hide mode as
         * well.
         */
        private long duration = getShowDuration();
        /**
         * Boxed radii: null means startReveal derives the value from the view size, and the
         * constructor sets the closing end to zero.
         */
        private Float startRadius;
        private Float endRadius;

        /**
         * Instantiates a new View reveal builder.
         *
         * @param view the view
         * @param show the show
         */
        public ViewRevealBuilder(View view, boolean show) {
            this.view = view;
            this.show = show;
            if (show) {
                startRadius = 0f;
            } else {
                endRadius = 0f;
            }
        }

        /**
         * Sets target view.
         *
         * @param targetView the target view
         * @return the target view
         */
        public ViewRevealBuilder setTargetView(View targetView) {
            // When set, the circle is centred on this view's centre, clamped into the animated
            // view's bounds.
            this.targetView = targetView;
            return this;
        }

        /**
         * Sets start radius.
         *
         * @param startRadius the start radius
         * @return the start radius
         */
        public ViewRevealBuilder setStartRadius(
                float startRadius) {
            this.startRadius = startRadius;
            return this;
        }

        /**
         * Sets end radius.
         *
         * @param endRadius the end radius
         * @return the end radius
         */
        public ViewRevealBuilder setEndRadius(float endRadius) {
            this.endRadius = endRadius;
            return this;
        }

        /**
         * Sets duration.
         *
         * @param duration the duration
         * @return the duration
         */
        public ViewRevealBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Sets callback.
         *
         * @param callback the callback
         * @return the callback
         */
        @Deprecated
        public ViewRevealBuilder setCallback(RevealCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Start.
         */
        public void start() {
            // Passes the callback given to setCallback, if any.
            startReveal(callback);
        }

        /**
         * Start reveal.
         *
         * @param callback the callback
         */
        public void startReveal(RevealCallback callback) {
            this.callback = callback;
            // Below API 21 the view goes straight to its final visibility and the callback runs.
            if (Build.VERSION.SDK_INT < 21) {
                finishReveal();
            } else {
                int cx, cy, radius;
                if (targetView != null) {
                    int[] location = new int[2];
                    targetView.getLocationInWindow(location);
                    int absCx = location[0] + targetView.getWidth() / 2;
                    int absCy = location[1] + targetView.getHeight() / 2;
                    int[] rootLocation = new int[2];
                    view.getLocationInWindow(rootLocation);
                    int l = rootLocation[0];
                    int t = rootLocation[1];
                    // Clamps the target centre into the animated view's window rectangle, then
                    // converts it to view-local coordinates for createCircularReveal.
                    absCx = Math.min(Math.max(l, absCx), l
                            + view.getWidth());
                    absCy = Math.min(Math.max(t, absCy), t
                            + view.getHeight());
                    int w = view.getWidth();
                    int h = view.getHeight();
                    cx = absCx - l;
                    cy = absCy - t;
                    int dx = Math.max(cx, w - cx);
                    int dy = Math.max(cy, h - cy);
                    // E.g. a view at (0, 100) sized 1080 × 800 with a target centre at (540,
                    // 1200): absCy clamps to 900, so cx 540 and cy 800, dx 540, dy 800,
                    // sqrt(931600) ≈ 965.2, radius 966.
                    radius = (int) Math.sqrt(dx * dx + dy * dy) + 1;
                } else {
                    cx = view.getWidth() / 2;
                    cy = view.getHeight() / 2;
                    int w = view.getWidth();
                    int h = view.getHeight();
                    // Without a target the circle is centred and its radius is the full diagonal
                    // plus one, e.g. 1080 × 800 gives sqrt(1806400) ≈ 1344.0, so 1345.
                    radius = (int) Math.sqrt(w * w + h * h) + 1;
                }
                // Only an end still null after the constructor and setters is filled, and it stays
                // stored, so a second start on the same builder reuses the radius from the first.
                if (show && endRadius == null) {
                    endRadius = radius + 0f;
                } else if (!show && startRadius == null) {
                    startRadius = radius + 0f;
                }
                try {
                    Animator a = ViewAnimationUtils
                            .createCircularReveal(view, cx, cy, startRadius,
                                    endRadius);
                    // Made visible before starting, so a showing reveal can be seen growing and a
                    // hiding one starts from a visible view.
                    view.setVisibility(View.VISIBLE);
                    a.setDuration(duration);
                    a.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            finishReveal();
                        }
                    });
                    a.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    finishReveal();
                }
            }
        }

        private void finishReveal() {
            if (show) {
                view.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                view.setVisibility(View.INVISIBLE);
            }
            // Unlike invokeCallback, this allows a missing callback.
            if (callback != null) {
                callback.onRevealEnd();
            }
        }
    }
}
