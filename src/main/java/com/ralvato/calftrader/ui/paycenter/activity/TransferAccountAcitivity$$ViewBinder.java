/*
 * Fills the title bar and tab group fields of the transfer screen from the layout, using a
 * required lookup and then a cast for each. It names the field in any failure, and unbind sets
 * both fields back to null.
 */
package com.ralvato.calftrader.ui.paycenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class TransferAccountAcitivity$$ViewBinder<T extends TransferAccountAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.transferaccount_tabgroup, "field 'mTabGroup'");
    target.mTabGroup = finder.castView(view, R.id.transferaccount_tabgroup, "field 'mTabGroup'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mTabGroup = null;
  }
}
