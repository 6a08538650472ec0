/*
 * Fills the four text fields of a voucher row holder by looking each one up by id in the row view,
 * and clears them again on unbind. findRequiredViewAsType fails if an id is missing or belongs to
 * a view of another type, and the quoted field name appears in that failure message.
 */
package com.ralvato.calftrader.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class HgVoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HgVoucherAdapter.ViewHolder target;

  @UiThread
  public HgVoucherAdapter$ViewHolder_ViewBinding(HgVoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuanFrom = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvQuanFrom'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvDates'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HgVoucherAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvQuanFrom = null;
    target.tvDates = null;
    target.tvText = null;
  }
}
