/*
 * Fills the logo, card text, checkbox and row layout fields of a bank card list row. Each view is
 * found by id as a required view and then cast, and the quoted field name labels any failure.
 * unbind sets all four fields back to null.
 */
package com.ralvato.calftrader.ui.paycenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class BankCardAdapter$ViewHolder$$ViewBinder<T extends BankCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bank_logo, "field 'mBankLogo'");
    target.mBankLogo = finder.castView(view, R.id.bank_logo, "field 'mBankLogo'");
    view = (View) finder.findRequiredView(source, R.id.card_info, "field 'mCardInfo'");
    target.mCardInfo = finder.castView(view, R.id.card_info, "field 'mCardInfo'");
    view = (View) finder.findRequiredView(source, R.id.card_checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.card_checkbox, "field 'mCheckBox'");
    view = (View) finder.findRequiredView(source, R.id.item_bank, "field 'mItem'");
    target.mItem = finder.castView(view, R.id.item_bank, "field 'mItem'");
  }

  /**
   * Clears the four row views the holder had taken from its row.
   */
  @Override public void unbind(T target) {
    target.mBankLogo = null;
    target.mCardInfo = null;
    target.mCheckBox = null;
    target.mItem = null;
  }
}
