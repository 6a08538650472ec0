/*
 * Counts an integer down from 90 to 0 over 90 seconds each time the service is started, and hands
 * out a binder that reports the current value. The progress field is the only state, written by
 * the animator callback and read through the binder.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.animation.LinearInterpolator;

public class MyService extends Service {

    /**
     * Last value written by the animator. It stays 0 until a start command arrives and again once
     * the countdown ends.
     */
    int progress =0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds a new animator, so repeated starts run several countdowns that
        // all write this field.
        ValueAnimator animator = ValueAnimator.ofInt(90, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = Integer.parseInt(animation.getAnimatedValue().toString());
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        // Linear over 90,000 ms, so the value falls by about one per second; after 30 seconds it
        // reads 60.
        animator.setDuration(90*1000);
        animator.start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Inner class, so getProgress reads the enclosing service's field at call time.
     */
    class ProgressBinder extends Binder{
        public int getProgress(){
            return progress;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ProgressBinder();
    }
}
