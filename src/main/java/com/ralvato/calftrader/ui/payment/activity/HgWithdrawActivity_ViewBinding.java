/*
 * Butter Knife binding for HgWithdrawActivity that fills mTextError and sends its clicks,
 * debounced, to onViewClicked so the bind info can be reloaded. The view is kept in errorClickView
 * so unbind can remove the listener along with nulling the field.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class HgWithdrawActivity_ViewBinding implements Unbinder {
  private HgWithdrawActivity target;

  private View errorClickView;

  @UiThread
  public HgWithdrawActivity_ViewBinding(HgWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HgWithdrawActivity_ViewBinding(final HgWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks text_net_error, and castView throws if it is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.text_net_error, "field 'mTextError' and method 'onViewClicked'");
    target.mTextError = Utils.castView(view, R.id.text_net_error, "field 'mTextError'", TextView.class);
    errorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HgWithdrawActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextError = null;

    // Detaching the listener stops the view from holding a reference to the released activity.
    errorClickView.setOnClickListener(null);
    errorClickView = null;
  }
}
