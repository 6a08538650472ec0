/*
 * A LinearLayout that, on KitKat and later, saves the left, top and right system-window insets and
 * then zeroes them before the default fitting runs, so that fitting sees only the bottom inset.
 * Callers read the saved values through getInsets.
 */
package com.ralvato.calftrader.ui.main.widget.kefu;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class FixInsetsRelativeLayout extends LinearLayout {
    
    /**
     * Holds left, top and right at indices 0 to 2. Index 3 is never written and stays 0.
     */
    private int[] insets = new int[4];

    public FixInsetsRelativeLayout(Context context) {
        super(context);
    }

    public FixInsetsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixInsetsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            insets.left = insets.top = insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    /**
     * Returns the array the layout writes into, not a copy, so a later fitSystemWindows call
     * changes what callers already hold.
     */
    public final int[] getInsets() {
        return insets;
    }
}
