/*
 * Connects AssetsDetailActivity's five TextView fields to views found by id and sends clicks on
 * the voucher, withdraw and recharge views to the activity's single onClick, then clears those
 * fields on unbind. findRequiredView fails when an id is missing from the inflated layout, and the
 * quoted description names the field or method in that error. The debouncing listeners drop rapid
 * repeat taps, and unbind leaves the listeners attached.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class AssetsDetailActivity$$ViewBinder<T extends com.ralvato.calftrader.ui.usercenter.activity.AssetsDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks that the found view is a TextView and reports the same field description if
    // it is not.
    target.mTextCurrentAssets = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_current_assets, "field 'mTextCurrentAssets'"), R.id.text_current_assets, "field 'mTextCurrentAssets'");
    target.mTextProfit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_profit, "field 'mTextProfit'"), R.id.text_profit, "field 'mTextProfit'");
    target.mTextCost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_cost, "field 'mTextCost'"), R.id.text_cost, "field 'mTextCost'");
    target.mTextAvailable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_available, "field 'mTextAvailable'"), R.id.text_available, "field 'mTextAvailable'");
    target.mVoucherNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_num_voucher, "field 'mVoucherNum'"), R.id.text_num_voucher, "field 'mVoucherNum'");
    // One local is reused for each click target, since only its listener is needed after lookup.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_voucher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three targets share onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rel_withdraw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rel_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after unbind.
    target.mTextCurrentAssets = null;
    target.mTextProfit = null;
    target.mTextCost = null;
    target.mTextAvailable = null;
    target.mVoucherNum = null;
  }
}
