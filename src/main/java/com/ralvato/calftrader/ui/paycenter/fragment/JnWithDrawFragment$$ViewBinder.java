/*
 * Connects the withdraw fragment's fields to the views of its inflated layout. It also routes taps
 * on the confirm button and the add-card view into the fragment's single onClick, which tells them
 * apart by view id. bind fills five fields and sets two click listeners, and unbind nulls the same
 * five fields.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class JnWithDrawFragment$$ViewBinder<T extends JnWithDrawFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description is what that error message names.
    view = finder.findRequiredView(source, R.id.withdraw_time, "field 'mWithdrawTime'");
    target.mWithdrawTime = finder.castView(view, R.id.withdraw_time, "field 'mWithdrawTime'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.withdraw_card, "field 'mCardList'");
    target.mCardList = finder.castView(view, R.id.withdraw_card, "field 'mCardList'");
    view = finder.findRequiredView(source, R.id.layout_withdraw_step2, "field 'mLayoutWithdrawStep2'");
    target.mLayoutWithdrawStep2 = finder.castView(view, R.id.layout_withdraw_step2, "field 'mLayoutWithdrawStep2'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    // A DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // next main-thread post, so a fast double tap on confirm gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The add-card view is bound only for its click, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.withdraw_add_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWithdrawTime = null;
    target.mEtMoney = null;
    target.mCardList = null;
    target.mLayoutWithdrawStep2 = null;
    target.mConfirm = null;
  }
}
