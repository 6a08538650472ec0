/*
 * Builds a row of equal-width TextView tabs from CustomTabEntity titles and draws an underline
 * under the current one in onDraw. The optional four-argument setTabData also attaches a list of
 * fragments to a container. After that, every change of currentTab, through a click or
 * setCurrentTab, runs updateTabs, which recolours the tabs and shows only the matching fragment.
 * Clicks report to OnTabSelectListener. setCurrentTab does not report.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 等宽标签栏: 每个标签一个标题, 选中的标签下有指示线. 可同时管理一组 Fragment(放在 containerId
 * 的容器里, 只显示选中标签对应的那个).
 */
public class CommonTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_INDICATOR = Color.parseColor("#6f81f7");

    /**
     * A copy of the caller's list, so later changes to that list do not affect the row until
     * setTabData is called again.
     */
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    /**
     * Both stay null after the one-argument setTabData, and updateTabs then skips the fragment
     * switching.
     */
    private FragmentActivity activity;
    private int currentTab;
    /**
     * 指示线宽度(dp), 0 表示与标签同宽.
     */
    private int indicatorWidth;
    private OnTabSelectListener listener;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default. Without this line the indicator would never be
        // painted.
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_INDICATOR);
    }

    public void setTabData(ArrayList<CustomTabEntity> data) {
        tabs.clear();
        if (data != null) {
            tabs.addAll(data);
        }
        // Keeps the current selection when it is still valid and resets it to the first tab when
        // the new list is shorter.
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(tabs.get(i).getTabTitle());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the row.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    /**
     * 标签与 fragments 一一对应: 全部加进 containerId 的容器, 只显示当前标签的那个.
     */
    public void setTabData(ArrayList<CustomTabEntity> data, FragmentActivity activity, int containerId,
                           ArrayList<Fragment> fragments) {
        this.activity = activity;
        this.fragments = fragments;
        // Requires a non-null activity and fragments. Each fragment is added once if needed and
        // hidden, so only updateTabs decides which one is shown.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            if (!f.isAdded()) {
                ft.add(containerId, f);
            }
            ft.hide(f);
        }
        // commitAllowingStateLoss lets this run after the activity state is saved, at the cost
        // that the change is not restored with that state.
        ft.commitAllowingStateLoss();
        // Runs after the fragments are stored so that its updateTabs call shows the fragment for
        // currentTab.
        setTabData(data);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorWidth(int widthDp) {
        indicatorWidth = widthDp;
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 选中标签(不通知监听者).
     */
    public void setCurrentTab(int position) {
        // Out-of-range positions are ignored silently, including any position when there are no
        // tabs.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        currentTab = position;
        updateTabs();
    }

    private void onTabClick(int position) {
        // A click on the current tab reports a reselect only. It does not repeat the switch.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        int old = currentTab;
        // The switch happens before the callbacks, so onTabUnselected(old) and then
        // onTabSelect(position) see the new fragment already shown.
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabUnselected(old);
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setTextColor(i == currentTab ? COLOR_SELECTED : COLOR_NORMAL);
            tv.setSelected(i == currentTab);
        }
        // Fragment switching happens only when fragments are attached and the current index exists
        // in that list. The tab and fragment counts are expected to match.
        if (activity != null && fragments != null && currentTab < fragments.size()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == currentTab) {
                    ft.show(fragments.get(i));
                } else {
                    ft.hide(fragments.get(i));
                }
            }
            ft.commitAllowingStateLoss();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when there are no tabs, so nothing is drawn.
        View tab = getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The indicator width is in dp, capped at the tab width and centred. For example, a 200 px
        // tab with 20 dp at density 3 gives a 60 px bar starting 70 px into the tab, drawn 2 dp
        // tall at the bottom.
        float width = indicatorWidth > 0 ? Math.min(indicatorWidth * density, tab.getWidth()) : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, getHeight() - 2 * density, left + width, getHeight(), indicatorPaint);
    }
}
