/*
 * Binds NameSettingActivity's EditText field by id and sends clicks on the modify button to its
 * onClick through a debouncing listener, and unbind clears only the field. A missing id makes
 * findRequiredView fail with the quoted description.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class NameSettingActivity$$ViewBinder<T extends com.ralvato.calftrader.ui.usercenter.activity.NameSettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.editText, "field 'mEditText'"), R.id.editText, "field 'mEditText'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_name_modify, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEditText = null;
  }
}
