/*
 * Draws a scrolling line of recent prices, newest first in the list and newest at the right edge.
 * setDataAndInvalidate replaces the list and code. insertPrice pushes one price on the front,
 * trims to MAX_POINTS and animates slide from 1 to 0 so the line glides left by one step. onDraw
 * computes a price range from the data, optionally including the previous close, widens it so the
 * yNum labels differ, and then maps prices to y with yOf.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 闪电图: 最近的逐笔价格连成的折线, 最新价在最右边. 数据的第一个是最新价(LightningPresenterImpl
 * 倒序后交来); insertPrice 插入新价时整条线向左滑动一格. 左边是价格刻度(横线条数由
 * setLightningViewYNum 决定), 虚线是昨收.
 */
public class AnimLightningView extends View {

    /**
     * 同时显示的价格个数.
     */
    public static final int MAX_POINTS = 60;

    /**
     * Index 0 is the newest price. The list is capped at MAX_POINTS by both setDataAndInvalidate
     * and insertPrice.
     */
    private final List<Float> prices = new ArrayList<>();
    private String code;
    private double yesterdayClose;
    /**
     * Kept at 2 or more by setLightningViewYNum, so the divisions by yNum - 1 in onDraw never
     * divide by zero.
     */
    private int yNum = 5;
    /**
     * 插入新价后的滑动进度, 1 表示还在上一格, 0 表示到位.
     */
    private float slide;
    /**
     * Only one animation runs at a time. A new insert cancels the previous one, which may leave
     * slide wherever it stopped until the new animator's first update.
     */
    private ValueAnimator animator;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint closePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimLightningView(Context context) {
        this(context, null);
    }

    public AnimLightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.parseColor("#dcdcdc"));
        linePaint.setColor(Color.parseColor("#6f81f7"));
        linePaint.setStrokeWidth(2f);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#B2B2B2"));
        textPaint.setTextSize(getResources().getDimension(R.dimen.dimen_10sp));
        closePaint.setColor(Color.parseColor("#FFBE00"));
        closePaint.setStyle(Paint.Style.STROKE);
        closePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        dotPaint.setColor(Color.parseColor("#6f81f7"));
    }

    /**
     * prices: 最新价在前. code 为品种(HGNI 保留两位小数), yesterdayClose 为昨收(0 表示没有).
     */
    public void setDataAndInvalidate(List<Float> prices, String code, double yesterdayClose) {
        this.prices.clear();
        if (prices != null) {
            // Takes at most the first MAX_POINTS entries, which are the newest ones. Older prices
            // beyond 60 are dropped.
            for (int i = 0; i < prices.size() && i < MAX_POINTS; i++) {
                this.prices.add(prices.get(i));
            }
        }
        this.code = code;
        this.yesterdayClose = yesterdayClose;
        // A full reload shows the line at rest, with no pending slide.
        slide = 0;
        // postInvalidate, unlike invalidate, can be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * 插入最新价并滑动一格; 不是数字的价格不插入.
     */
    public void insertPrice(String price) {
        double value = NumberUtils.getDouble(price);
        // Non-positive values are rejected. So is any insert before the first
        // setDataAndInvalidate, because an empty list has no line to slide from.
        if (value <= 0 || prices.isEmpty()) {
            return;
        }
        prices.add(0, (float) value);
        // Drops the oldest prices from the end so the size never exceeds MAX_POINTS.
        while (prices.size() > MAX_POINTS) {
            prices.remove(prices.size() - 1);
        }
        if (animator != null) {
            animator.cancel();
        }
        // Starting at 1 draws the new point one step right of the edge, where it is clipped, and
        // the old newest point still at the edge. Animating to 0 moves everything one step left in
        // 300 ms.
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slide = (Float) animation.getAnimatedValue();
                // invalidate needs the UI thread. The animator calls back on the thread that
                // started it, so insertPrice must run there.
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 价格刻度的横线条数(至少 2).
     */
    public void setLightningViewYNum(int num) {
        yNum = Math.max(2, num);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further updates from a view that is no longer shown.
        if (animator != null) {
            animator.cancel();
        }
    }

    private String format(double price) {
        // HGNI shows two decimals. Other codes round to a whole number, for example 3456.5 shows
        // as 3457.
        return "HGNI".equals(code) ? String.format(Locale.ROOT, "%.2f", price) : String.valueOf(Math.round(price));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // An empty list draws only the white background, which keeps prices.get(0) below from
        // failing.
        if (prices.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float top = 8 * density;
        float bottom = getHeight() - 8 * density;
        // Starts from the newest price and then scans every point for the range.
        double max = prices.get(0);
        double min = prices.get(0);
        for (float p : prices) {
            max = Math.max(max, p);
            min = Math.min(min, p);
        }
        // The previous close is pulled into the range only when it is near the data. For example,
        // prices 100 to 105 with close 98 give 2 < 10.2, so it is included, while close 80 gives
        // 20, so it is left out and no dashed line is drawn.
        if (yesterdayClose > 0 && Math.abs(yesterdayClose - min) < (max - min) * 2 + min * 0.002) {
            max = Math.max(max, yesterdayClose);
            min = Math.min(min, yesterdayClose);
        }
        // 刻度至少相差一个最小价位(HGNI 0.01, 其他 1), 免得刻度文字重复
        double unit = "HGNI".equals(code) ? 0.01 : 1;
        // Adds 10% headroom on each side so the line does not touch the top and bottom edges.
        double pad = (max - min) * 0.1;
        max += pad;
        min -= pad;
        // Widens the range around its middle to at least one price unit per gap. For example, a
        // flat 100 with yNum 5 and a non-HGNI code becomes 98..102, labelled 102, 101, 100, 99,
        // 98. This also keeps yOf from dividing by zero.
        if (max - min < unit * (yNum - 1)) {
            double mid = (max + min) / 2;
            max = mid + unit * (yNum - 1) / 2;
            min = mid - unit * (yNum - 1) / 2;
        }
        // The label column width is measured on the top label plus a 6 dp gap, and the plot starts
        // right after it.
        float labelWidth = textPaint.measureText(format(max)) + 6 * density;
        float left = labelWidth;
        float right = getWidth() - 12 * density;
        // 价格刻度
        for (int i = 0; i < yNum; i++) {
            // The lines are spaced evenly from top to bottom. The label at line i decreases
            // linearly from max to min.
            float y = top + (bottom - top) * i / (yNum - 1);
            canvas.drawLine(left, y, getWidth(), y, gridPaint);
            double value = max - (max - min) * i / (yNum - 1);
            // Subtracting half the ascent, which is negative, moves the baseline down so the text
            // is roughly centred on the line.
            canvas.drawText(format(value), 2 * density, y - textPaint.ascent() / 2, textPaint);
        }
        // The dashed previous-close line is drawn only when the close lies inside the final range,
        // which can include values inside the added padding.
        if (yesterdayClose > 0 && yesterdayClose <= max && yesterdayClose >= min) {
            float y = yOf(yesterdayClose, max, min, top, bottom);
            Path dash = new Path();
            dash.moveTo(left, y);
            dash.lineTo(getWidth(), y);
            canvas.drawPath(dash, closePaint);
        }
        // The step is fixed by MAX_POINTS and not by the current count, so a short list covers
        // only the right part of the plot.
        float step = (right - left) / (MAX_POINTS - 1);
        Path path = new Path();
        canvas.save();
        // Clips to the plot area so the point pushed past the right edge during a slide, and any
        // left overflow, stay out of the labels.
        canvas.clipRect(left, 0, getWidth(), getHeight());
        for (int i = 0; i < prices.size(); i++) {
            // With slide at 0, point i sits i steps left of right. With slide at 1, every point is
            // one step further right.
            float x = right - (i - slide) * step;
            float y = yOf(prices.get(i), max, min, top, bottom);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        canvas.restore();
        // 最新价的亮点
        float x0 = right + slide * step;
        float y0 = yOf(prices.get(0), max, min, top, bottom);
        dotPaint.setAlpha(70);
        canvas.drawCircle(x0, y0, 8 * density, dotPaint);
        dotPaint.setAlpha(255);
        canvas.drawCircle(x0, y0, 3 * density, dotPaint);
    }

    private static float yOf(double price, double max, double min, float top, float bottom) {
        // Maps min to bottom and max to top, and relies on max being greater than min, which
        // onDraw guarantees.
        return (float) (bottom - (price - min) / (max - min) * (bottom - top));
    }
}
