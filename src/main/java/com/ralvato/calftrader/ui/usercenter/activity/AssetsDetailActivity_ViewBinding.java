/*
 * Butter Knife binding for AssetsDetailActivity: it looks up five TextViews and three clickable
 * views in the activity's window and routes all three clicks to the activity's onClick. The
 * constructor must run after the layout is set, because each lookup is required and fails if the
 * view is absent. unbind reverses the work: it clears the activity's view fields and detaches the
 * listeners. It may be called only once.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class AssetsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AssetsDetailActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view_ll_voucher;
  private View view_rel_withdraw;
  private View view_rel_recharge;

  @UiThread
  public AssetsDetailActivity_ViewBinding(AssetsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsDetailActivity_ViewBinding(final AssetsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or is not a TextView; the quoted text names
    // the field in that error.
    target.mTextCurrentAssets = Utils.findRequiredViewAsType(source, R.id.text_current_assets, "field 'mTextCurrentAssets'", TextView.class);
    target.mTextProfit = Utils.findRequiredViewAsType(source, R.id.text_profit, "field 'mTextProfit'", TextView.class);
    target.mTextCost = Utils.findRequiredViewAsType(source, R.id.text_cost, "field 'mTextCost'", TextView.class);
    target.mTextAvailable = Utils.findRequiredViewAsType(source, R.id.text_available, "field 'mTextAvailable'", TextView.class);
    target.mVoucherNum = Utils.findRequiredViewAsType(source, R.id.text_num_voucher, "field 'mVoucherNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voucher, "method 'onClick'");
    view_ll_voucher = view;
    // The debouncing listener ignores a repeated tap that arrives before the first one is handled;
    // all three views share the same onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_withdraw, "method 'onClick'");
    view_rel_withdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_recharge, "method 'onClick'");
    view_rel_recharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCurrentAssets = null;
    target.mTextProfit = null;
    target.mTextCost = null;
    target.mTextAvailable = null;
    target.mVoucherNum = null;

    view_ll_voucher.setOnClickListener(null);
    view_ll_voucher = null;
    view_rel_withdraw.setOnClickListener(null);
    view_rel_withdraw = null;
    view_rel_recharge.setOnClickListener(null);
    view_rel_recharge = null;
  }
}
