/*
 * Lets the user drag one child view (the one with id iv_wallet) anywhere on the screen, and tells
 * a listener when that child is tapped instead. When interception is enabled, a touch-down inside
 * that child's hit rectangle is claimed by onInterceptTouchEvent, which also measures the screen
 * and the child on the first such touch. onTouchEvent then centres the child under the finger on
 * each move by rewriting its FrameLayout margins in move. A touch that moves no more than 10 px
 * and lifts before the tap timeout counts as a click. Any other release inside the allowed area
 * snaps the child sideways to the nearer side of the screen.
 */
package com.ralvato.calftrader.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.utils.DeviceUtils;

public class FloatDragView extends FrameLayout {
    private int height;
    private int width;
    /**
     * Usable screen height, which is the display height minus the status bar, set in dragInit.
     */
    private int screenHei;
    private int screenWid;
    /**
     * Edge codes returned by minDIstance and matched in the snap switch in onTouchEvent.
     */
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int TOP = 3;
    private static final int BOTTOM = 4;
    /**
     * True while the current gesture can still end as a tap. It is cleared by checkClick after the
     * tap timeout, by moving more than 10 px, or on up, cancel or outside. While it is true, move
     * does nothing.
     */
    private boolean isClickDrag = false;
    /**
     * True once a gesture has started inside the dragged child's hit rectangle; moving and
     * snapping both require it.
     */
    private boolean isTouchDrag = false;
    /**
     * Pointer position at touch-down, in this layout's coordinates, used to measure how far the
     * finger has travelled.
     */
    private float startX;
    private float startY;
    /**
     * The dragged child, looked up lazily on the first intercepted touch-down.
     */
    private View view;
    private DragImageClickListener dragImageListener;
    private Context mContext;
    /**
     * Set through isIntnterceptTouchEvent; while it is false, no touch is claimed from the
     * children.
     */
    private boolean mIsIntercept;

    public void setDragImageListener(DragImageClickListener dragImageListener) {
        this.dragImageListener = dragImageListener;
    }

    /**
     * Posted at touch-down with the tap timeout; once it runs, the gesture can no longer count as
     * a click.
     */
    private CheckClick checkClick = new CheckClick();


    private class CheckClick implements Runnable {

        @Override
        public void run() {
            isClickDrag = false;
        }
    }

    public FloatDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FloatDragView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    /**
     * Caches the screen width, the usable height and the given view's size for the clamping in
     * move. It casts the context to Activity, so the widget needs an Activity context. getWidth
     * and getHeight return 0 if the child has not been laid out yet.
     */
    public void dragInit(View view) {

        Display display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWid = size.x;
        screenHei = size.y - DeviceUtils.getStatusBarHeight(mContext);
        width = view.getWidth();
        height = view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if(mIsIntercept) {
                    float reX = ev.getX();
                    float reY = ev.getY();
                    Rect rt = new Rect();
                    if (view == null) {
                        // The child is resolved only on the first intercepted down, so dragInit
                        // runs once, with the child's size at that moment.
                        view = this.findViewById(
                                R.id.iv_wallet);
                        dragInit(view);
                    }

                    // getHitRect gives the child's bounds in this parent's coordinates, which
                    // match ev.getX and ev.getY here.
                    view.getHitRect(rt);
                    if (rt.contains((int) reX, (int) reY)) {
                        // Returning true makes the framework send this down and the rest of the
                        // gesture to onTouchEvent. Touches outside the child go to the children as
                        // usual.
                        isIntercept = true;
                        isTouchDrag = true;
                        startX = reX;
                        startY = reY;
                    }
                    break;
                }
        }
        return isIntercept;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Relies on view having been set by onInterceptTouchEvent. Always returns true, so each
        // later event of the gesture keeps arriving here.
        float pointerX = event.getX();
        float pointerY = event.getY();
        Rect mRect = new Rect();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.getHitRect(mRect);
                if (mRect.contains((int) pointerX, (int) pointerY)) {
                    startX = pointerX;
                    startY = pointerY;
                    isTouchDrag = true;
                    isClickDrag = true;
                    // If this fires before the finger lifts, the gesture is treated as a drag, not
                    // a click.
                    postDelayed(checkClick, ViewConfiguration.getTapTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouchDrag) {
                    break;
                }
                float dx = pointerX - startX;
                float dy = pointerY - startY;

                // Distance from the down point. For example, dx=6 and dy=8 give exactly 10, which
                // is still a click, while dx=dy=9 give about 12.7 and end click status.
                double dis = Math.sqrt(dx * dx + dy * dy);
                if (dis > 10.0) {
                    isClickDrag = false;
                }
                // Called on every move, but move ignores it while isClickDrag is still true, so
                // the child stays still for small or quick touches.
                move(pointerX, pointerY);
                break;
            case MotionEvent.ACTION_UP:

                if (isClickDrag) {
                    dragImageListener.onClick();
                    // Removing the pending timeout keeps it from clearing isClickDrag during a
                    // later gesture.
                    removeCallbacks(checkClick);
                }
                // Snapping happens only when the gesture started on the view and the release point
                // is roughly on screen. The vertical range allows 50 px above the top and 200 px
                // below screenHei.
                if (isTouchDrag
                        && pointerX >= 0
                        && pointerX <= screenWid
                        && pointerY >= -50
                        && pointerY <= (screenHei + 200)) {
                    // Only LEFT or RIGHT can come back from minDIstance, so only the x coordinate
                    // is replaced here.
                    int mindis = minDIstance(pointerX, pointerY);
                    Log.i("tags", screenHei + "==mintype=" + mindis);
                    // snap the view to the nearest edge
                    switch (mindis) {
                        case RIGHT:
                            pointerX = screenWid;
                            break;
                        case LEFT:
                            pointerX = 0;
                            break;
                        case TOP:
                            pointerY = 0;
                            break;
                        case BOTTOM:
                            pointerY = screenHei;
                            break;
                        default:
                            break;
                    }
                    // move clamps the position, so x=0 or x=screenWid leaves the child flush with
                    // that side. For a tap it is skipped, because isClickDrag is reset only after
                    // this call.
                    move(pointerX, pointerY);
                }
                isClickDrag = false;
                isTouchDrag = false;

                break;
            case MotionEvent.ACTION_CANCEL:
                isClickDrag = false;
                isTouchDrag = false;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                isClickDrag = false;
                isTouchDrag = false;
                break;
            default:
                break;

        }
        return true;
    }

    /**
     * m is true when x lies in the left half and n when y lies in the top half, but every branch
     * assigns LEFT when m is true and RIGHT otherwise. For example, with screenWid 1080, x=400
     * gives 400 <= 680, which is LEFT; x=700 gives 700 <= 380, false, which is RIGHT.
     */
    private int minDIstance(float x, float y) {
        int minType = LEFT;
        Log.i("tags", "x=" + x + "==y=" + y);
        boolean m = (x <= screenWid - x);
        boolean n = (y <= screenHei - y);
        if (m == n && m == true) {
            minType = LEFT;
        }
        if (m != n && m == true) {
            if (x <= screenHei - y) {
                minType = LEFT;
            } else {
                minType = LEFT;
            }
        }
        if (m != n && n == true) {
            if (screenWid - x <= y) {
                minType = RIGHT;
            } else {
                minType = RIGHT;
            }
        }
        if (m == n && n == false) {
            if (screenWid - x <= screenHei - y) {
                minType = RIGHT;
            } else {
                minType = RIGHT;
            }
        }
        return minType;
    }

    /**
     * Centres the child on (x, y) through its margins, clamped so it stays fully inside screenWid
     * by screenHei. For example, with screenWid 1080 and width 100, x=30 gives left -20, which is
     * clamped to 0. width/2 and height/2 are integer divisions.
     */
    private void move(float x, float y) {
        int left = 0;
        int rt = 0;
        int top = 0;
        int bottom = 0;
        if (!isClickDrag) {
            left = (int) (x - width / 2);
            top = (int) (y - height / 2);
            if (left <= 0) {
                left = 0;
            }
            if (top <= 0) {
                top = 0;
            }

            if (left > screenWid - width) {
                left = screenWid - width;
            }

            if (top > screenHei - height) {
                top = screenHei - height;
            }
            // Right and bottom margins take the leftover space, so left + width + rt equals
            // screenWid; for the example above, rt is 1080-0-100=980.
            rt = screenWid - left - width;
            bottom = screenHei - top - height;

            FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) view
                    .getLayoutParams();
            mParams.setMargins(left, top, rt, bottom);
            view.setLayoutParams(mParams);
            requestLayout();
        }
    }

    /**
     * Returns the straight-line distance in metres between two latitude/longitude points, which
     * Location.distanceBetween writes into the one-element array.
     */
    public double getDistance(double curLatitude, double curLongitude,
                              double latitude, double longitude) {
        float[] fa = new float[1];

        Location.distanceBetween(curLatitude, curLongitude, latitude,
                longitude, fa);

        return fa[0];
    }

    public interface DragImageClickListener {
        void onClick();
    }

    /**
     * Turns on or off the claiming of touches in onInterceptTouchEvent.
     */
    public void isIntnterceptTouchEvent(boolean isintercept) {
        mIsIntercept = isintercept;
    }
}
