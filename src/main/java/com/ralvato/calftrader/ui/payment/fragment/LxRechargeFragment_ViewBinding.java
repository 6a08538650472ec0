/*
 * Connects LxRechargeFragment to its layout. The constructor finds each required view by id, casts
 * it into the fragment's field, and forwards clicks on the checkbox and the confirm button to the
 * fragment's onClick. unbind may run once: it nulls the four fields and removes both listeners,
 * and a second call throws IllegalStateException.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.FlowLayout;

public class LxRechargeFragment_ViewBinding implements Unbinder {
  private LxRechargeFragment target;

  private View weChatPayView;
  private View confirmView;

  @UiThread
  public LxRechargeFragment_ViewBinding(final LxRechargeFragment target, View source) {
    this.target = target;

    View view;
    // The checkbox is both a field and a click source, so it is also kept in weChatPayView to
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb' and method 'onClick'");
    target.mWeChatPayImCb = Utils.castView(view, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb'", CheckBox.class);
    weChatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing or wrongly typed view throws, naming the field in the message.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_product_select, "field 'mFlowLayout'", FlowLayout.class);
    target.mRechargeTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mRechargeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    // Repeat clicks in quick succession are ignored before the view reaches the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LxRechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeChatPayImCb = null;
    target.mFlowLayout = null;
    target.mRechargeTime = null;
    target.mConfirm = null;

    // Removing the listeners stops clicks from reaching the fragment after its fields are nulled.
    weChatPayView.setOnClickListener(null);
    weChatPayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
