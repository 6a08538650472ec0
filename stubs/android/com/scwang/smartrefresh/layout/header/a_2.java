/*
 * Stand-in (written for this build) for com.scwang.smartrefresh.layout.header.a_2: not a class of
 * SmartRefreshLayout but the app's own frame-animation helper that sat in that package (its body is
 * missing from the recovered sources). utils/dialogs/LoadingDialog calls it:
 * a() gives the shared helper, a(ImageView, int[]) makes a frame sequence on the view and the
 * sequence's a() starts showing the frames one after another, over and over, on the main thread.
 * The cycling stops once the view has been shown and then taken off the window.
 */
package com.scwang.smartrefresh.layout.header;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class a_2 {

    /** Time each frame stays on screen. */
    private static final int FRAME_DURATION_MS = 60;

    private static a_2 instance;

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Makes a frame sequence showing the drawables in frames on imageView, in array order. */
    public FrameSequence a(ImageView imageView, int[] frames) {
        return new FrameSequence(imageView, frames);
    }

    /** One frame sequence on one ImageView. */
    public static class FrameSequence implements Runnable, View.OnAttachStateChangeListener {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ImageView imageView;
        private final int[] frames;
        private int index;
        private boolean running;

        FrameSequence(ImageView imageView, int[] frames) {
            this.imageView = imageView;
            this.frames = frames;
        }

        /** Starts cycling the frames. */
        public void a() {
            if (running || frames == null || frames.length == 0) {
                return;
            }
            running = true;
            imageView.addOnAttachStateChangeListener(this);
            handler.post(this);
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            imageView.setImageResource(frames[index]);
            index = (index + 1) % frames.length;
            handler.postDelayed(this, FRAME_DURATION_MS);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            running = false;
            handler.removeCallbacks(this);
            imageView.removeOnAttachStateChangeListener(this);
        }
    }
}
