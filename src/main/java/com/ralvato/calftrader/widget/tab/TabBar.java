package com.ralvato.calftrader.widget.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * The tab bar of a tab group. It holds the group's tab views (the children of the view given as
 * contentParent, e.g. a RadioGroup with android:id/tabs): a click on the child at index i selects
 * tab i. Selecting checks (or marks selected) that child only and tells the switched listener.
 */
public class TabBar extends FrameLayout {

    private final ViewGroup mTabsParent;
    private OnViewSwitchedListener mSwitchedListener;

    public TabBar(Context context, ViewGroup contentParent) {
        super(context);
        mTabsParent = contentParent;
        // The tabs view is taken out of its old place in the group's layout.
        if (contentParent.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentParent.getParent()).removeView(contentParent);
        }
        // addView throws if the view still has a parent, hence the removal above.
        addView(contentParent);
        // Only children present now get click listeners. Tab views added later do not select
        // anything.
        for (int i = 0; i < contentParent.getChildCount(); i++) {
            final int index = i;
            contentParent.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentView(index, true);
                }
            });
        }
    }

    public void setOnViewSwitchedListener(OnViewSwitchedListener listener) {
        mSwitchedListener = listener;
    }

    /**
     * Selects the tab view at index. The bar itself has nothing to animate; smoothScroll is for
     * groups that page (MyFragmentPagerTabGroup reads it in its setCurrentTab).
     */
    public void setCurrentView(int index, boolean smoothScroll) {
        // An out-of-range index changes nothing and the listener is not told.
        if (index < 0 || index >= mTabsParent.getChildCount()) {
            return;
        }
        for (int i = 0; i < mTabsParent.getChildCount(); i++) {
            View child = mTabsParent.getChildAt(i);
            // Exactly one child ends up on: Checkable children through setChecked, others through
            // setSelected.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(i == index);
            } else {
                child.setSelected(i == index);
            }
        }
        // The listener is told even when the index was already current.
        if (mSwitchedListener != null) {
            mSwitchedListener.onWidgetSwitched(index, mTabsParent.getChildAt(index));
        }
    }

    public interface OnViewSwitchedListener {
        void onWidgetSwitched(int currentIndex, View currentView);
    }
}
