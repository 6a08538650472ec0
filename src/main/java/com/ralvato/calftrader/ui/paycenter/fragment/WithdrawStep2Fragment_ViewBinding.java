package com.ralvato.calftrader.ui.paycenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class WithdrawStep2Fragment_ViewBinding implements Unbinder {
  private WithdrawStep2Fragment target;

  private View view_get_captcha;
  private View view_confirm;

  @UiThread
  public WithdrawStep2Fragment_ViewBinding(final WithdrawStep2Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvWithdrawalsDesc = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_desc, "field 'mTvWithdrawalsDesc'", TextView.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mWeihao = Utils.findRequiredViewAsType(source, R.id.weihao, "field 'mWeihao'", TextView.class);
    target.mWhy = Utils.findRequiredViewAsType(source, R.id.why, "field 'mWhy'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_captcha, "field 'mGetCaptcha' and method 'onClick'");
    target.mGetCaptcha = Utils.castView(view, R.id.get_captcha, "field 'mGetCaptcha'", TextView.class);
    view_get_captcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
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
    WithdrawStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWithdrawalsDesc = null;
    target.mBankLogo = null;
    target.mWeihao = null;
    target.mWhy = null;
    target.mTextView2 = null;
    target.mEtMoney = null;
    target.mEtPhone = null;
    target.mGetCaptcha = null;
    target.mEtCaptcha = null;
    target.mConfirm = null;

    view_get_captcha.setOnClickListener(null);
    view_get_captcha = null;
    view_confirm.setOnClickListener(null);
    view_confirm = null;
  }
}
