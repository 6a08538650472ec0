/*
 * Connects JnRechargeFragment to its layout. bind looks up each view by id under source and stores
 * eight of them in the fragment's fields: the checkbox, six radio buttons and the time label. It
 * also routes clicks from eight views to the fragment's single onClick, which tells them apart by
 * view id. unbind clears the same eight fields that bind assigned.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class JnRechargeFragment$$ViewBinder<T extends JnRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error, so a view removed from the layout fails here rather than
    // later as a null field.
    view = finder.findRequiredView(source, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb' and method 'onClick'");
    target.mWeChatPayImCb = finder.castView(view, R.id.we_chat_pay_im_cb, "field 'mWeChatPayImCb'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The time label gets no listener, matching onClick, which has no case for withdraw_time.
    target.mRechargeTime = finder.castView((View) finder.findRequiredView(source, R.id.withdraw_time, "field 'mRechargeTime'"), R.id.withdraw_time, "field 'mRechargeTime'");
    // The confirm button is looked up only so its listener can be attached; no field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the eight fields so the fragment stops holding its views; the listeners set in bind stay
   * on the views.
   */
  @Override
  public void unbind(T target) {
    target.mWeChatPayImCb = null;
    target.mR0 = null;
    target.mR1 = null;
    target.mR2 = null;
    target.mR3 = null;
    target.mR4 = null;
    target.mR5 = null;
    target.mRechargeTime = null;
  }
}
