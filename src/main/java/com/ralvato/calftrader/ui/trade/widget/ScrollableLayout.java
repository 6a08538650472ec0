/*
 * Vertical container that scrolls itself through scrollY until every child above the last has
 * scrolled off, then leaves further scrolling to the last child. onMeasure sizes the last child to
 * exactly one container height and stores the total height above it as maxY. onInterceptTouchEvent
 * claims a vertical drag only when the container can still move that way. onTouchEvent then
 * scrolls by the finger's movement, clamped to 0..maxY.
 */
package com.ralvato.calftrader.ui.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 交易页的纵向容器: 上方的行情部分先随手指滑出屏幕, 滑到底后再交给最后一个子View(持仓/成交的列表,
 * 由 ScrollableHelper 判断是否已在顶部)滚动。setScroll(false) 时不再拦截, 由列表自己处理。
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private boolean scroll = true;
    private int maxY;
    private float lastY;
    private float downY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    /** 是否允许整体滚动 */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures every child with unbounded height so the upper children get
        // their natural heights; the last child is measured again below.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        // With no children or no height given, it falls back to plain LinearLayout measuring and
        // turns container scrolling off through maxY 0.
        if (count == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            maxY = 0;
            return;
        }
        // 最后一个子View占满一屏, 其上的部分都可滑出
        View last = getChildAt(count - 1);
        last.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int header = 0;
        // Two visible children of 300 and 200 px with 10 px of margins give maxY 510, so at
        // scrollY 510 only the last child is in view.
        for (int i = 0; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                header += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        maxY = header;
        // Height is the given size, not the content height. The part of the content below it is
        // reached by scrolling.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        // If a child above the last shrinks, scrollY can end up past the new maxY; clamping here
        // keeps the last child from being pushed above the view's top.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    private boolean atTop() {
        try {
            return helper.isScrollableViewAtTop();
        } catch (RuntimeException e) {
            // 还没有设置列表时当作在顶部
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scroll) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets both reference points, and dragging stays false until
                // the slop is exceeded.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point and positive for an upward swipe. Movement within
                // touchSlop is left to the children.
                float dy = downY - ev.getY();
                if (Math.abs(dy) > touchSlop) {
                    // 上滑且头部未滑完, 或下滑且列表已在顶部: 由本容器滚动
                    if ((dy > 0 && getScrollY() < maxY) || (dy < 0 && getScrollY() > 0 && atTop())) {
                        dragging = true;
                        // lastY restarts here so onTouchEvent does not jump by the slop distance
                        // already travelled.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scroll) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // An upward finger move gives a positive delta. At scrollY 500, maxY 510 and delta
                // 30, the target is clamped to 510.
                int delta = (int) (lastY - ev.getY());
                lastY = ev.getY();
                int target = Math.max(0, Math.min(maxY, getScrollY() + delta));
                scrollTo(0, target);
                return true;
            default:
                // UP, CANCEL and any other action end the drag.
                dragging = false;
                return true;
        }
    }
}
