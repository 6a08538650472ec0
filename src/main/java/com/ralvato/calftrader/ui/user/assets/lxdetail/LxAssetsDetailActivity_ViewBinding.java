/*
 * Connects the Lx asset detail screen's five text fields and its click handler to the layout, and
 * detaches them again. The constructor finds each required view and assigns it to the activity. It
 * then sets a debouncing listener on the voucher, withdraw and recharge views, and each listener
 * forwards to onClick. Those views are kept so unbind can remove the listeners. unbind then nulls
 * every reference and may be called only once.
 */
package com.ralvato.calftrader.ui.user.assets.lxdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class LxAssetsDetailActivity_ViewBinding implements Unbinder {
  private LxAssetsDetailActivity target;

  private View view2131624111;

  private View view2131624110;

  private View view2131624103;

  @UiThread
  public LxAssetsDetailActivity_ViewBinding(LxAssetsDetailActivity target) {
    // When no root is given, the window's decor view is used, so each id is looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxAssetsDetailActivity_ViewBinding(final LxAssetsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView.
    target.mTextCurrentAssets = Utils.findRequiredViewAsType(source, R.id.text_current_assets, "field 'mTextCurrentAssets'", TextView.class);
    target.mTextProfit = Utils.findRequiredViewAsType(source, R.id.text_profit, "field 'mTextProfit'", TextView.class);
    target.mTextCost = Utils.findRequiredViewAsType(source, R.id.text_cost, "field 'mTextCost'", TextView.class);
    target.mTextAvailable = Utils.findRequiredViewAsType(source, R.id.text_available, "field 'mTextAvailable'", TextView.class);
    target.mVoucherNum = Utils.findRequiredViewAsType(source, R.id.text_num_voucher, "field 'mVoucherNum'", TextView.class);
    // The three click views share one onClick, which switches on the view id. Each view is stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_voucher, "method 'onClick'");
    view2131624103 = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier bound click is
    // still being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_withdraw, "method 'onClick'");
    view2131624110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_recharge, "method 'onClick'");
    view2131624111 = view;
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
    LxAssetsDetailActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCurrentAssets = null;
    target.mTextProfit = null;
    target.mTextCost = null;
    target.mTextAvailable = null;
    target.mVoucherNum = null;

    // The listeners capture target, so clearing them stops the views from referencing the
    // activity.
    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
  }
}
