package com.ralvato.calftrader.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvato.calftrader.ui.home.contract.Refreshable;
import com.ralvato.calftrader.ui.home.contract.Retryable;

import java.util.Locale;

/**
 * A timer shown as HH:MM:SS, ticking once a second after start(). setTime counts down to 00:00:00
 * and then calls the Refreshable; setZTime counts up from the given time (the time since data came
 * out) and calls the Retryable when it reaches 30 minutes.
 */
public class RushBuyCountDownTimerView extends TextView {

    private static final int COUNT_UP_LIMIT_SECONDS = 30 * 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSeconds;
    private boolean mCountUp;
    private Refreshable mOnCountDownEnd;
    private Retryable mOnCountUpEnd;

    /**
     * One runnable serves both modes; it reposts itself each second until its end and then posts
     * nothing.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCountUp) {
                mSeconds++;
                showTime();
                // Also ends at once when counting up from 30 minutes or more: from 0:45:00 the
                // first tick shows 00:45:01 and calls retry().
                if (mSeconds >= COUNT_UP_LIMIT_SECONDS) {
                    if (mOnCountUpEnd != null) {
                        mOnCountUpEnd.retry();
                    }
                    return;
                }
            } else {
                // Clamped at 0, so a zero or negative start shows 00:00:00 and calls refresh() on
                // the first tick.
                mSeconds = Math.max(0, mSeconds - 1);
                showTime();
                if (mSeconds <= 0) {
                    if (mOnCountDownEnd != null) {
                        mOnCountDownEnd.refresh();
                    }
                    return;
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down from hour:min:sec; refreshable is called at zero.
     */
    public void setTime(int hour, int min, int sec, Refreshable refreshable) {
        setUp(hour, min, sec, false);
        mOnCountDownEnd = refreshable;
    }

    /**
     * Counts up from hour:min:sec; retryable is called at 30 minutes.
     */
    public void setZTime(int hour, int min, int sec, Retryable retryable) {
        setUp(hour, min, sec, true);
        mOnCountUpEnd = retryable;
    }

    private void setUp(int hour, int min, int sec, boolean countUp) {
        // Setting a time stops the ticks; it stays on screen until start().
        mHandler.removeCallbacks(mTick);
        // For example 1, 2, 3 gives 3723 seconds.
        mSeconds = hour * 3600 + min * 60 + sec;
        mCountUp = countUp;
        showTime();
    }

    /**
     * Starts (or restarts) the one-second ticks from the time last set.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    private void showTime() {
        // Locale.US keeps ASCII digits in any locale. Hours are not capped: 100 hours shows
        // 100:00:00.
        setText(String.format(Locale.US, "%02d:%02d:%02d", mSeconds / 3600, mSeconds % 3600 / 60, mSeconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ticks do not resume on reattach; start() must be called again.
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
