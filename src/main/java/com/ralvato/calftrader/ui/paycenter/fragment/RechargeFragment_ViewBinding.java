package com.ralvato.calftrader.ui.paycenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  private View view_we_chat_pay_im_cb;
  private View view_r0;
  private View view_r1;
  private View view_r2;
  private View view_r3;
  private View view_r4;
  private View view_r5;
  private View view_confirm;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb' and method 'onClick'");
    target.mWeChatPayImCb = Utils.castView(view, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb'", CheckBox.class);
    view_we_chat_pay_im_cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r0, "field 'mR0' and method 'onClick'");
    target.mR0 = Utils.castView(view, R.id.r0, "field 'mR0'", RadioButton.class);
    view_r0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r1, "field 'mR1' and method 'onClick'");
    target.mR1 = Utils.castView(view, R.id.r1, "field 'mR1'", RadioButton.class);
    view_r1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r2, "field 'mR2' and method 'onClick'");
    target.mR2 = Utils.castView(view, R.id.r2, "field 'mR2'", RadioButton.class);
    view_r2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r3, "field 'mR3' and method 'onClick'");
    target.mR3 = Utils.castView(view, R.id.r3, "field 'mR3'", RadioButton.class);
    view_r3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r4, "field 'mR4' and method 'onClick'");
    target.mR4 = Utils.castView(view, R.id.r4, "field 'mR4'", RadioButton.class);
    view_r4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r5, "field 'mR5' and method 'onClick'");
    target.mR5 = Utils.castView(view, R.id.r5, "field 'mR5'", RadioButton.class);
    view_r5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view_confirm = view;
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
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeChatPayImCb = null;
    target.mR0 = null;
    target.mR1 = null;
    target.mR2 = null;
    target.mR3 = null;
    target.mR4 = null;
    target.mR5 = null;

    view_we_chat_pay_im_cb.setOnClickListener(null);
    view_we_chat_pay_im_cb = null;
    view_r0.setOnClickListener(null);
    view_r0 = null;
    view_r1.setOnClickListener(null);
    view_r1 = null;
    view_r2.setOnClickListener(null);
    view_r2 = null;
    view_r3.setOnClickListener(null);
    view_r3 = null;
    view_r4.setOnClickListener(null);
    view_r4 = null;
    view_r5.setOnClickListener(null);
    view_r5 = null;
    view_confirm.setOnClickListener(null);
    view_confirm = null;
  }
}
