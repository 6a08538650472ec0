package com.ralvato.calftrader.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText for prices: it takes digits and at most one decimal point, and nothing else.
 */
public class NumberFilterEditText extends EditText {

    public NumberFilterEditText(Context context) {
        this(context, null);
    }

    public NumberFilterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NumberFilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The decimal keyboard alone does not stop pasted text; the filter below checks every
        // change.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new NumberFilter()});
    }

    /**
     * Drops every character that is not a digit, and any point after the first one.
     */
    private static class NumberFilter implements InputFilter {
        /**
         * Returns what replaces source[start, end) in dest[dstart, dend). With "3.5" in the field
         * a typed "." is dropped, but with all of "3.5" selected it is kept.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A point is allowed only if the text that stays around the replaced range has none.
            boolean hasPoint = dest.subSequence(0, dstart).toString().contains(".")
                    || dest.subSequence(dend, dest.length()).toString().contains(".");
            StringBuilder out = new StringBuilder();
            boolean changed = false;
            // Pasting "a1.2.3" into an empty field keeps "1.23".
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c >= '0' && c <= '9') {
                    out.append(c);
                } else if (c == '.' && !hasPoint) {
                    hasPoint = true;
                    out.append(c);
                } else {
                    changed = true;
                }
            }
            // null keeps the source as typed.
            return changed ? out.toString() : null;
        }
    }
}
