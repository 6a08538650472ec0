/*
 * Adds a clear button to a text field, using the drawable set on its right side (index 2 of the
 * left, top, right, bottom compound drawables). init stores that drawable and hides it. The text
 * watcher shows it whenever the field holds text and hides it when the field is empty, and losing
 * focus also hides it. Lifting a touch over the icon area empties the field, which in turn makes
 * the watcher hide the icon.
 */
package com.ralvato.calftrader.ui.usercenter.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class CleanableEditText extends EditText {

    private boolean focused;
    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Captured only once, here; if no right drawable is set it is null, and the field then
        // never shows a clear icon.
        clearDrawable = getCompoundDrawables()[2];
        setOnFocusChangeListener(new FocusChangeListener());
        addTextChangedListener(new ClearTextWatcher());
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                // The hit area lies between the right compound padding and the plain padding. For
                // example, width 300, paddingRight 10 and a 40 px icon give 250 < x < 290. While
                // the icon is hidden the two paddings are equal, so the range is empty and touches
                // there do nothing.
                if(event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth()- getPaddingRight()){
                    setText("");
                }
                break;
            default:
                break;
        }
        // Always falls through to the default handling, so cursor placement and focus still work
        // after a clear.
        return super.onTouchEvent(event);
    }

    protected void setClearDrawableVisible(boolean visible) {
        Drawable rightDrawable;
        if (visible) {
            rightDrawable = clearDrawable;
        } else {
            rightDrawable = null;
        }
        // Keeps the other three drawables unchanged; setCompoundDrawables uses each drawable's
        // existing bounds and does not set them.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],rightDrawable, getCompoundDrawables()[3]);
    }

    private class FocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            focused = hasFocus;
            if (focused) {
                boolean visibility = !(getText().toString().length() < 1);
                setClearDrawableVisible(visibility);
            } else {
                setClearDrawableVisible(false);
            }
        }
    }

    private class ClearTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isVisibility = getText().toString().length() >= 1 ;
            setClearDrawableVisible(isVisibility);
        }
    }

}
