/*
 * Binds the views of a JdPayActivity to its fields. Each id is looked up as a required view, cast
 * to the type of the receiving field and stored. The getmsg and pay buttons also get debounced
 * click listeners that forward to target.onClick, which switches on the view id. bind must run
 * after the activity's content view holds these ids. unbind clears every field that bind set, so
 * the activity keeps no view references after it.
 */
package com.ralvato.calftrader.ui.paycenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

/**
 * T is bounded by JdPayActivity so the generated code can assign its package-visible view fields
 * directly.
 */
public class JdPayActivity$$ViewBinder<T extends JdPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails when the id is absent. The quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.chongzhi_money, "field 'mChongzhiMoney'");
        // castView infers its result type from the receiving field, so a layout view of another
        // type fails here rather than at first use.
        target.mChongzhiMoney = finder.castView(view, R.id.chongzhi_money, "field 'mChongzhiMoney'");
        view = finder.findRequiredView(source, R.id.hg_bank_bind_loading, "field 'mLlBindCard'");
        target.mLlBindCard = finder.castView(view, R.id.hg_bank_bind_loading, "field 'mLlBindCard'");
        view = finder.findRequiredView(source, R.id.et_bank_card_num, "field 'mEtBankCardNum'");
        target.mEtBankCardNum = finder.castView(view, R.id.et_bank_card_num, "field 'mEtBankCardNum'");
        view = finder.findRequiredView(source, R.id.et_bank_card_name, "field 'mEtBankCardName'");
        target.mEtBankCardName = finder.castView(view, R.id.et_bank_card_name, "field 'mEtBankCardName'");
        view = finder.findRequiredView(source, R.id.et_bank_card_id, "field 'mEtCardId'");
        target.mEtCardId = finder.castView(view, R.id.et_bank_card_id, "field 'mEtCardId'");
        view = finder.findRequiredView(source, R.id.et_bank_card_bankname, "field 'mEtBankname'");
        target.mEtBankname = finder.castView(view, R.id.et_bank_card_bankname, "field 'mEtBankname'");
        view = finder.findRequiredView(source, R.id.et_bank_card_phone, "field 'mEtBankCardPhone'");
        target.mEtBankCardPhone = finder.castView(view, R.id.et_bank_card_phone, "field 'mEtBankCardPhone'");
        // The uncast View stays in view, so the listener below is attached to the same widget that
        // was just stored in mGetmsg.
        view = finder.findRequiredView(source, R.id.getmsg, "field 'mGetmsg' and method 'onClick'");
        target.mGetmsg = finder.castView(view, R.id.getmsg, "field 'mGetmsg'");
        // A DebouncingOnClickListener guards against rapid repeated taps. This matters here
        // because onClick starts a bind request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.tv_card_num, "field 'mTvCardNum'");
        target.mTvCardNum = finder.castView(view, R.id.tv_card_num, "field 'mTvCardNum'");
        view = finder.findRequiredView(source, R.id.et_bank_card_msg, "field 'mEtBankCardMsg'");
        target.mEtBankCardMsg = finder.castView(view, R.id.et_bank_card_msg, "field 'mEtBankCardMsg'");
        // Same pattern as getmsg. A pay tap reaches the same onClick, which tells the two buttons
        // apart by view id.
        view = finder.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onClick'");
        target.mPay = finder.castView(view, R.id.pay, "field 'mPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pay, "field 'mLlPay'");
        target.mLlPay = finder.castView(view, R.id.ll_pay, "field 'mLlPay'");
        view = finder.findRequiredView(source, R.id.text_money, "field 'mTextMoney'");
        target.mTextMoney = finder.castView(view, R.id.text_money, "field 'mTextMoney'");
    }

    /**
     * Only the fields are nulled. The click listeners stay on the views and still reference the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.mChongzhiMoney = null;
        target.mLlBindCard = null;
        target.mEtBankCardNum = null;
        target.mEtBankCardName = null;
        target.mEtCardId = null;
        target.mEtBankname = null;
        target.mEtBankCardPhone = null;
        target.mGetmsg = null;
        target.mContent = null;
        target.mTvCardNum = null;
        target.mEtBankCardMsg = null;
        target.mPay = null;
        target.mLlPay = null;
        target.mTextMoney = null;
    }
}
