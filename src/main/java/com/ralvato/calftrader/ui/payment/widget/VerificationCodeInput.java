/*
 * Builds a row of six single-digit fields that behave like one code input. Typing a digit moves
 * focus to the next field, and after every change the digits of all fields are joined and passed
 * to the listener. getText reads the same joined string on demand.
 */
package com.ralvato.calftrader.ui.payment.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 6 位密码输入框：每格一位，输满一格自动跳到下一格
 */
public class VerificationCodeInput extends LinearLayout {
    private static final int BOX_COUNT = 6;
    private OnTextChangeListener listener;

    public interface OnTextChangeListener {
        void onTextChanged(String content);
    }

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            final EditText box = new AppCompatEditText(context);
            box.setGravity(Gravity.CENTER);
            // Digits only, masked as a password; the length filter keeps each field to one
            // character.
            box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // The index is copied to a final local so the watcher knows which field it belongs to.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus moves forward only when this field now holds a digit and is not the
                    // last one; clearing a field leaves focus where it is.
                    if (s.length() == 1 && index < BOX_COUNT - 1) {
                        getChildAt(index + 1).requestFocus();
                    }
                    if (listener != null) {
                        listener.onTextChanged(getText());
                    }
                }
            });
            // Zero width with weight 1 splits the row equally among the six fields.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public String getText() {
        StringBuilder text = new StringBuilder();
        // Empty fields add nothing, so fields 1 and 3 holding 4 and 7 give "47"; a complete code
        // has length six.
        for (int i = 0; i < getChildCount(); i++) {
            text.append(((EditText) getChildAt(i)).getText());
        }
        return text.toString();
    }

    public void setOnTextWatcher(OnTextChangeListener listener) {
        this.listener = listener;
    }
}
