/*
 * Binds HgRechargeFragment's views with Butter Knife. The constructor finds four views in the
 * inflated source by id, stores them in the fragment's fields, and routes clicks on the checkbox
 * and the confirm button to the fragment's onClick. unbind reverses all of this and may run only
 * once.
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

public class HgRechargeFragment_ViewBinding implements Unbinder {
  private HgRechargeFragment target;

  /**
   * Kept so unbind can remove the click listener later; the fragment field alone is cleared.
   */
  private View weChatPayImCbView;

  private View confirmView;

  @UiThread
  public HgRechargeFragment_ViewBinding(final HgRechargeFragment target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb' and method 'onClick'");
    target.mWeChatPayImCb = Utils.castView(view, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb'", CheckBox.class);
    weChatPayImCbView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also fails if the view is not of the given class.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_product_select, "field 'mFlowLayout'", FlowLayout.class);
    target.mRechargeTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mRechargeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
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
    HgRechargeFragment target = this.target;
    // A null target means unbind has already run; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's fields so it holds no views after unbinding.
    target.mWeChatPayImCb = null;
    target.mFlowLayout = null;
    target.mRechargeTime = null;
    target.mConfirm = null;

    // Removing the listeners stops the views from keeping references to the fragment.
    weChatPayImCbView.setOnClickListener(null);
    weChatPayImCbView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
