/*
 * Keeps a text view acting as a button disabled until every registered input rule holds. Each
 * checkXxx call wraps an EditText or CheckBox in a Check that listens to that input. The listeners
 * update the rule's satisfied flag and adjust the shared satisfied count only when that flag
 * flips. checkAll then compares the count to the number of rules and toggles setEnabled. Rules
 * start unsatisfied, so text or a checked state that exists before registration counts only after
 * its next change.
 */
package com.ralvato.calftrader.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralvato.calftrader.utils.IDCardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * ToggleEnableButton : v7包下Button【enable为false】,用于判断可编辑编辑框输入结果，按钮enable控制 .
 */
public class ToggleEnableButton extends AppCompatTextView{
    private static final String TAG = "ToggleEnableButton";
    /**
     * Rules in registration order; totalSize is set to this list's size after each addition.
     */
    private List<Check> mRules;
    /**
     * 控件的总个数
     */
    private int totalSize = 0;
    /**
     * 当前已经满足的datem个数
     */
    private int enableSize = 0;

    public ToggleEnableButton(Context context) {
        super(context);
        // Starts disabled because no rule is satisfied yet.
        setEnabled(false);
    }

    public ToggleEnableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }

    public ToggleEnableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEnabled(false);
    }

    /**
     * all is ok ?
     */
    private void checkAll(){
        // Enabled only when at least one rule is satisfied and all rules are. For example, 2 of 3
        // satisfied keeps the button disabled, and with no rules it stays disabled. The isEnabled
        // checks skip redundant setEnabled calls.
        if(enableSize == 0 || totalSize != enableSize){
            if (isEnabled()) {
                setEnabled(false);
            }
        } else {
            if (!isEnabled()) {
                setEnabled(true);
            }
        }
    }

    @Deprecated
    public ToggleEnableButton add(Check check) {
        if (mRules == null) {
            mRules = new ArrayList<>();
        }
        mRules.add(check);
        this.totalSize = mRules.size();
        return this;
    }

    /**
     * Creates the rule list lazily for the builder methods.
     */
    private void isNull(){
        if (mRules == null) {
            mRules = new ArrayList<>();
        }
    }

    public ToggleEnableButton checkIdCard(EditText editText){
        isNull();
        // The ID card rule overrides rule(), so the regex it is given is never used.
        mRules.add(new ID_CARD_CHECK(editText));
        this.totalSize = mRules.size();
        return this;
    }

    public ToggleEnableButton checkRegex(EditText editText, String regex) {
        isNull();
        // Returns this so calls can be chained, e.g. checkRegex(a, r1).checkRegex(b, r2).
        mRules.add(new Check(editText, regex));
        this.totalSize = mRules.size();
        return this;
    }
    public ToggleEnableButton checkRegex(CheckBox editText){
        isNull();
        // CheckBox rules have no regex; their state comes directly from isChecked.
        mRules.add(new Check(editText));
        this.totalSize = mRules.size();
        return this;
    }

    private static class Section {
        int min;
        int max;

        public Section(int min, int max) {
            this.max = max;
            this.min = min;
        }
        /**
         * The one-argument form makes min and max equal.
         */
        public Section(int self) {
            this.max = self;
            this.min = self;
        }
    }
    private class ID_CARD_CHECK extends Check{
        /**
         * 身份证号检验器，包括可编辑编辑框监听器
         *
         * @param editText
         */
        public ID_CARD_CHECK(EditText editText) {
            super(editText,"");
        }

        @Override
        boolean rule(String content) {
            // Validation is delegated to IDCardUtils.validateCard on the space-stripped text.
            return IDCardUtils.validateCard(content);
        }
    }

    private class Check {
        /**
         * 是否满足条件
         */
        public boolean enable;
        /**
         * 正则表达式
         */
        public String regex;

        boolean rule(String content){
            // find() accepts a match anywhere in the text, so a pattern needs ^ and $ to constrain
            // the whole input; for example, \d{6} accepts a123456b. The pattern is compiled again
            // on every call.
            return Pattern.compile(regex).matcher(content).find();
        };
        /**
         * 检验器，包括可编辑编辑框监听器,对应的规则正则表达式
         *
         * @param editText 包装器
         * @param regex    正则表达式
         */
        public Check(EditText editText, String regex) {
            this.regex = regex;
            // The watcher is attached here, so creating the Check is enough to start tracking the
            // field.
            editText.addTextChangedListener(new Watcher(this));
        }


        /**
         * check is enable .
         * @param checkBox 选择框
         */
        public Check( CheckBox checkBox) {
            checkBox.setOnCheckedChangeListener(new MyCheckedChange(this));
        }

        /**
         * 验证是否符合条件
         *
         * @param content 文本内容
         * @return 使用影响enable (是否打开)
         */
        public boolean check(String content) {
            // Returns true only when the satisfied state flips. Input that keeps matching, such as
            // typing further valid characters, does not count the rule twice.
            boolean match = rule(content);
            if (match != enable) {
                enable = match;
                return true;
            }
            return false;
        }


        /**
         * 验证是否符合条件
         *
         * @return 使用影响enable (是否打开)
         */
        public boolean check(boolean isCheck) {
            if (isCheck != enable) {
                enable = isCheck;
                return true;
            }
            return false;
        }

    }

    private class MyCheckedChange implements CompoundButton.OnCheckedChangeListener {
        private Check check;
        public MyCheckedChange(Check check) {
            this.check = check;
        }
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same transition logic as the text path; checkAll then runs on every change of the
            // box.
            boolean checkBool = check.check(isChecked);
            if (checkBool) {
                if (check.enable) {
                    //如果满足条件，enableSize增加
                    enableSize++;
                } else {
                    enableSize--;
                }
            }
            checkAll();//checkbox
            Log.d(TAG, "==onCheckedChanged===checkBool = " + checkBool+",enableSize = "+enableSize);
        }
    }

    private class Watcher implements TextWatcher {

        private Check check;

        public Watcher(Check check) {
            this.check = check;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Spaces are removed before matching, e.g. "1234 5678" is checked as "12345678".
            String content = TextUtils.isEmpty(s) ? "" : s.toString().replaceAll(" ", "").trim();
            boolean checkBool = check.check(content);
            // The counter moves by one only on a flip: +1 when the rule becomes satisfied, -1 when
            // it stops being satisfied.
            if (checkBool) {
                if (check.enable) {
                    //如果满足条件，enableSize增加
                    enableSize++;
                } else {
                    enableSize--;
                }
                Log.d(TAG, "==onTextChanged===checkBool = " + checkBool+",enableSize = "+enableSize);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
            // The enabled state is recomputed once the edit completes, using the count updated in
            // onTextChanged.
            checkAll();//text
        }
    }
}
