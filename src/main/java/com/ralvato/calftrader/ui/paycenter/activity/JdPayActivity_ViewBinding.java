/*
 * Finds the views of JdPayActivity's layout, stores them in the activity's fields, and hooks the
 * get-code and pay buttons to the activity's onClick. The constructor must run after the layout is
 * set, because every lookup is required. unbind reverses the binding by nulling the fields and
 * removing the two listeners, and it may run only once.
 */
package com.ralvato.calftrader.ui.paycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class JdPayActivity_ViewBinding implements Unbinder {
  private JdPayActivity target;

  /**
   * The raw button views are kept here only so that unbind can remove their click listeners.
   */
  private View view_getmsg;
  private View view_pay;

  @UiThread
  public JdPayActivity_ViewBinding(JdPayActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JdPayActivity_ViewBinding(final JdPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is missing or
    // the view is of another type.
    target.mChongzhiMoney = Utils.findRequiredViewAsType(source, R.id.chongzhi_money, "field 'mChongzhiMoney'", TextView.class);
    target.mLlBindCard = Utils.findRequiredViewAsType(source, R.id.hg_bank_bind_loading, "field 'mLlBindCard'", LinearLayout.class);
    target.mEtBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'mEtBankCardNum'", EditText.class);
    target.mEtBankCardName = Utils.findRequiredViewAsType(source, R.id.et_bank_card_name, "field 'mEtBankCardName'", EditText.class);
    target.mEtCardId = Utils.findRequiredViewAsType(source, R.id.et_bank_card_id, "field 'mEtCardId'", EditText.class);
    target.mEtBankname = Utils.findRequiredViewAsType(source, R.id.et_bank_card_bankname, "field 'mEtBankname'", TextView.class);
    target.mEtBankCardPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_card_phone, "field 'mEtBankCardPhone'", EditText.class);
    // The view is found and cast in two steps because the plain View is also kept in view_getmsg
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.getmsg, "field 'mGetmsg' and method 'onClick'");
    target.mGetmsg = Utils.castView(view, R.id.getmsg, "field 'mGetmsg'", Button.class);
    view_getmsg = view;
    // The debouncing listener drops a repeat tap that arrives before its posted reset runs. Both
    // buttons call the same onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mEtBankCardMsg = Utils.findRequiredViewAsType(source, R.id.et_bank_card_msg, "field 'mEtBankCardMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onClick'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", Button.class);
    view_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JdPayActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view_getmsg.setOnClickListener(null);
    view_getmsg = null;
    view_pay.setOnClickListener(null);
    view_pay = null;
  }
}
