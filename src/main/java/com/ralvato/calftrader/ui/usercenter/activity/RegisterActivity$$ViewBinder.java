/*
 * Connects the register screen's layout views to the activity's fields and sends taps on the
 * send-code and register views to the activity's single onClick method. Both tap paths go through
 * a debouncing listener. Each lookup is required, so bind fails if the layout lacks any of the
 * five ids. unbind nulls the same five fields so the activity no longer holds the views.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class RegisterActivity$$ViewBinder<T extends com.ralvato.calftrader.ui.usercenter.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mEditMobile'");
    target.mEditMobile = finder.castView(view, R.id.edit_mobile, "field 'mEditMobile'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.edit_code, "field 'mEditCode'");
    view = finder.findRequiredView(source, R.id.test_sendCode, "field 'mTestSendCode' and method 'onClick'");
    target.mTestSendCode = finder.castView(view, R.id.test_sendCode, "field 'mTestSendCode'");
    // DebouncingOnClickListener swallows a rapid second tap, so one quick double tap reaches
    // onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_regist, "field 'mTestRegist' and method 'onClick'");
    target.mTestRegist = finder.castView(view, R.id.test_regist, "field 'mTestRegist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override
  public void unbind(T target) {
    target.mEditMobile = null;
    target.mEditCode = null;
    target.mTestSendCode = null;
    target.mTestRegist = null;
    target.titlebar = null;
  }
}
