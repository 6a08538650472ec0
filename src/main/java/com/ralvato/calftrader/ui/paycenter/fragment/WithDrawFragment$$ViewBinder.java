/*
 * Looks up each bound view of a WithDrawFragment in the given source and stores it in the matching
 * package-visible field. It also routes clicks on the province, city and bind views to the
 * fragment's single onClick. unbind clears the same six fields so the fragment holds no view
 * references after teardown.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class WithDrawFragment$$ViewBinder<T extends WithDrawFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every one of
    // these ids must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.et_cardNo, "field 'mEtCardNo'");
    target.mEtCardNo = finder.castView(view, R.id.et_cardNo, "field 'mEtCardNo'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'mEtBank'");
    target.mEtBank = finder.castView(view, R.id.et_bank, "field 'mEtBank'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince' and method 'onClick'");
    target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
    // DebouncingOnClickListener filters taps that land in quick succession before calling doClick,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_branch, "field 'mEtBranch'");
    target.mEtBranch = finder.castView(view, R.id.et_branch, "field 'mEtBranch'");
    // The bind button has no field; only its click listener is attached, and onClick tells it
    // apart by id.
    view = finder.findRequiredView(source, R.id.bind, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtCardNo = null;
    target.mEtBank = null;
    target.mEtAccount = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mEtBranch = null;
  }
}
