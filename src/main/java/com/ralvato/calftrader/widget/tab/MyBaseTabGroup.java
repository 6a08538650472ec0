/*
 * Lays out an optional tab bar and a frame container inside a RelativeLayout and routes tab
 * switches to subclasses. setup must run before getContainerId, because setup builds the
 * container, moves this view's id onto it, and pins the bar to the top or bottom. Switches made
 * from the bar arrive through onWidgetSwitched. setCurrentTab either hands the index to the bar
 * or, when there is no bar, notifies the listener and calls onTabSelected directly. Subclasses
 * supply fragment handling, the current position and what a selection does.
 */
package com.ralvato.calftrader.widget.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

public abstract class MyBaseTabGroup extends RelativeLayout implements TabBar.OnViewSwitchedListener  {
    public static final int LOCATION_BOTTOM = 0;
    public static final int LOCATION_TOP = 1;
    /**
     * The tab bar always gets this fixed id so the container's BELOW or ABOVE rule can refer to
     * it.
     */
    public static final int WIDGETBAR_ID = 10000 ;
    protected int mTabBarLocation = LOCATION_BOTTOM;
    protected ViewGroup mContainerLayout;
    protected TabChangedListener mTabChangedListener;
    protected TabBar mTabBar;
    public MyBaseTabGroup(Context context,int id) {
       super(context);
        setId(id);
    }
    public MyBaseTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setup() {
        setup(LOCATION_TOP);
    }
    public void setup(int location) {
        setup(location, null);
    }
    public void setup(int location, ViewGroup parent) {
        // setup can run only once: createContainerLayout resets this view's id to -1, so a second
        // call throws here.
        final int containerId = getId();
        if (containerId == -1) {
            throw new IllegalArgumentException(getClass().getName()+" id could not be none...");
        }
        // The tabs view is looked up before removeAllViews clears the children. If neither it nor
        // parent exists, no bar is created and only the container is added.
        final ViewGroup tempParent = (ViewGroup) findViewById(android.R.id.tabs);
        removeAllViews();
        if (parent != null) {
            mTabBar = createTabBar(parent);
        } else if (tempParent != null) {
            mTabBar = createTabBar(tempParent);
        }
        mContainerLayout = createContainerLayout();
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        if (mTabBar != null) {
            RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // For example, LOCATION_TOP pins the bar to the top and places the content below
            // WIDGETBAR_ID. Any other value pins the bar to the bottom and places the content
            // above it.
            barParams.addRule(location == LOCATION_TOP ? ALIGN_PARENT_TOP
                    : ALIGN_PARENT_BOTTOM);
            contentParams.addRule(location == LOCATION_TOP ? BELOW
                    : ABOVE, WIDGETBAR_ID);
            addView(mTabBar, barParams);
        }
        addView(mContainerLayout, contentParams);
    }

    public  abstract void addFragments( List<Fragment> fragments);

    @Override
    public void onWidgetSwitched(int currentIndex, View currentView) {
        if (mTabChangedListener != null) {
            mTabChangedListener.onTabChanged(currentIndex);
        }
        // The listener is notified before the subclass handles the selection.
        onTabSelected(currentIndex);
    }
    public abstract int  getCurrentPosition();

    protected abstract  void onTabSelected(int currentIndex);
    /**
     * With a bar, the change is handed to the bar. Without one, the listener and onTabSelected run
     * here in the same order as in onWidgetSwitched.
     */
    public void setCurrentTab(int index,boolean smoothScroll) {
        if(mTabBar!=null){
            mTabBar.setCurrentView(index,smoothScroll);
        }else {
            if (mTabChangedListener != null) {
                mTabChangedListener.onTabChanged(index);
            }
            onTabSelected(index);
        }
    }

    public void setCurrentTab(int index) {
      setCurrentTab(index,false);
    }
    public void setOnTabChangeListener(TabChangedListener listener) {
        mTabChangedListener = listener;
    }
    public TabBar getTabWidgetBar() {
        return mTabBar;
    }
    /**
     * Valid only after setup has created the container; before that, mContainerLayout is null.
     */
    public int getContainerId() {
        return mContainerLayout.getId();
    }
    protected ViewGroup createContainerLayout() {
        final FrameLayout container = new FrameLayout(getContext());
        final int containerId = getId();
        // The id moves from this group to the container so that fragment transactions target the
        // container by that id and no two views share it. For example, a group created with id 5
        // ends with id -1 and a FrameLayout with id 5.
        setId(-1);
        container.setId(containerId);
        return container;
    }
    protected TabBar createTabBar(ViewGroup contentParent){
        TabBar bar = new TabBar(getContext(),contentParent);
        // The group registers itself so that switches made on the bar reach onWidgetSwitched.
        bar.setOnViewSwitchedListener(this);
        bar.setId(WIDGETBAR_ID);
        return  bar;
    }
    public interface TabChangedListener {
        void onTabChanged(int position);
    }
}
