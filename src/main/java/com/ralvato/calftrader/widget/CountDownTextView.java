package com.ralvato.calftrader.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvato.calftrader.R;

/**
 * The "send code" button: start() disables it and counts down from 60 seconds, one tick a second;
 * at zero it is enabled again with the resend text and the stop listener is told.
 */
public class CountDownTextView extends TextView {

    private static final int MSG_TICK = 1;
    private static final int COUNT_DOWN_SECONDS = 60;

    private int mSecondsLeft;
    private OnCountDownStopListeners mStopListener;

    /**
     * Bound to the main looper, so every tick updates the view on the UI thread, whichever thread
     * built it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TICK) {
                // Counts down before the check: from 60 the label shows 59 down to 1, and the 60th
                // tick, about 60 seconds after start(), calls stop().
                mSecondsLeft--;
                if (mSecondsLeft > 0) {
                    showSecondsLeft();
                    sendEmptyMessageDelayed(MSG_TICK, 1000);
                } else {
                    stop();
                }
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountDownStopListeners(OnCountDownStopListeners listener) {
        mStopListener = listener;
    }

    /**
     * Starts the countdown again from 60 seconds; the view takes no clicks until it ends.
     */
    public void start() {
        // Clearing any pending tick first keeps a single chain, so a second start() restarts at 60
        // rather than ticking twice a second.
        mHandler.removeMessages(MSG_TICK);
        mSecondsLeft = COUNT_DOWN_SECONDS;
        setEnabled(false);
        showSecondsLeft();
        mHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    /**
     * Drops the pending tick, so the countdown stops where it is and no stop is reported.
     */
    public void removeMessages() {
        mHandler.removeMessages(MSG_TICK);
    }

    private void showSecondsLeft() {
        setText(getResources().getString(R.string.count_down_seconds_left, mSecondsLeft));
    }

    private void stop() {
        mHandler.removeMessages(MSG_TICK);
        setEnabled(true);
        setText(R.string.count_down_resend);
        // The listener is optional; with none set the view is still enabled again.
        if (mStopListener != null) {
            mStopListener.countDownStop();
        }
    }

    public interface OnCountDownStopListeners {
        void countDownStop();
    }
}
