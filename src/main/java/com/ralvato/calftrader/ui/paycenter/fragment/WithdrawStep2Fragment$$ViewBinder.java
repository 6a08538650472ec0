/*
 * Looks up each of the ten view fields of a WithdrawStep2Fragment in the given source and stores
 * it in the matching field. It routes clicks on the captcha and confirm views to the fragment's
 * onClick, and unbind nulls the same ten fields.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class WithdrawStep2Fragment$$ViewBinder<T extends WithdrawStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the step-2 layout must contain all ten ids or bind fails,
    // naming the field from the description.
    view = finder.findRequiredView(source, R.id.tv_withdrawals_desc, "field 'mTvWithdrawalsDesc'");
    target.mTvWithdrawalsDesc = finder.castView(view, R.id.tv_withdrawals_desc, "field 'mTvWithdrawalsDesc'");
    view = finder.findRequiredView(source, R.id.bank_logo, "field 'mBankLogo'");
    target.mBankLogo = finder.castView(view, R.id.bank_logo, "field 'mBankLogo'");
    view = finder.findRequiredView(source, R.id.weihao, "field 'mWeihao'");
    target.mWeihao = finder.castView(view, R.id.weihao, "field 'mWeihao'");
    view = finder.findRequiredView(source, R.id.why, "field 'mWhy'");
    target.mWhy = finder.castView(view, R.id.why, "field 'mWhy'");
    // The description text is used only in the error raised when the id is absent or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.textView2, "field 'mTextView2'");
    target.mTextView2 = finder.castView(view, R.id.textView2, "field 'mTextView2'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    // get_captcha is both stored in a field and made clickable, so its listener goes on the view
    // just cast.
    view = finder.findRequiredView(source, R.id.get_captcha, "field 'mGetCaptcha' and method 'onClick'");
    target.mGetCaptcha = finder.castView(view, R.id.get_captcha, "field 'mGetCaptcha'");
    // Taps in quick succession are filtered before doClick, so a double tap does not start two
    // captcha requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'mEtCaptcha'");
    target.mEtCaptcha = finder.castView(view, R.id.et_captcha, "field 'mEtCaptcha'");
    // Confirm gets the same debounced route to onClick, where the fragment tells the two ids
    // apart.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this the fragment holds no view references; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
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
  }
}
