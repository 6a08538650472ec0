/*
 * ViewPager that ignores all touch input. It never intercepts and never consumes events, so
 * gestures reach the page content and pages change only through setCurrentItem.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动翻页的 ViewPager: 页面里的图表自己处理横向拖动(十字线、K线滚动), 翻页只由标签栏或
 * 按钮调用 setCurrentItem.
 */
public class ViewPagerEx extends ViewPager {

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
