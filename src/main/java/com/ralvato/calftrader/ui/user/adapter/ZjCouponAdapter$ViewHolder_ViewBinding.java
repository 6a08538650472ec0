/*
 * Binds the spacer view and four text fields of a coupon row holder by id, then clears each one on
 * unbind so the holder drops its view references. Each required lookup fails with the quoted field
 * name if its id is missing from the row.
 */
package com.ralvato.calftrader.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class ZjCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZjCouponAdapter.ViewHolder target;

  @UiThread
  public ZjCouponAdapter$ViewHolder_ViewBinding(ZjCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // v_viewSeat is looked up as a plain View, with no type check.
    target.viewSeat = Utils.findRequiredView(source, R.id.v_viewSeat, "field 'viewSeat'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuanFrom = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvQuanFrom'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvDates'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjCouponAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSeat = null;
    target.tvMoney = null;
    target.tvQuanFrom = null;
    target.tvDates = null;
    target.tvText = null;
  }
}
