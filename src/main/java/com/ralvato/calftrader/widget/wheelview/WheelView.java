/*
 * Every change of position goes through updateScroll, which clamps mScrollY to the items, rounds
 * it to the nearest item and tells the listeners when that item changes. A drag moves mScrollY
 * directly. On release, a tap, fling or settle starts the Scroller, and computeScroll feeds its
 * positions back through updateScroll until it stops, then settles so the wheel rests exactly on a
 * row. onDraw only reads mScrollY and offsets each row from the vertical centre. setViewAdapter
 * resets to item 0, so callers set the current item after it.
 */
package com.ralvato.calftrader.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ralvato.calftrader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: it draws the visible items of its adapter around a middle row marked
 * by two lines, scrolls with the finger, flings, and always comes to rest with one item in the
 * middle. That item is the current item; the changing listeners hear of every change of it.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Milliseconds for the smooth scrolls scrollTo starts (taps and settling); a fling runs for
     * the length the Scroller works out itself.
     */
    private static final int SETTLE_DURATION = 200;

    private ArrayWheelAdapter<?> mAdapter;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private int mCurrentItem;
    /**
     * Scroll position in pixels: item i sits in the middle row when it equals i * mItemHeight.
     */
    private float mScrollY;
    /**
     * Row height in pixels; drawing, measuring and the scroll arithmetic all assume every row has
     * exactly this height.
     */
    private final int mItemHeight;

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mCenterTextColor;
    private final int mTextColor;

    private final Scroller mScroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel, so it only exists during a
     * gesture.
     */
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * mLastY is the previous event's y, so each move scrolls by its own delta; mDownY is the
     * gesture's start, checked against the touch slop; mDragged stays false for a tap.
     */
    private float mLastY;
    private float mDownY;
    private boolean mDragged;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.wheel_text_size));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = getResources().getDimensionPixelSize(R.dimen.wheel_item_height);
        mCenterTextColor = getResources().getColor(R.color.widget_text_dark);
        mTextColor = getResources().getColor(R.color.widget_text_light);
        mLinePaint.setColor(getResources().getColor(R.color.widget_divider));
        // At least 1 px; at xhdpi (density 2) the lines are 2 px thick.
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * How many rows the wheel is tall; the middle one is the current item.
     */
    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /**
     * Shows new items, starting again at the first one. The listeners are not told.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        // Item and position are reset together so that, at rest, mScrollY equals mCurrentItem *
        // mItemHeight; the old index could be past the end of the new items.
        mCurrentItem = 0;
        mScrollY = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return mAdapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Puts the given item in the middle row at once; the listeners are told when it changes.
     */
    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        // clampItem keeps the index in range, e.g. 40 on a 31-item wheel becomes 30; with no
        // items, min(index, -1) then max(0, …) gives 0.
        updateScroll((float) clampItem(index) * mItemHeight);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clampItem(int index) {
        return Math.max(0, Math.min(index, getItemsCount() - 1));
    }

    private int getMaxScroll() {
        // The last item's position, e.g. 11 * 40 = 440 for 12 items of 40 px; 0 when empty.
        return Math.max(0, getItemsCount() - 1) * mItemHeight;
    }

    /**
     * Moves to the given scroll position (kept within the items) and updates the current item.
     */
    private void updateScroll(float scrollY) {
        mScrollY = Math.max(0, Math.min(scrollY, getMaxScroll()));
        // Rounding picks the nearest row: with 40 px rows, a scroll of 70 gives 1.75, so item 2.
        int newItem = clampItem(Math.round(mScrollY / mItemHeight));
        if (newItem != mCurrentItem) {
            int oldItem = mCurrentItem;
            mCurrentItem = newItem;
            // A copy is iterated so a listener may add listeners during its callback.
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, oldItem, newItem);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 3 visible rows of 40 px this asks for 120 px plus padding; resolveSize lets an
        // exact or smaller parent spec win.
        int wantedHeight = mVisibleItems * mItemHeight + getPaddingTop() + getPaddingBottom();
        int textWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, (int) Math.ceil(mTextPaint.measureText(mAdapter.getItemText(i).toString())));
        }
        // The widest item text plus one row height of margin on each side.
        int wantedWidth = textWidth + 2 * mItemHeight + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;

        float halfRow = mItemHeight / 2f;
        canvas.drawLine(left, centerY - halfRow, right, centerY - halfRow, mLinePaint);
        canvas.drawLine(left, centerY + halfRow, right, centerY + halfRow, mLinePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this shift puts the middle of the glyphs on
        // the row's centre line.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        float halfHeight = (bottom - top) / 2f;
        // Only rows within half the height plus half a row of the scroll position are drawn:
        // scroll 80, half height 60, row 40 gives first = floor(0 / 40) = 0 and last = ceil(160 /
        // 40) = 4.
        int first = Math.max(0, (int) Math.floor((mScrollY - halfHeight - halfRow) / mItemHeight));
        int last = Math.min(count - 1, (int) Math.ceil((mScrollY + halfHeight + halfRow) / mItemHeight));
        for (int i = first; i <= last; i++) {
            // Row i's centre; when mScrollY is i * mItemHeight it lies on centerY.
            float y = centerY + i * mItemHeight - mScrollY;
            // Rows fade out towards the top and bottom edges.
            float distance = Math.abs(y - centerY) / Math.max(halfHeight, 1f);
            mTextPaint.setColor(i == mCurrentItem ? mCenterTextColor : mTextColor);
            // Opacity runs from 255 in the middle to about 76 at the edge (1 - 0.7), never below
            // 20% for rows partly past it.
            mTextPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - 0.7f * distance)));
            CharSequence text = TextUtils.ellipsize(mAdapter.getItemText(i), mTextPaint, right - left, TextUtils.TruncateAt.END);
            canvas.drawText(text.toString(), centerX, y + baselineShift, mTextPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touches of a disabled or empty wheel to the parent.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling or settle so the finger catches the wheel where it is.
                mScroller.forceFinished(true);
                mLastY = mDownY = event.getY();
                mDragged = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the slop keeps the gesture a tap; once past it, mDragged stays
                // true until the next down.
                if (!mDragged && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged) {
                    // The finger moving down lowers mScrollY, bringing earlier items to the
                    // middle.
                    updateScroll(mScrollY - (event.getY() - mLastY));
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    // A tap on a row above or below the middle brings that row to the middle.
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    // With 40 px rows, a tap 50 px below the centre rounds 1.25 to 1 and scrolls
                    // to the next item.
                    int rows = Math.round((event.getY() - centerY) / mItemHeight);
                    scrollTo(clampItem(mCurrentItem + rows));
                } else {
                    // Pixels per second, capped at the system's maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // Negated because mScrollY grows as the finger moves up; the fling may
                        // stop between rows, which computeScroll's settle corrects.
                        mScroller.fling(0, (int) mScrollY, 0, -velocity, 0, 0, 0, getMaxScroll());
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never flings; it only snaps to the nearest row.
                settle();
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Scrolls smoothly until the given item is in the middle row.
     */
    private void scrollTo(int item) {
        int target = item * mItemHeight;
        // Compared as whole pixels; when already there, updateScroll still snaps a fractional
        // position, e.g. 80.6 to 80.
        if (target != (int) mScrollY) {
            mScroller.startScroll(0, (int) mScrollY, 0, target - (int) mScrollY, SETTLE_DURATION);
            postInvalidateOnAnimation();
        } else {
            updateScroll(target);
        }
    }

    /**
     * Brings the nearest item to the middle row.
     */
    private void settle() {
        scrollTo(clampItem(Math.round(mScrollY / mItemHeight)));
    }

    @Override
    public void computeScroll() {
        // Runs on each draw pass while the Scroller moves; listeners hear each item passing the
        // middle.
        if (mScroller.computeScrollOffset()) {
            updateScroll(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                // If the Scroller stopped on a row, settle just snaps and starts nothing, so the
                // loop ends; otherwise a short scroll to the nearest row follows.
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}
