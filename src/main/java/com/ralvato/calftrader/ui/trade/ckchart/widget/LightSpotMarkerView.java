/*
 * Draws a trade-reminder marker as one self-sized view: a faint halo with a solid dot, and beside
 * it a rounded, slightly see-through box holding the message. setMessage picks the colour and
 * measures the view at once, so the measured width and height are ready before layout. onMeasure
 * ignores the parent's specs and sizes the view from the text alone. onDraw uses those measured
 * sizes and scaleType to choose which end the dot sits at.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.ralvato.calftrader.R;

/**
 * 分时图上交易提醒的标记: 最新价位置上的一个亮点, 旁边一个写着提醒内容的气泡. 气泡在亮点的
 * 左边(scaleType 1、4: 亮点在右端)或右边(2、3: 亮点在左端).
 * 宽高在构造和 setMessage 时就已量好, 调用方据此摆放.
 */
public class LightSpotMarkerView extends View {

    private final Paint spotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String message;
    private int scaleType = 1;
    private int color;

    public LightSpotMarkerView(Context context, String message) {
        super(context);
        // Pixels per dp; every spacing below (8, 4, 12 and 6 dp) is multiplied by it.
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimension(R.dimen.dimen_10sp));
        // Must run after the text size is set, because setMessage measures the view and the height
        // comes from the text metrics.
        setMessage(message, null);
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    /**
     * direction "up" 为涨(红), 其他为跌(绿).
     */
    public void setMessage(String message, String direction) {
        this.message = message == null ? "" : message;
        color = "up".equals(direction) ? getResources().getColor(R.color.color_special_red)
                : getResources().getColor(R.color.color_00ce64);
        spotPaint.setColor(color);
        // Keeps the RGB of the chosen colour and forces alpha to 0xE6 (230 of 255), so the box is
        // slightly see-through whatever alpha the resource had.
        boxPaint.setColor(color & 0x00ffffff | 0xE6000000);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one text line plus 4 dp above and below. Width is the dot (a square of that
        // height), a 4 dp gap, the text, and 6 dp padding on each side of it. At density 2 with a
        // 30 px line, height is 46 and width is 46 + 8 + text + 24.
        float height = textPaint.descent() - textPaint.ascent() + 8 * density;
        float width = height + 4 * density + textPaint.measureText(message == null ? "" : message) + 12 * density;
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(height));
    }

    /**
     * 亮点(直径为高度)的圆心总在高度一半处、离所在一端半个高度.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        boolean spotRight = scaleType == 1 || scaleType == 4;
        float cx = spotRight ? w - h / 2 : h / 2;
        float cy = h / 2;
        // Alpha 80 gives the faint halo filling the full height. Alpha is restored to 255 before
        // the inner dot, whose radius is a fifth of the height.
        spotPaint.setAlpha(80);
        canvas.drawCircle(cx, cy, h / 2, spotPaint);
        spotPaint.setAlpha(255);
        canvas.drawCircle(cx, cy, h / 5, spotPaint);
        // The box fills what the dot and the 4 dp gap leave, on the side opposite the dot. Any
        // scaleType other than 1 or 4 puts the dot on the left.
        float boxLeft = spotRight ? 0 : h + 4 * density;
        float boxRight = spotRight ? w - h - 4 * density : w;
        RectF box = new RectF(boxLeft, 0, boxRight, h);
        canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
        // The baseline is 4 dp plus the ascent below the top, so the top of the text lands on the
        // 4 dp top padding added in onMeasure.
        canvas.drawText(message, boxLeft + 6 * density, 4 * density - textPaint.ascent(), textPaint);
    }
}
