/*
 * Bound service whose start command runs a 90-second linear countdown from 90 to 0 and keeps the
 * current value in progress. Binding returns a new LocalBinder, which adds no members to Binder.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.animation.LinearInterpolator;

public class MyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }
    int progress = 0;
    class LocalBinder extends Binder {
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent arg0, int arg1, int arg2) {
//创建ValueAnimator对象，并且设置初始值和结束值
        ValueAnimator mValueAnimator = ValueAnimator.ofInt(90, 0);
//监听动画执行过程
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // With linear timing over 90 000 ms from 90 to 0, the value drops by about one per
                // second, so about 30 seconds in progress is near 60.
                progress = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
            }
        });
//插值器，时间插值器(TimeIntepolator)和 空间插值器(TypeEvaluator）
        mValueAnimator.setInterpolator(new LinearInterpolator());
//设置持续播放时间为90秒
        mValueAnimator.setDuration(90*1000);
//启动动画
        mValueAnimator.start();
        // The start mode is left to Service's default handling.
        return super.onStartCommand(arg0, arg1, arg2);
    }
}
