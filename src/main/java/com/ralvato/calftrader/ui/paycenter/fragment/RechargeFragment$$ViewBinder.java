/*
 * Binds the recharge fragment's checkbox and its six radio buttons r0 to r5. It routes their
 * clicks, plus the confirm button's, into the fragment's one onClick, which switches on the view
 * id. Each listener passes along the clicked view so that id is available. unbind nulls the seven
 * fields, and confirm is bound for its click alone, with no field.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The checkbox is kept both as a field and as a click source.
    view = finder.findRequiredView(source, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb' and method 'onClick'");
    target.mWeChatPayImCb = finder.castView(view, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each radio button gets its own listener, but all of them call the same onClick, which maps
    // r0 to r5 onto option indexes 0 to 5.
    view = finder.findRequiredView(source, R.id.r0, "field 'mR0' and method 'onClick'");
    target.mR0 = finder.castView(view, R.id.r0, "field 'mR0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.r1, "field 'mR1' and method 'onClick'");
    target.mR1 = finder.castView(view, R.id.r1, "field 'mR1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.r2, "field 'mR2' and method 'onClick'");
    target.mR2 = finder.castView(view, R.id.r2, "field 'mR2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.r3, "field 'mR3' and method 'onClick'");
    target.mR3 = finder.castView(view, R.id.r3, "field 'mR3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.r4, "field 'mR4' and method 'onClick'");
    target.mR4 = finder.castView(view, R.id.r4, "field 'mR4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.r5, "field 'mR5' and method 'onClick'");
    target.mR5 = finder.castView(view, R.id.r5, "field 'mR5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Confirm has no field, so only its listener is set and unbind leaves nothing for it.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the fields; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mWeChatPayImCb = null;
    target.mR0 = null;
    target.mR1 = null;
    target.mR2 = null;
    target.mR3 = null;
    target.mR4 = null;
    target.mR5 = null;
  }
}
