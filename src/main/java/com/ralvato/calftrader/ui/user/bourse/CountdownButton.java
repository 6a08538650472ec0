/*
 * Button that forwards clicks to an external listener and, after setCountdownOnClick(true), greys
 * itself out and counts down. A java.util.Timer posts message 1 to uiHandler every second from its
 * own thread. The handler updates the text on the thread that built the button. Once the count
 * reaches zero, it restores the idle look and cancels the timer.
 */
package com.ralvato.calftrader.ui.user.bourse;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.ralvato.calftrader.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码
 */
public class CountdownButton extends Button implements View.OnClickListener {
    private long totalSeconds = 60;
    private long remainingSeconds;
    private String idleText = "获取验证码";
    private String suffixText = "秒后重新获取";
    private Timer timer;
    private TimerTask timerTask;
    private View.OnClickListener clickListener;
    private boolean countdownOnClick; // false by default

    public CountdownButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);

    }

    /**
     * Only a CountdownButton goes to the framework, as the constructors pass this. Any other
     * listener is kept in clickListener and called from onClick, so callers cannot replace the
     * countdown handling.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (listener instanceof CountdownButton) {
            super.setOnClickListener(listener);
        } else {
            clickListener = listener;
        }
    }

    private void startCountdown() {

        setBackground(getResources().getDrawable(R.drawable.bg_timebutton_grey));
        setTextColor(getResources().getColor(R.color.regist_button_next_grey));
        timerTask = new TimerTask() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(1);
            }
        };
        timer = new Timer();
        // Reset on every start, so setTime applies to the next countdown. With a total of zero or
        // less, nothing is scheduled and the button stays enabled.
        remainingSeconds = totalSeconds;
        if (remainingSeconds > 0) {
            timer.schedule(timerTask, 0, 1000);
            setEnabled(false);
        }
    }

    private void stopCountdown() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The external listener runs before the countdown starts.
        if (clickListener != null)
            clickListener.onClick(view);
        if (countdownOnClick) {
            startCountdown();
        }

    }

    public void setCountdownOnClick(boolean countdownOnClick) {
        this.countdownOnClick = countdownOnClick;
    }

    public void setTextBefore(String text){
        idleText = text;
        setText(idleText);
    }
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Trace for 60: the first tick fires at once and shows 59, and the sixtieth
                    // shows 0. The sixty-first, about 60 seconds in, takes the else branch to
                    // re-enable the button and restore the idle text and colours.
                    if (remainingSeconds > 0) {
                        --remainingSeconds;
                        setText(remainingSeconds + suffixText);
                    } else {
                        setEnabled(true);
                        setText(idleText);
                        setTextColor(getResources().getColor(R.color.color_c2a100));
                        setBackground(getResources().getDrawable(R.drawable.bg_timebutton_orange));
                        remainingSeconds = totalSeconds;
                        stopCountdown();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public void setTextAfter(String text){
        suffixText = text;
        // Shows the suffix alone at once; a running countdown prepends the count on its next tick.
        setText(suffixText);

    }

    public void setTime(long total){
        totalSeconds = total ;
    }

}
