/*
 * Connects the fields of ZjHistoryUseCoupoAdapter.ViewHolder to views in a row. The constructor
 * looks up four views by id and assigns them to the target. unbind clears those fields and the
 * stored target, so it can succeed only once; a second call throws.
 */
package com.ralvato.calftrader.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class ZjHistoryUseCoupoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZjHistoryUseCoupoAdapter.ViewHolder target;

  @UiThread
  public ZjHistoryUseCoupoAdapter$ViewHolder_ViewBinding(ZjHistoryUseCoupoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the source view, so
    // a layout without one of these ids fails at bind time.
    target.viewzw = Utils.findRequiredView(source, R.id.viewzw, "field 'viewzw'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuanFrom = Utils.findRequiredViewAsType(source, R.id.tv_quan_from, "field 'tvQuanFrom'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'tvDates'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjHistoryUseCoupoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewzw = null;
    target.tvMoney = null;
    target.tvQuanFrom = null;
    target.tvDates = null;
  }
}
