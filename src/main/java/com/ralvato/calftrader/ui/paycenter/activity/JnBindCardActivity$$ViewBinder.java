/*
 * Binds the views of a JnBindCardActivity to its fields. Each id is looked up as a required view
 * and cast to its field type. The send-code view also gets a debounced click listener that
 * forwards to target.onClick. The confirm view is bound only for clicks and gets no field. unbind
 * therefore clears just the eight fields bind stored.
 */
package com.ralvato.calftrader.ui.paycenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class JnBindCardActivity$$ViewBinder<T extends JnBindCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.withdraw_time, "field 'mWithdrawTime'");
        target.mWithdrawTime = finder.castView(view, R.id.withdraw_time, "field 'mWithdrawTime'");
        view = finder.findRequiredView(source, R.id.bind_card_num, "field 'mBindCardNum'");
        target.mBindCardNum = finder.castView(view, R.id.bind_card_num, "field 'mBindCardNum'");
        view = finder.findRequiredView(source, R.id.bank_logo, "field 'mBankLogo'");
        target.mBankLogo = finder.castView(view, R.id.bank_logo, "field 'mBankLogo'");
        view = finder.findRequiredView(source, R.id.card_info, "field 'mCardInfo'");
        target.mCardInfo = finder.castView(view, R.id.card_info, "field 'mCardInfo'");
        view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
        target.mCardName = finder.castView(view, R.id.card_name, "field 'mCardName'");
        view = finder.findRequiredView(source, R.id.phone_num, "field 'mPhoneNum'");
        target.mPhoneNum = finder.castView(view, R.id.phone_num, "field 'mPhoneNum'");
        view = finder.findRequiredView(source, R.id.sms_code, "field 'mSmsCode'");
        target.mSmsCode = finder.castView(view, R.id.sms_code, "field 'mSmsCode'");
        // The uncast view is reused below, so the listener attaches to the same widget stored in
        // mTestSendCode.
        view = finder.findRequiredView(source, R.id.test_sendCode, "field 'mTestSendCode' and method 'onClick'");
        target.mTestSendCode = finder.castView(view, R.id.test_sendCode, "field 'mTestSendCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // confirm has a listener but no field, so there is nothing to clear for it in unbind.
        view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Listeners stay on their views. Only the field references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.mWithdrawTime = null;
        target.mBindCardNum = null;
        target.mBankLogo = null;
        target.mCardInfo = null;
        target.mCardName = null;
        target.mPhoneNum = null;
        target.mSmsCode = null;
        target.mTestSendCode = null;
    }
}
