/*
 * Collects its AlphaTabView children once inflation finishes, numbering them in child order, and
 * tracks the selected index. A tab is shown as selected by giving it alpha 1 and every other tab
 * alpha 0. Only user clicks reach the listener.
 */
package com.ralvato.calftrader.library.widget.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar: a LinearLayout whose AlphaTabView children are the tabs, the first one
 * selected at start. A click selects that tab and tells the OnTabChangedListener.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private final List<AlphaTabView> mTabViews = new ArrayList<>();
    private OnTabChangedListener mListener;
    /**
     * Stays 0 unless a valid index is set. A call made before inflation is ignored because the tab
     * list is still empty.
     */
    private int mCurrentItem;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AlphaTabView) {
                // The index counts only AlphaTabView children. For example, the children tab,
                // divider, tab get indices 0 and 1.
                final int index = mTabViews.size();
                mTabViews.add((AlphaTabView) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTabCurrenItem(index);
                        if (mListener != null) {
                            mListener.onTabChanged(index);
                        }
                    }
                });
            }
        }
        setTabCurrenItem(mCurrentItem);
    }

    public void setOnTabChangedListner(OnTabChangedListener listener) {
        mListener = listener;
    }

    /**
     * Shows the tab at index as selected, without telling the listener.
     */
    public void setTabCurrenItem(int index) {
        // Out-of-range indices are ignored, including any call made before onFinishInflate has
        // filled the list.
        if (index < 0 || index >= mTabViews.size()) {
            return;
        }
        mCurrentItem = index;
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setIconAlpha(i == index ? 1f : 0f);
        }
    }

    public AlphaTabView getTabView(int index) {
        // The index is not checked here, so an invalid index throws IndexOutOfBoundsException from
        // the list.
        return mTabViews.get(index);
    }
}
