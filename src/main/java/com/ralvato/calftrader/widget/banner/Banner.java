/*
 * Wraps a ViewPager and a row of indicator bars in one RelativeLayout. An AutoFlingPagerAdapter
 * supplies the looped page count, and the banner registers a data observer on it, so new data
 * jumps back to the start position and resets the indicator. While started, a single delayed task
 * moves the pager forward and reposts itself. A touch, detach or stop removes the task; attach,
 * lifting the finger and new data post it again. changeIndicatorStyle must be called with the real
 * item count before any bars appear.
 */
package com.ralvato.calftrader.widget.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvato.calftrader.R;

/**
 * A ViewPager banner that flings to the next page every FLING_INTERVAL ms while started, with an
 * indicator row of bars at the bottom (centred, or on the right with Rule.RIGHT). A touch holds
 * the flinging until the finger is lifted.
 */
public class Banner extends RelativeLayout {

    /**
     * Delay in ms between automatic page moves, also waited again after a touch ends or the data
     * changes.
     */
    private static final long FLING_INTERVAL = 4000;

    public enum Rule {
        CENTER, RIGHT
    }

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private AutoFlingPagerAdapter mAdapter;
    private boolean mStarted;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // New data starts again at the first item.
            if (mAdapter.getCount() > 0) {
                // No smooth scroll here, so a long jump from the old page does not animate through
                // the loop.
                mPager.setCurrentItem(mAdapter.getStartPosition(), false);
            }
            // Index 0 matches the start position, because that position is a multiple of the real
            // count.
            selectIndicator(0);
            if (mStarted) {
                scheduleFling();
            }
        }
    };

    private final Runnable mFlingTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none, the task ends without reposting and waits for scheduleFling
            // to find more.
            if (mAdapter == null || mAdapter.getRealCount() <= 1) {
                return;
            }
            int next = mPager.getCurrentItem() + 1;
            // Wrap-around example: 3 items give 600 pages and start at 300. On page 599, next is
            // 600, so the pager jumps back to 300 without animating, which is the first item again
            // since 300 % 3 == 0.
            if (next >= mAdapter.getCount()) {
                mPager.setCurrentItem(mAdapter.getStartPosition(), false);
            } else {
                mPager.setCurrentItem(next, true);
            }
            // Each run posts the next one, so flinging goes on until stop, detach or a touch
            // removes it.
            scheduleFling();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the pager, so the indicator draws on top of it.
        addView(mIndicator);
        setRule(Rule.CENTER);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mAdapter != null && mAdapter.getRealCount() > 0) {
                    // Pager positions map to real items by remainder, so page 301 with 3 items
                    // lights bar 1.
                    selectIndicator(position % mAdapter.getRealCount());
                }
            }
        });
    }

    public void setAdapter(AutoFlingPagerAdapter adapter) {
        if (mAdapter != null) {
            // Detaching the observer from the old adapter stops that adapter's data changes from
            // moving this pager.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        mPager.setAdapter(adapter);
        // Skipped when the adapter is empty, since there is no page to select.
        if (adapter != null && adapter.getCount() > 0) {
            mPager.setCurrentItem(adapter.getStartPosition(), false);
        }
    }

    /**
     * Puts the indicator in the middle (the default) or on the right of the bottom edge.
     */
    public void setRule(Rule rule) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // The same margin is used for the bottom edge and, with Rule.RIGHT, for the right edge.
        int margin = getResources().getDimensionPixelSize(R.dimen.banner_indicator_margin);
        params.bottomMargin = margin;
        if (rule == Rule.RIGHT) {
            params.addRule(ALIGN_PARENT_RIGHT);
            params.rightMargin = margin;
        } else {
            params.addRule(CENTER_HORIZONTAL);
        }
        mIndicator.setLayoutParams(params);
    }

    /**
     * Builds the indicator: count bars, each itemWidth px wide with itemSpace px between them.
     * A single page gets no indicator.
     */
    public void changeIndicatorStyle(int count, int itemWidth, int itemSpace) {
        // Old bars are removed first, so calling this again rebuilds the row instead of adding to
        // it.
        mIndicator.removeAllViews();
        if (count <= 1) {
            return;
        }
        int height = getResources().getDimensionPixelSize(R.dimen.banner_indicator_height);
        for (int i = 0; i < count; i++) {
            View bar = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, height);
            if (i > 0) {
                params.leftMargin = itemSpace;
            }
            mIndicator.addView(bar, params);
        }
        // Highlights the bar for the page already showing, which is not always the first.
        selectIndicator(mAdapter != null && mAdapter.getRealCount() > 0
                ? mPager.getCurrentItem() % mAdapter.getRealCount() : 0);
    }

    /**
     * An index with no matching bar leaves every bar in the normal colour.
     */
    private void selectIndicator(int index) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setBackgroundColor(getResources().getColor(
                    i == index ? R.color.banner_indicator_selected : R.color.banner_indicator_normal));
        }
    }

    /**
     * Starts flinging; it waits while there is at most one page and goes on when data comes.
     */
    public void start() {
        mStarted = true;
        scheduleFling();
    }

    public void stop() {
        mStarted = false;
        removeCallbacks(mFlingTask);
    }

    private void scheduleFling() {
        // Removing first keeps at most one task pending, so repeated calls do not speed up the
        // flinging.
        removeCallbacks(mFlingTask);
        if (mAdapter != null && mAdapter.getRealCount() > 1) {
            postDelayed(mFlingTask, FLING_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch cancels the pending move, so the page does not turn under the finger, and
            // the event still goes on to the pager.
            removeCallbacks(mFlingTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStarted) {
            // Lifting the finger restarts the full interval, but only if start was called.
            scheduleFling();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            scheduleFling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so no task runs for a view that is off screen; onAttachedToWindow
        // posts it again if the banner is still started.
        removeCallbacks(mFlingTask);
        super.onDetachedFromWindow();
    }
}
