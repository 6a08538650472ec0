/*
 * Binds the spacer view and four text fields of an expired-coupon row holder by id, and sets them
 * to null on unbind. Required lookups fail with the quoted field name when an id is absent or
 * belongs to a view of the wrong type.
 */
package com.ralvato.calftrader.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class ZjExpiredCoupoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZjExpiredCoupoAdapter.ViewHolder target;

  @UiThread
  public ZjExpiredCoupoAdapter$ViewHolder_ViewBinding(ZjExpiredCoupoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The spacer is looked up as a plain View, so no cast is checked.
    target.viewzw = Utils.findRequiredView(source, R.id.viewzw, "field 'viewzw'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuanFrom = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvQuanFrom'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvDates'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjExpiredCoupoAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewzw = null;
    target.tvMoney = null;
    target.tvQuanFrom = null;
    target.tvDates = null;
    target.tvText = null;
  }
}
