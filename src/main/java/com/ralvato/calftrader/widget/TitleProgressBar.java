/*
 * Draws a gradient bar over the standard ProgressBar, with its length scaled by an animation
 * factor, so the bar grows from zero to its progress position when startAnimation runs. onMeasure
 * caches the size, and the animator updates round and requests a redraw. onDraw then paints a
 * rectangle whose width is progress / max × width × round.
 */
package com.ralvato.calftrader.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

public class TitleProgressBar extends ProgressBar {

    private Paint mLeftPaint;
    private LinearGradient mLeftShader;
    private int mWidth;
    private int mHeight;

    /**
     * Animation length in milliseconds, followed by the two ARGB colors at the ends of the
     * gradient.
     */
    static final int DEF_ANIM_DURING = 1000;
    static final int DEF_START_GRADIENT = 0xff1be1ff;
    static final int DEF_END_GRADIENT = 0xff008eff;

    public TitleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        mLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here for drawLeftCursor, which runs during onDraw after measurement.
        mWidth  = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLeftCursor(canvas);
    }

    private void drawLeftCursor(Canvas canvas) {
        int progress = getProgress();
        int max = getMax();
        // 进度条长
        if (progress > 0) {
            // Example: progress 50, max 100, width 400 px and round 0.5 give 100 px. round stays 0
            // until startAnimation runs, so no bar is drawn before that.
            int cursorWidth = (int) (progress * 1.0f / max * mWidth * round);
            // A horizontal gradient from the end color at x = 0 to the start color at the cursor
            // end. It is rebuilt on every draw because its end point moves.
            mLeftShader = new LinearGradient(0, mHeight, cursorWidth, mHeight, DEF_END_GRADIENT, DEF_START_GRADIENT, Shader.TileMode.CLAMP);//线性渐变
            mLeftPaint.setShader(mLeftShader);
            canvas.drawRect(0, 0, cursorWidth, mHeight, mLeftPaint);
        }
    }

    private ValueAnimator mAnimator;
    private float round;

    public void startAnimation(){
        if(mAnimator == null){
            // Created once and reused; it animates round from 0 to 1 a single time, with
            // deceleration.
            mAnimator=ObjectAnimator.ofFloat(0f,1f);

            mAnimator.setInterpolator(new DecelerateInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    round = (float) animation.getAnimatedValue();
                    // postInvalidate lets the redraw be requested from any thread.
                    postInvalidate();
                }
            });
            mAnimator.setRepeatCount(0);
            mAnimator.setDuration(DEF_ANIM_DURING);

        }
        // A call made while the animation runs is ignored. Once it has finished, a new call
        // replays it from 0.
        if(!mAnimator.isStarted())
            mAnimator.start();
    }

    public void stopAnimation(){
        if(mAnimator != null && mAnimator.isStarted()){
            // end() jumps to the final value and notifies the update listener, leaving round at 1,
            // so the full progress length is drawn.
            mAnimator.end();
        }
    }
}
