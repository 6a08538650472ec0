/*
 * Draws two soft white highlight bands on top of the normal ProgressBar drawing, one fading in up
 * to the progress point and one fading out past it, each 24dp wide. onMeasure caches the measured
 * size and onDraw uses it, so the bands are only placed correctly after a measure pass.
 */
package com.ralvato.calftrader.ui.tradercenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ralvato.calftrader.utils.DeviceUtils;

public class FlickerProgressBar extends ProgressBar {
    private Paint filledPaint;
    private Paint remainPaint;
    private LinearGradient filledGradient;
    private LinearGradient remainGradient;
    /**
     * Scales where the bands sit along the width; at its initial 1 both bands meet exactly at the
     * progress point.
     */
    private float fillRatio = 1f;
    private int viewWidth;
    private int viewHeight;

    public FlickerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * Skipped when progress is 0, since there is no filled part to highlight.
     */
    private void drawFlickerFilled(Canvas canvas) {
        int progress = getProgress();
        int max = getMax();
        if (progress > 0) {
            // The band ends at progress/max * width * fillRatio and starts 24dp before that.
            int left = (int) (((progress * 1.0f / max) * viewWidth * fillRatio) - DeviceUtils.dip2px(getContext(), 24));
            int right = left + DeviceUtils.dip2px(getContext(), 24);
            // The horizontal gradient runs from faint white on the left to half-opaque white at
            // the progress point.
            filledGradient = new LinearGradient(left, viewHeight, right, viewHeight, 0x0FFFFFFF, 0x80FFFFFF, Shader.TileMode.CLAMP);
            filledPaint.setShader(filledGradient);
            canvas.drawRect(left, 0, right, viewHeight, filledPaint);
        }
    }

    private void drawFlickerRemaining(Canvas canvas) {
        int progress = getProgress();
        int max = getMax();
        // Skipped when progress reaches max, since there is no remaining part.
        if(progress < max) {
            float ratio = progress * 1.0f / max;
            float remainingStart = viewWidth * ratio;
            // Offset into the remaining width by (1 - fillRatio). With fillRatio 1 the band starts
            // at the progress point.
            int left = (int) (remainingStart + ((1.0f - ratio) * viewWidth * (1.0f - fillRatio)));
            int right = left + DeviceUtils.dip2px(getContext(), 24);
            // The colors are reversed from the filled band, so the brightest edge touches the
            // progress point and fades to the right.
            remainGradient = new LinearGradient(left, viewHeight, right, viewHeight, 0x80FFFFFF, 0x0FFFFFFF, Shader.TileMode.CLAMP);
            remainPaint.setShader(remainGradient);
            canvas.drawRect(left, 0, right, viewHeight, remainPaint);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The bands are drawn after super so they sit over the bar's own drawable.
        super.onDraw(canvas);
        drawFlickerFilled(canvas);
        drawFlickerRemaining(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for both draw methods; until the first measure they are 0.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
