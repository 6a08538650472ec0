/*
 * Answers whether the view supplied by a ScrollableContainer is scrolled to its top, and can
 * forward a fling to it. A container must be set before isScrollableViewAtTop is called. The
 * helper asks the container for its view on every call, so the container may swap views later.
 * Each supported view type is tested by its own rule because they report scroll position
 * differently.
 */
package com.ralvato.calftrader.ui.trade.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ScrollableHelper {
    private ScrollableContainer scrollableContainer; // current scrollable container

    /**
     * Read once at construction and used by fling2 to choose between fling and smooth scrolling.
     */
    private int sdkVersion;

    public ScrollableHelper() {
        sdkVersion = Build.VERSION.SDK_INT;
    }

    public void setScrollableContainer(ScrollableContainer scrollableContainer) {
        this.scrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return scrollableContainer == null ? null : scrollableContainer.getScrollableView();
    }

    //判断容器的内容是否滑动到最顶部
    public boolean isScrollableViewAtTop() {
        View scrollableView = getScrollableView();
        // A missing container and a container returning null both end up here.
        if (scrollableView == null) {
            throw new NullPointerException("You should call ScrollableHelper.setScrollableContainer() to set ScrollableContainer.");
        }
        boolean isAtTop;
        // AdapterView is tested first, so any ListView or GridView takes the adapter rule; any
        // other type, such as a plain LinearLayout, is rejected.
        if (scrollableView instanceof AdapterView) {
            isAtTop = isAdapterViewAtTop((AdapterView) scrollableView);
        } else if (scrollableView instanceof ScrollView) {
            isAtTop = isScrollViewAtTop((ScrollView) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            isAtTop = isRecyclerViewAtTop((RecyclerView) scrollableView);
        } else {
            throw new IllegalStateException("scrollableView must be a instance of " +
                    "AdapterView|ScrollView|RecyclerView");
        }
        return isAtTop;
    }

    private static boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (adapterView != null) {
            // At the top only when position 0 is first visible and its row starts exactly at the
            // top edge; a first row scrolled to top -20 reports false.
            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            View firstVisibleItemView = adapterView.getChildAt(0);
            //adapterView的item数量为0时，也返回true
            return firstVisibleItemView == null
                    || (firstVisiblePosition == 0 && firstVisibleItemView != null && firstVisibleItemView.getTop() == 0);
        }
        return false;
    }

    private static boolean isScrollViewAtTop(ScrollView scrollView) {
        return scrollView != null && scrollView.getScrollY() <= 0;
    }

    private static boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        // RecyclerView keeps scrollY at 0, so the content offset is used instead
        return recyclerView != null && recyclerView.computeVerticalScrollOffset() <= 0;
    }

    @SuppressLint("NewApi")
    public void fling2(int velocityY, int x, int y) {
        View scrollableView = getScrollableView();
        // Only AbsListView and ScrollView receive the fling; any other view, a RecyclerView
        // included, is left as is.
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            // AbsListView.fling needs API 21, hence the lint suppression; older devices get
            // smoothScrollBy(distance, duration), with x as pixels, y as milliseconds and
            // velocityY unused.
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(velocityY);
            } else {
                absListView.smoothScrollBy(x, y);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        }
    }

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
