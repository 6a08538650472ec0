package com.ralvato.calftrader.ui.paycenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class JnWithDrawFragment_ViewBinding implements Unbinder {
  private JnWithDrawFragment target;

  private View view_confirm;
  private View view_withdraw_add_card;

  @UiThread
  public JnWithDrawFragment_ViewBinding(final JnWithDrawFragment target, View source) {
    this.target = target;

    View view;
    target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.withdraw_card, "field 'mCardList'", ListView.class);
    target.mLayoutWithdrawStep2 = Utils.findRequiredViewAsType(source, R.id.layout_withdraw_step2, "field 'mLayoutWithdrawStep2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    view_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_add_card, "method 'onClick'");
    view_withdraw_add_card = view;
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
    JnWithDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawTime = null;
    target.mEtMoney = null;
    target.mCardList = null;
    target.mLayoutWithdrawStep2 = null;
    target.mConfirm = null;

    view_confirm.setOnClickListener(null);
    view_confirm = null;
    view_withdraw_add_card.setOnClickListener(null);
    view_withdraw_add_card = null;
  }
}
