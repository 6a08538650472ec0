package com.ralvato.calftrader.ui.paycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class JnBindCardActivity_ViewBinding implements Unbinder {
  private JnBindCardActivity target;

  private View view_test_sendCode;
  private View view_confirm;

  @UiThread
  public JnBindCardActivity_ViewBinding(JnBindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JnBindCardActivity_ViewBinding(final JnBindCardActivity target, View source) {
    this.target = target;

    View view;
    target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
    target.mBindCardNum = Utils.findRequiredViewAsType(source, R.id.bind_card_num, "field 'mBindCardNum'", EditText.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mCardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'mCardInfo'", TextView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mCardName'", EditText.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    target.mSmsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'mSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.test_sendCode, "field 'mTestSendCode' and method 'onClick'");
    target.mTestSendCode = Utils.castView(view, R.id.test_sendCode, "field 'mTestSendCode'", TextView.class);
    view_test_sendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view_confirm = view;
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
    JnBindCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawTime = null;
    target.mBindCardNum = null;
    target.mBankLogo = null;
    target.mCardInfo = null;
    target.mCardName = null;
    target.mPhoneNum = null;
    target.mSmsCode = null;
    target.mTestSendCode = null;

    view_test_sendCode.setOnClickListener(null);
    view_test_sendCode = null;
    view_confirm.setOnClickListener(null);
    view_confirm = null;
  }
}
