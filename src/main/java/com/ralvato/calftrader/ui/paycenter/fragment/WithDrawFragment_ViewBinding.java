package com.ralvato.calftrader.ui.paycenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class WithDrawFragment_ViewBinding implements Unbinder {
  private WithDrawFragment target;

  private View view_tv_province;
  private View view_tv_city;
  private View view_bind;

  @UiThread
  public WithDrawFragment_ViewBinding(final WithDrawFragment target, View source) {
    this.target = target;

    View view;
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'mEtCardNo'", EditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'mTvProvince' and method 'onClick'");
    target.mTvProvince = Utils.castView(view, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    view_tv_province = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view_tv_city = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtBranch = Utils.findRequiredViewAsType(source, R.id.et_branch, "field 'mEtBranch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind, "method 'onClick'");
    view_bind = view;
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
    WithDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCardNo = null;
    target.mEtBank = null;
    target.mEtAccount = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mEtBranch = null;

    view_tv_province.setOnClickListener(null);
    view_tv_province = null;
    view_tv_city.setOnClickListener(null);
    view_tv_city = null;
    view_bind.setOnClickListener(null);
    view_bind = null;
  }
}
