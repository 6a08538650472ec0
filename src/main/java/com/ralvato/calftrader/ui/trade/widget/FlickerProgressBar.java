/*
 * ProgressBar that draws two moving white gradient bands on top of the normal bar. onMeasure
 * caches the view size, and onDraw draws the standard bar, then a band sweeping across the filled
 * part and a band moving across the unfilled part. Both positions scale with animatedFraction,
 * which a repeating ValueAnimator updates from 0 to 1 after startAnimation is called. Each update
 * calls postInvalidate, so onDraw runs again with the new fraction.
 */
package com.ralvato.calftrader.ui.trade.widget;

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

import com.ralvato.calftrader.utils.DeviceUtils;

/**
 * Description: 闪动的进度条
 */
public class FlickerProgressBar extends ProgressBar {
    /**
     * One sweep takes 2000 ms, and the band is 24 dp wide before conversion to pixels.
     */
    static final int ANIMATION_DURATION = 2000;
    static final int SHINE_WIDTH_DP = 24;
    /**
     * The two ARGB colours are the bright and the faint ends of each band's gradient.
     */
    static final int COLOR_TRANSPARENT_WHITE = 0x80ffffff;
    static final int COLOR_WHITE_CLEAR = 0x0fffffff;

    private ValueAnimator animator;

    private Paint leftPaint;
    private Paint rightPaint;
    private LinearGradient leftGradient;
    private LinearGradient rightGradient;

    /**
     * Ranges from 0 to 1 and is eased by a DecelerateInterpolator, so the bands slow down near the
     * end of each sweep.
     */
    private float animatedFraction;
    private int measuredWidth;
    private int measuredHeight;

    public FlickerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes are cached here because the drawing code below uses these fields rather than
        // reading getWidth on every frame.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLeftShine(canvas);
        drawRightShine(canvas);
    }

    private void drawLeftShine(Canvas canvas) {
        int progress = getProgress();
        int max = getMax();

        if (progress > 0) {//当进度条大于 0 时候才绘画闪动效果
            int left = 0;
            int right = 0;

            // The band's right edge moves from 0 to the end of the filled part: with progress 50
            // of 100, a width of 400 and a fraction of 0.5, the right edge is 100 and the left
            // edge is 100 minus the band width.
            left =
                    (int) ((progress * 1.0f / max * measuredWidth * animatedFraction) - DeviceUtils.dip2px(getContext(), SHINE_WIDTH_DP));

            right = left + DeviceUtils.dip2px(getContext(), SHINE_WIDTH_DP);

            // The gradient fades from faint at its left edge to bright at its right edge, so the
            // leading edge of the band is the brightest part.
            leftGradient =
                    new LinearGradient(left, measuredHeight, right, measuredHeight, COLOR_WHITE_CLEAR, COLOR_TRANSPARENT_WHITE,
                            Shader.TileMode.CLAMP);

            leftPaint.setShader(leftGradient);
            canvas.drawRect(left, 0, right, measuredHeight, leftPaint);
        }
    }

    private void drawRightShine(Canvas canvas) {
        int progress = getProgress();
        int max = getMax();

        if (progress < max) {//当进度条最大时候，就不再需要绘制 右边闪动
            int left, right;
            float progressEndLeft = measuredWidth * (progress * 1.0f / max);

            // The band starts at the right edge and moves back to the end of the filled part: with
            // progress 50 of 100 and a width of 400, left is 400 at fraction 0, 300 at fraction
            // 0.5 and 200 at fraction 1.
            left = (int) (progressEndLeft + ((1.0f - progress * 1.0f / max) * measuredWidth * (1.0f - animatedFraction)));

            right = left + DeviceUtils.dip2px(getContext(), SHINE_WIDTH_DP);

            // The colours are the reverse of the left band's, so this band is bright at its left
            // edge, facing the filled part.
            rightGradient =
                    new LinearGradient(left, measuredHeight, right, measuredHeight, COLOR_TRANSPARENT_WHITE, COLOR_WHITE_CLEAR,
                            Shader.TileMode.CLAMP);

            rightPaint.setShader(rightGradient);
            canvas.drawRect(left, 0, right, measuredHeight, rightPaint);
        }
    }

    public void startAnimation() {
        // The animator is created once and reused, so repeated calls do not stack update
        // listeners.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(0, 1);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedFraction = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(ANIMATION_DURATION);
        }

        // The isStarted check keeps a call on a running animator from restarting the sweep.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        // The animator is kept after it ends, so a later startAnimation starts the same instance
        // again.
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }
}
