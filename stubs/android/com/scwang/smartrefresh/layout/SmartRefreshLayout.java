/*
 * Stand-in (written for this build) for com.scwang.smartrefresh.layout.SmartRefreshLayout of
 * SmartRefreshLayout 1.0.3, which no package registry serves. A plain ViewGroup that hosts its
 * content child (children are laid out like a FrameLayout filling it), keeps the refreshing and
 * loading state and calls the refresh and load-more listeners. A pull down while the content is at
 * its top starts a refresh, a pull up while it is at its bottom starts a load-more; autoRefresh() and
 * autoLoadmore() start them from code. No header or footer animation is drawn: the content only
 * follows the finger while pulled.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;

    // Pull gesture: distance (content moves half the finger's way) that starts the action.
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragDirection; // 1 pull down (refresh), -1 pull up (load-more), 0 none

    /**
     * Only the constructor used when inflating from XML exists here; the library class can also be
     * built in code from a Context alone.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    /**
     * This stub clears the flag at once. The library closes the header with an animation first, so
     * there isRefreshing stays true for a while after this call.
     */
    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Here onRefresh runs synchronously inside this call. The library first animates the header
     * open, so its listener fires later, after autoRefresh has returned.
     */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            refreshing = false; // nobody would ever finish it
        }
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (!enableLoadmore || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            loading = false;
        }
        return true;
    }

    // ---- pull gesture ----

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    /** Which pull a move of dy may start: 1 down, -1 up, 0 none. */
    private int directionFor(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        View content = content();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = directionFor(ev.getY() - downY);
                return dragDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionFor(dy);
                }
                float offset = dragDirection == 1 ? Math.max(0, dy / 2)
                        : dragDirection == -1 ? Math.min(0, dy / 2) : 0;
                offset = Math.max(-triggerDistance * 1.5f, Math.min(triggerDistance * 1.5f, offset));
                moveContent(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveContent(0);
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && dragDirection == 1 && dy / 2 >= triggerDistance) {
                    autoRefresh();
                } else if (released && dragDirection == -1 && -dy / 2 >= triggerDistance) {
                    autoLoadmore();
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void moveContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    // ---- layout: like a FrameLayout whose children fill it ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth = Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));

        // Children that match the parent get exactly the room left inside this layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE
                    || (lp.width != LayoutParams.MATCH_PARENT && lp.height != LayoutParams.MATCH_PARENT)) {
                continue;
            }
            int w = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                    - lp.leftMargin - lp.rightMargin);
            int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
                    - lp.topMargin - lp.bottomMargin);
            int childWidthSpec = lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight()
                    + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
                    + lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
