/*
 * Draws an overlay for the minute chart. drawLine stores a CrossBean and redraws a vertical and
 * horizontal line through it, plus a price box at the left and a time box at the bottom. While the
 * view is visible, touches are turned into plot-relative positions and passed to OnMoveListener,
 * which is expected to answer with a new drawLine call. Lifting the finger hides the overlay.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.bean.CrossBean;

/**
 * 分时图上的十字线: 盖在 MinuteHourView 上, 在 drawLine 给出的点画一条横线、一条竖线和
 * 左侧的价格框、底部的时间框. 显示时拖动手指, 把位置交给 OnMoveListener(分时图)重新计算.
 */
public class CrossView extends View {

    /**
     * Null until the first drawLine, and nothing is drawn until then.
     */
    private CrossBean crossBean;
    /**
     * crossBean.x and the x passed to onCrossMove are both measured from this offset, not from the
     * view's left edge.
     */
    private float leftPriceTextWidth;
    private String typeCode;
    private OnMoveListener onMoveListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrossView(Context context) {
        this(context, null);
    }

    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#6f81f7"));
        linePaint.setStrokeWidth(1.5f);
        boxPaint.setColor(Color.parseColor("#6f81f7"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimension(R.dimen.dimen_10sp));
    }

    /**
     * 绘图区左边价格文字的宽度: 十字线的 x 从这里算起.
     */
    public void setLeftPriceTextWidth(float width) {
        leftPriceTextWidth = width;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        onMoveListener = listener;
    }

    /**
     * 在 bean 的位置画十字线.
     */
    public void drawLine(CrossBean bean) {
        crossBean = bean;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach the views below while the overlay is hidden or has no
        // listener.
        if (getVisibility() != VISIBLE || onMoveListener == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // x is clamped at 0 so a touch over the price labels maps to the plot's left edge.
                onMoveListener.onCrossMove(Math.max(0, event.getX() - leftPriceTextWidth), event.getY());
                return true;
            default:
                // Any action other than down or move, such as up or cancel, hides the overlay and
                // ends the gesture.
                setVisibility(GONE);
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (crossBean == null) {
            return;
        }
        float x = crossBean.x + leftPriceTextWidth;
        float y = crossBean.y;
        // The plot ends OFFSET above the bottom of the view, and the time box is drawn in that
        // strip.
        float bottom = getHeight() - MinuteHourView.OFFSET;
        canvas.drawLine(x, 0, x, bottom, linePaint);
        canvas.drawLine(leftPriceTextWidth, y, getWidth(), y, linePaint);
        canvas.drawCircle(x, y, 4 * getResources().getDisplayMetrics().density, linePaint);
        float pad = 3 * getResources().getDisplayMetrics().density;
        float textHeight = textPaint.descent() - textPaint.ascent();
        if (!TextUtils.isEmpty(crossBean.price)) {
            String price = crossBean.price;
            // Non-HGNI prices are cut at the decimal point, not rounded. For example, "3456.78"
            // shows as "3456".
            if (!"HGNI".equals(typeCode) && price.contains(".")) {
                price = price.substring(0, price.indexOf('.'));
            }
            float w = textPaint.measureText(price) + pad * 2;
            // Centres the box on y and clamps it between the top and the plot bottom. For example,
            // y at 5 px gives top 0.
            float top = Math.max(0, Math.min(y - textHeight / 2 - pad, bottom - textHeight - pad * 2));
            canvas.drawRoundRect(new RectF(0, top, w, top + textHeight + pad * 2), pad, pad, boxPaint);
            canvas.drawText(price, pad, top + pad - textPaint.ascent(), textPaint);
        }
        if (!TextUtils.isEmpty(crossBean.time)) {
            float w = textPaint.measureText(crossBean.time) + pad * 2;
            // Centres the box on x and keeps it inside the view. For example, width 1000, box 80
            // and x 990 give left 920.
            float left = Math.max(0, Math.min(x - w / 2, getWidth() - w));
            float top = bottom;
            canvas.drawRoundRect(new RectF(left, top, left + w, top + textHeight + pad * 2), pad, pad, boxPaint);
            canvas.drawText(crossBean.time, left + pad, top + pad - textPaint.ascent(), textPaint);
        }
    }
}
