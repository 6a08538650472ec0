/*
 * Horizontal tab strip kept in step with a ViewPager. setViewPager registers the strip as a
 * page-change listener and builds one TextView per adapter page. A tap moves the pager, and the
 * pager's onPageSelected callback updates currentTab, tab colours, scroll position and the
 * underline drawn in onDraw. tabWidth and indicatorWidth are dp values converted at use; zero or
 * less means size to the text or to the tab.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 跟 ViewPager 联动的可横向滚动标签栏: 标题取自适配器的 getPageTitle, 点标签翻到对应页,
 * 翻页时指示线跟着移动. 标签宽度和指示线宽度以 dp 设置.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = Color.parseColor("#6f81f7");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    /**
     * The only direct child of the scroll view. Its children are the tab TextViews in adapter
     * order, so a child's index equals its page index.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private int tabWidth;
    private int indicatorWidth;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container when the tabs are narrower than the strip.
        // setWillNotDraw(false) lets the ViewGroup run onDraw, which paints the indicator.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * 每个标签的宽度(dp).
     */
    public void setTabWidth(int widthDp) {
        tabWidth = widthDp;
        // Rebuilds the tabs so the new width applies; before a pager is set this only clears the
        // container.
        notifyDataSetChanged();
    }

    /**
     * 指示线宽度(dp).
     */
    public void setIndicatorWidth(int widthDp) {
        indicatorWidth = widthDp;
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        if (pager == null || pager.getAdapter() == null) {
            // A pager without an adapter is rejected here, because notifyDataSetChanged reads the
            // adapter without a null check.
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (viewPager != null) {
            // The previous pager loses this listener, so its page changes no longer move the
            // strip.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        // Read before the rebuild so the first highlight matches the page being shown.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each tab's click handler captures its own index; all handlers are replaced whenever
            // the tabs are rebuilt.
            final int position = i;
            TextView tv = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tv.setText(title == null ? "" : title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // A positive tabWidth gives fixed-width tabs. Otherwise tabs wrap their text and get
            // 12 dp padding on each side.
            LinearLayout.LayoutParams lp = tabWidth > 0
                    ? new LinearLayout.LayoutParams((int) (tabWidth * density), LinearLayout.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (tabWidth <= 0) {
                tv.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            }
            tabsContainer.addView(tv, lp);
        }
        updateTabs();
    }

    private void onTabClick(int position) {
        // Tapping the current tab only reports a reselect and leaves the pager alone.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        // The old index is saved first, because the switch goes through onPageSelected, which
        // overwrites currentTab.
        int old = currentTab;
        // Switches without animation; onPageSelected then updates the highlight and scroll.
        viewPager.setCurrentItem(position, false);
        if (listener != null) {
            listener.onTabUnselected(old);
            listener.onTabSelect(position);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tv = (TextView) tabsContainer.getChildAt(i);
            tv.setTextColor(i == currentTab ? COLOR_SELECTED : COLOR_NORMAL);
            tv.setSelected(i == currentTab);
        }
        // Centres the selected tab, clamped at 0. A 100 px tab at left 500 in a 360 px strip
        // scrolls to 500 - 130 = 370. Tabs not yet laid out (width 0) skip this, as on the first
        // build.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null && tab.getWidth() > 0) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The underline is indicatorWidth dp capped at the tab width, or the full tab width when
        // unset. It is centred under the tab and drawn 2 dp tall at the bottom edge. tab.getLeft
        // is relative to the container, which starts at the content origin, so the line scrolls
        // with the tabs.
        float width = indicatorWidth > 0 ? Math.min(indicatorWidth * density, tab.getWidth()) : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, getHeight() - 2 * density, left + width, getHeight(), indicatorPaint);
    }
}
