/*
 * Recolours an optional companion view, passed in through setLine, whenever this edit text gains
 * or loses focus: one colour resource while focused and another when not.
 */
package com.ralvato.calftrader.ui.payment.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;

import com.ralvato.calftrader.R;

public class FocusEditText extends AppCompatEditText {
    private View line;

    public void setLine(View line) {
        this.line = line;
    }

    public FocusEditText(Context context) {
        super(context);
    }

    public FocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Runs after the superclass handler, so default focus behaviour is kept; with no line set,
        // nothing is recoloured, and a line set later changes colour only at the next focus
        // change.
        if (focused) {
            if (line != null) {
                line.setBackgroundColor(getResources().getColor(R.color.color_2a3342));
            }
        } else {
            if (line != null) {
                line.setBackgroundColor(getResources().getColor(R.color.color_d8d7d7));
            }
        }
    }
}
