/*
 * Connects HgWithdrawStep2Fragment to its layout. The constructor looks up each annotated view by
 * id in the inflated source view, casts it and assigns it to the fragment's field. It also routes
 * clicks on the code, confirm and withdraw-all views to the fragment's onClick. unbind reverses
 * this once, nulling the fields and removing the listeners; a second call throws.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.ToggleEnableButton;

public class HgWithdrawStep2Fragment_ViewBinding implements Unbinder {
  private HgWithdrawStep2Fragment target;

  private View sendCodeView;
  private View confirmView;
  private View withdrawAllView;

  /**
   * Every lookup is required: a missing id or a wrong view type throws, with the quoted field
   * description in the message.
   */
  @UiThread
  public HgWithdrawStep2Fragment_ViewBinding(final HgWithdrawStep2Fragment target, View source) {
    this.target = target;

    View view;
    target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mCardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'mCardInfo'", TextView.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mSmsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'mSmsCode'", EditText.class);
    // The code button is both a field and a click source, so it is found once, cast, and also kept
    // in sendCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.test_sendCode, "field 'mTestSendCode' and method 'onClick'");
    target.mTestSendCode = Utils.castView(view, R.id.test_sendCode, "field 'mTestSendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding the view to onClick,
    // where its id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", ToggleEnableButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLineMoney = Utils.findRequiredView(source, R.id.line_money, "field 'mLineMoney'");
    target.mLineCode = Utils.findRequiredView(source, R.id.line_code, "field 'mLineCode'");
    target.mDrawCashInput = Utils.findRequiredViewAsType(source, R.id.draw_cash_input, "field 'mDrawCashInput'", TextInputLayout.class);
    // The withdraw-all view has no field, only the click handler, so the only reference to it is
    // withdrawAllView.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'onClick'");
    withdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HgWithdrawStep2Fragment target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawTime = null;
    target.mBankLogo = null;
    target.mCardInfo = null;
    target.mEditMoney = null;
    target.mPhoneNum = null;
    target.mSmsCode = null;
    target.mTestSendCode = null;
    target.mConfirm = null;
    target.mLineMoney = null;
    target.mLineCode = null;
    target.mDrawCashInput = null;

    // The listeners are removed from the stored views so that clicks no longer reach the fragment
    // after its fields are nulled.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
  }
}
