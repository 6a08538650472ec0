/*
 * Draws a scrollable candlestick chart from a KChartAdapter. Candles are laid out from the right,
 * newest last, at a fixed item width. xOf maps an index to x through scroll, and select inverts
 * that mapping for a touch. Each onDraw rescales prices to the candles that are currently visible.
 * A GestureDetector drives both horizontal drag and the long-press crosshair, and onTouchEvent
 * ends a selection and snaps scroll back into range on release. The selected candle, or null on
 * release, goes to KLineChartController.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.bean.KLineEntity;
import com.ralvato.calftrader.ui.trade.ckchart.utils.KLineChartController;

import java.util.Locale;

/**
 * K线图: 蜡烛(涨红跌绿), 右边价格刻度, 底部日期. 最新的K线在最右边;
 * 横向拖动看更早的K线(两端可多拖 overScrollRange 像素, 松手弹回); 长按出现十字线, 选中的K线
 * 经 KLineChartController 交给页面显示, 松手后取消.
 */
public class KChartView extends View implements KChartAdapter.DataObserver {

    private static final int COLOR_UP = Color.parseColor("#F23A3A");
    private static final int COLOR_DOWN = Color.parseColor("#00CE64");

    /**
     * Null until setAdapter, and count() then reports 0.
     */
    private KChartAdapter adapter;
    private int overScrollRange;
    /**
     * 向左拖动的距离(像素): 0 时最新的K线在最右边.
     */
    private float scroll;
    /**
     * -1 means no crosshair. Any other value is an index into the adapter and is reset if the data
     * shrinks below it.
     */
    private int selected = -1;
    private final float density;
    private final float candleWidth;
    private final float candleSpace;
    private final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;

    public KChartView(Context context) {
        this(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        candleWidth = 6 * density;
        candleSpace = 2 * density;
        gridPaint.setColor(Color.parseColor("#dcdcdc"));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        textPaint.setColor(Color.parseColor("#B2B2B2"));
        textPaint.setTextSize(getResources().getDimension(R.dimen.dimen_10sp));
        crossPaint.setColor(Color.parseColor("#6f81f7"));
        crossPaint.setStrokeWidth(1f * density);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to see scroll and
                // long-press events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While the crosshair is up, dragging moves the selection instead of the chart.
                if (selected >= 0) {
                    select(e2.getX());
                } else {
                    // distanceX is the previous x minus the current x. A drag to the right
                    // therefore raises scroll and brings older candles into view.
                    scrollBy(-distanceX);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                select(e.getX());
            }
        });
    }

    public void setAdapter(KChartAdapter adapter) {
        this.adapter = adapter;
        // Registers as the only observer and applies the current data at once.
        adapter.setObserver(this);
        onDataChanged();
    }

    /**
     * 两端可以多拖动的距离(像素).
     */
    public void setOverScrollRange(int range) {
        overScrollRange = Math.max(0, range);
    }

    @Override
    public void onDataChanged() {
        // Clamps scroll into the new range, so a shorter list cannot leave the chart scrolled past
        // its oldest candle.
        scroll = Math.max(0, Math.min(scroll, maxScroll()));
        if (selected >= count()) {
            selected = -1;
        }
        postInvalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private float itemWidth() {
        return candleWidth + candleSpace;
    }

    private float chartRight() {
        // Reserves room on the right for the price labels: the width of "000000" plus 4 dp.
        return getWidth() - textPaint.measureText("000000") - 4 * density;
    }

    private float maxScroll() {
        // Equals the full candle strip width minus the plot width, and 0 when every candle fits.
        // For example, 100 candles at 16 px against a 700 px plot give 900.
        return Math.max(0, count() * itemWidth() - chartRight());
    }

    private void scrollBy(float dx) {
        // Allows overScrollRange past each end while dragging. The release in onTouchEvent pulls
        // scroll back to between 0 and maxScroll.
        scroll = Math.max(-overScrollRange, Math.min(maxScroll() + overScrollRange, scroll + dx));
        invalidate();
    }

    /**
     * 第 i 根K线中心的 x.
     */
    private float xOf(int i) {
        // The newest candle is centred half an item left of chartRight, and each older one sits a
        // further item to the left. For example, chartRight 700 and item 16 put i = n-1 at 692 and
        // n-2 at 676 when scroll is 0.
        return chartRight() - (count() - 1 - i) * itemWidth() - itemWidth() / 2 + scroll;
    }

    private void select(float x) {
        if (count() == 0) {
            return;
        }
        // Inverts xOf and rounds to the nearest candle, then clamps to 0..n-1. With the numbers
        // above, x = 685 selects n-1 and x = 680 selects n-2.
        int i = Math.round(count() - 1 - (chartRight() - itemWidth() / 2 + scroll - x) / itemWidth());
        selected = Math.max(0, Math.min(count() - 1, i));
        // Stops a scrolling parent from taking over the gesture while the crosshair moves. The
        // view must be attached so getParent() is not null.
        getParent().requestDisallowInterceptTouchEvent(true);
        KLineChartController.getInstance().onKLineSelected(adapter.getItem(selected));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        // Move events are also routed here, so the crosshair follows the finger even when the
        // detector reports no scroll.
        if (selected >= 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
            select(event.getX());
        }
        // Release or cancel clears the selection, tells the page nothing is selected, and removes
        // any over-drag.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (selected >= 0) {
                selected = -1;
                KLineChartController.getInstance().onKLineSelected(null);
            }
            // 拖过头的部分弹回
            scroll = Math.max(0, Math.min(scroll, maxScroll()));
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    private String format(float price) {
        // Prices below 1000 show two decimals, for example 3.5 as "3.50". Larger prices are
        // rounded, for example 3456.7 as "3457".
        return price < 1000 ? String.format(Locale.ROOT, "%.2f", price) : String.valueOf(Math.round(price));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        float textHeight = textPaint.descent() - textPaint.ascent();
        float top = textHeight + 6 * density;
        float bottom = getHeight() - textHeight - 6 * density;
        float right = chartRight();
        int n = count();
        // 可见的K线
        int first = n;
        int last = -1;
        float max = 0;
        float min = Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            float x = xOf(i);
            // Also keeps candles up to one item beyond either edge, so partly visible candles
            // count toward the price range.
            if (x < -itemWidth() || x > right + itemWidth()) {
                continue;
            }
            first = Math.min(first, i);
            last = Math.max(last, i);
            KLineEntity e = adapter.getItem(i);
            // max and min come only from visible candles, so the vertical scale changes as the
            // chart scrolls.
            max = Math.max(max, e.high);
            min = Math.min(min, e.low);
        }
        // Five evenly spaced grid lines are always drawn. Their labels appear only when some
        // candle is visible.
        for (int g = 0; g < 5; g++) {
            float y = top + (bottom - top) * g / 4;
            canvas.drawLine(0, y, right, y, gridPaint);
            if (last >= 0) {
                float value = max - (max - min) * g / 4;
                canvas.drawText(format(value), right + 4 * density, y - textPaint.ascent() / 2, textPaint);
            }
        }
        if (last < 0) {
            return;
        }
        // A flat range is widened by 1 on each side so yOf does not divide by zero.
        if (max == min) {
            max += 1;
            min -= 1;
        }
        canvas.save();
        // Clips the candles to the plot so none are drawn over the price labels.
        canvas.clipRect(0, 0, right, getHeight());
        for (int i = first; i <= last; i++) {
            KLineEntity e = adapter.getItem(i);
            float x = xOf(i);
            boolean up = e.close >= e.open;
            candlePaint.setColor(up ? COLOR_UP : COLOR_DOWN);
            candlePaint.setStrokeWidth(1f * density);
            canvas.drawLine(x, yOf(e.high, max, min, top, bottom), x, yOf(e.low, max, min, top, bottom), candlePaint);
            float bodyTop = yOf(Math.max(e.open, e.close), max, min, top, bottom);
            // Keeps the body at least 1 px tall so a candle with equal open and close is still
            // visible.
            float bodyBottom = Math.max(bodyTop + 1, yOf(Math.min(e.open, e.close), max, min, top, bottom));
            canvas.drawRect(x - candleWidth / 2, bodyTop, x + candleWidth / 2, bodyBottom, candlePaint);
        }
        canvas.restore();
        // 日期: 最左、中间、最右
        int[] dateIdx = {first, (first + last) / 2, last};
        for (int k = 0; k < dateIdx.length; k++) {
            String date = adapter.getItem(dateIdx[k]).date;
            if (date == null) {
                continue;
            }
            float w = textPaint.measureText(date);
            float x = Math.max(0, Math.min(right - w, xOf(dateIdx[k]) - w / 2));
            // The middle date is skipped when it would sit within one label width plus 8 dp of
            // either end, so it does not overlap the edge dates.
            if (k == 1 && (x < textPaint.measureText(date) + 8 * density || x + w > right - w - 8 * density)) {
                continue;
            }
            canvas.drawText(date, x, getHeight() - 2 * density - textPaint.descent(), textPaint);
        }
        // The crosshair crosses at the selected candle's close.
        if (selected >= 0) {
            KLineEntity e = adapter.getItem(selected);
            float x = xOf(selected);
            float y = yOf(e.close, max, min, top, bottom);
            canvas.drawLine(x, top, x, bottom, crossPaint);
            canvas.drawLine(0, y, right, y, crossPaint);
        }
    }

    private static float yOf(float price, float max, float min, float top, float bottom) {
        return bottom - (price - min) / (max - min) * (bottom - top);
    }
}
