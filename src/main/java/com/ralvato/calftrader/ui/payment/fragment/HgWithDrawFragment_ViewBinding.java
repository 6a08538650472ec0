/*
 * Connects HgWithDrawFragment to its inflated layout with Butterknife: the constructor finds the
 * required error label, stores it in mTextError and sends its debounced clicks to onViewClicked.
 * unbind undoes both and may run only once.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class HgWithDrawFragment_ViewBinding implements Unbinder {
  private HgWithDrawFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View netErrorView;

  @UiThread
  public HgWithDrawFragment_ViewBinding(final HgWithDrawFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.text_net_error, "field 'mTextError' and method 'onViewClicked'");
    target.mTextError = Utils.castView(view, R.id.text_net_error, "field 'mTextError'", TextView.class);
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HgWithDrawFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextError = null;

    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
