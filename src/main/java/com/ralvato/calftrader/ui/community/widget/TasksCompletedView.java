/*
 * Custom view that draws a filled circle with a progress ring and a centred percentage. The
 * constructor reads the styled attributes first and then builds the paints from them, so
 * initAttributes must run before initPaints. setProgress stores the value and asks for a redraw
 * through postInvalidate. onDraw recomputes the centre from the current size on every pass.
 */
package com.ralvato.calftrader.ui.community.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralvato.calftrader.R;

/**
 * @description 自定义圆弧进度
 */

public class TasksCompletedView extends View {

    // 画笔
    private Paint arcPaint;
    private Paint circlePaint;
    private Paint textPaint;

    // 对应颜色
    private int arcColor;
    private int circleColor;

    private int centerX;   // X轴中心点位置
    private int centerY;  // Y轴中心点位置
    private float radius; // 圆半径
    private float arcRadius; // 弧半径
    private float strokeWidth;
    private float textWidth;
    private float textHeight;

    /**
     * Progress is drawn as a fraction of this value, so the default of 100 turns progress into a
     * percentage.
     */
    private int maxProgress = 100;
    private int progress;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TasksCompletedView,
                0, 0
        );
        // The defaults of 34 and 6 are pixel values, used when the attribute is missing from the
        // layout.
        radius = typedArray.getDimension(0, 34);
        strokeWidth = typedArray.getDimension(1, 6);
        circleColor = typedArray.getColor(2, Color.WHITE);
        arcColor = typedArray.getColor(3, 0xFFCDCDCD);
        // A stroke is centred on its path, so putting the path half a stroke outside the circle
        // makes the ring's inner edge touch it: 34 + 6 / 2 = 37.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GRAY);
        // Text size is half the radius, for example 17 pixels for the default radius of 34.
        textPaint.setTextSize(radius / 2);

        // 计算文字高度
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full line height from ascent to descent, rounded up; onDraw uses it to lower the
        // baseline for vertical centring.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 绘制实心圆
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // Negative progress draws only the circle, with no ring and no text.
        if (progress >= 0) {
            // 绘制圆弧
            RectF oval = new RectF();
            oval.left = centerX - arcRadius;
            oval.top = centerY - arcRadius;
            // right and bottom reduce to centerX + arcRadius and centerY + arcRadius, giving a
            // square around the ring.
            oval.right = centerX - arcRadius + arcRadius * 2;
            oval.bottom = centerY - arcRadius + arcRadius * 2;
            // The sweep starts at -90 degrees (12 o'clock) and runs clockwise; for example,
            // progress 25 of 100 sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360 * ((float) progress / maxProgress), false, arcPaint);
            // 绘制百分比
            String text = progress + "%";
            textWidth = textPaint.measureText(text, 0, text.length());
            // Centred horizontally by half the measured width, with the baseline a quarter of the
            // line height below centre to roughly centre the text vertically.
            canvas.drawText(text, centerX - textWidth / 2, centerY
                    + textHeight / 4, textPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate may be called from any thread, unlike invalidate.
        postInvalidate();
    }
}
