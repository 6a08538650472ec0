/*
 * Fills the four view fields of a BankCardAdapter.ViewHolder from a row view, and clears them
 * again. The constructor looks up each id in the source view, checks the view's type and assigns
 * it. unbind nulls the same fields and the kept target, so it works once per binding.
 */
package com.ralvato.calftrader.ui.payment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class BankCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.ViewHolder target;

  @UiThread
  public BankCardAdapter$ViewHolder_ViewBinding(BankCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mCardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'mCardInfo'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.card_checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item_bank, "field 'mItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankLogo = null;
    target.mCardInfo = null;
    target.mCheckBox = null;
    target.mItem = null;
  }
}
