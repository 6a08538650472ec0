package com.ralvato.calftrader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

import com.ralvato.calftrader.R;

/**
 * A ViewSwitcher for the scrolling one-line notices: next() makes the following showNext() slide
 * the new line in from below while the old one leaves at the top. Its two lines are the children
 * given in the layout, or else two item_trade_auto_switcher rows (tv_content, tv_content_desc).
 */
public class HomeTradeAutoViewSwitcher extends ViewSwitcher {

    private static final long SLIDE_DURATION = 500;

    public HomeTradeAutoViewSwitcher(Context context) {
        super(context);
        // Built from code there are no layout children, so the default rows are set up at once.
        addDefaultViews();
    }

    public HomeTradeAutoViewSwitcher(Context context, AttributeSet attrs) {
        // From XML the children are not inflated yet here; onFinishInflate makes the choice once
        // they are.
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addDefaultViews();
    }

    private void addDefaultViews() {
        // setFactory adds two rows itself, so it runs only when the layout gave none.
        if (getChildCount() == 0) {
            setFactory(new ViewFactory() {
                @Override
                public View makeView() {
                    // attachToRoot is false because the switcher adds the row; the parent only
                    // supplies layout params.
                    return LayoutInflater.from(getContext()).inflate(R.layout.item_trade_auto_switcher,
                            HomeTradeAutoViewSwitcher.this, false);
                }
            });
        }
    }

    /**
     * Sets the slide-up animations for the next showNext().
     */
    public void next() {
        // Offsets are fractions of the view's own height: in from one height below, out to one
        // height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        return animation;
    }
}
