package com.ralvato.calftrader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll position to an OnScroll listener and lets
 * the content be pulled a little past either end, springing back on release.
 */
public class OverScrollView extends ScrollView {

    /**
     * How far, in dp, the content may be pulled past its top or bottom.
     */
    private static final int MAX_OVER_SCROLL_DP = 50;

    private int mMaxOverScrollY;
    private OnScroll mOnScroll;

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp to px, rounded to the nearest pixel: 50 dp at density 2.0 is 100 px, at 1.5 it is 75
        // px.
        mMaxOverScrollY = (int) (MAX_OVER_SCROLL_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        // ALWAYS lets the pull happen even when the content is shorter than the view.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public void setOnScrollLister(OnScroll onScroll) {
        mOnScroll = onScroll;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // dy is positive while the content moves up (scrolling down the page).
        if (mOnScroll != null && t != oldt) {
            mOnScroll.onScroll(t - oldt);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The caller's vertical limit is replaced by mMaxOverScrollY; the horizontal one is passed
        // on unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, mMaxOverScrollY, isTouchEvent);
    }

    public interface OnScroll {
        void onScroll(int dy);
    }
}
