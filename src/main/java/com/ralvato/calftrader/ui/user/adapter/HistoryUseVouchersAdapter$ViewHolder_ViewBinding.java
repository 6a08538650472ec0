/*
 * Binds the spacer view and three text fields of a used-voucher row holder by id, and clears them
 * on unbind. tvName is looked up from tv_quan_from and tvTiem from tv_dates, so the field names do
 * not match the ids.
 */
package com.ralvato.calftrader.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class HistoryUseVouchersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryUseVouchersAdapter.ViewHolder target;

  @UiThread
  public HistoryUseVouchersAdapter$ViewHolder_ViewBinding(HistoryUseVouchersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // viewzw is looked up as a plain View, so its type is not checked.
    target.viewzw = Utils.findRequiredView(source, R.id.viewzw, "field 'viewzw'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvName'", TextView.class);
    target.tvTiem = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvTiem'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryUseVouchersAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewzw = null;
    target.tvName = null;
    target.tvTiem = null;
    target.tvMoney = null;
  }
}
