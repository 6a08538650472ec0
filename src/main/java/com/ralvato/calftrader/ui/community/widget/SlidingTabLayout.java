/*
 * Draws a row of equal-width text tabs tied to a ViewPager. setViewPager installs an adapter over
 * the given fragments, registers this view as the page listener and builds one tab per title. Tab
 * taps move the pager; the resulting onPageSelected updates currentTab, recolours the tab text and
 * triggers onDraw, which underlines the tab at currentTab. currentTab is the state that
 * populateTabStrip, updateTabStyles and onDraw share.
 */
package com.ralvato.calftrader.ui.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 与 ViewPager 联动的标签栏：每个标题一个等宽标签，选中的标签变色并在下方画一条指示线。
 * 选中另一标签时回调 onItemSelected，再次点中当前标签时回调 onItemChanged。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    protected Context context;
    protected LinearLayout tabsContainer;
    protected ViewPager viewPager;
    protected List<String> titles = new ArrayList<>();
    protected int tabCount;
    /**
     * Index of the highlighted tab. It is set from the pager in populateTabStrip and updated in
     * onPageSelected.
     */
    protected int currentTab;
    /**
     * Also used as the indicator colour, but only copied into indicatorPaint in the constructor;
     * changing this field later recolours the text, not the line.
     */
    protected int textSelectColor = Color.parseColor("#E8423B");
    protected int textUnselectColor = Color.parseColor("#666666");
    /**
     * Interpreted as sp when applied in updateTabStyles.
     */
    protected float textSize = 15;
    protected PageChangeListener tabSelectListener;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel height of the underline, converted from 2dp; at a density of 3.0 it is 6px.
     */
    private final float indicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Fill-viewport lets the container stretch to the full width so the weighted tabs share
        // it. setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw, and the
        // indicator would never appear.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(textSelectColor);
    }

    /**
     * 把 fragments 装进 viewPager（每页一个），并按 titles 建立标签
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        this.viewPager = vp;
        this.titles = new ArrayList<>(Arrays.asList(titles));
        // Pages and titles are matched by index: tab i selects fragments.get(i).
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Removing first keeps a repeated setViewPager on the same pager from registering this
        // listener twice, which would fire onPageSelected twice per change.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        populateTabStrip();
    }

    public void setOnTabSelectListener(PageChangeListener listener) {
        this.tabSelectListener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Rebuilds every tab from titles. Width 0 with weight 1 gives equal widths: three titles in a
     * 1080px container get 360px each. currentTab is read from the pager so the highlight matches
     * a pager that is not on page 0.
     */
    protected void populateTabStrip() {
        tabsContainer.removeAllViews();
        tabCount = titles.size();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            bindTabView(i, titles.get(i), tab);
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    protected void bindTabView(final int position, String title, View tabView) {
        ((TextView) tabView).setText(title);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping another tab only moves the pager; the highlight and onItemSelected
                // follow from onPageSelected. Tapping the current tab reports onItemChanged
                // instead.
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                } else if (tabSelectListener != null) {
                    tabSelectListener.onItemChanged(position);
                }
            }
        });
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
    }

    /**
     * invalidate is needed so onDraw moves the underline to the new tab.
     */
    protected void updateTabSelection(int position) {
        currentTab = position;
        updateTabStyles();
        invalidate();
    }

    /**
     * Scroll progress is ignored, so the underline jumps on selection instead of sliding.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
        if (tabSelectListener != null) {
            tabSelectListener.onItemSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index outside the children, such as when there are no
        // tabs, and drawing is then skipped.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Spans the tab's horizontal extent along the bottom edge, indicatorHeight pixels
            // tall.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
