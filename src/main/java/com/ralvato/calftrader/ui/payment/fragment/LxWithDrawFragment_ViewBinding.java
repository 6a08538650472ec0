/*
 * Binds the withdrawal fragment's views into its fields and routes taps on confirm and
 * withdraw_add_card through debouncing listeners to its onClick. withdraw_add_card has no field.
 * It is held only so unbind can detach its listener. unbind nulls the fields and throws if called
 * a second time.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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

public class LxWithDrawFragment_ViewBinding implements Unbinder {
  private LxWithDrawFragment target;

  private View viewConfirm;

  private View viewAddCard;

  @UiThread
  public LxWithDrawFragment_ViewBinding(final LxWithDrawFragment target, View source) {
    this.target = target;

    View view;
    target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    // A missing id or a wrong view type throws here, when the binding is created.
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.withdraw_card, "field 'mCardList'", ListView.class);
    target.mLayoutWithdrawStep2 = Utils.findRequiredViewAsType(source, R.id.layout_withdraw_step2, "field 'mLayoutWithdrawStep2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    // Repeat taps that arrive before the listener re-enables itself are dropped, so one quick
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click method is bound for this id, so the error text names just onClick.
    view = Utils.findRequiredView(source, R.id.withdraw_add_card, "method 'onClick'");
    viewAddCard = view;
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
    LxWithDrawFragment target = this.target;
    // A cleared target marks the binding as released, so a repeat unbind fails instead of touching
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawTime = null;
    target.mEtMoney = null;
    target.mCardList = null;
    target.mLayoutWithdrawStep2 = null;
    target.mConfirm = null;

    // Removing the listeners drops the references from these views back to the fragment.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAddCard.setOnClickListener(null);
    viewAddCard = null;
  }
}
