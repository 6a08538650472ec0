/*
 * Binds the InvestFragment view with id radiogroup to its mRadiogroup field through ButterKnife. A
 * missing view is reported with the field name. unbind clears the field so the fragment no longer
 * holds the view.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class InvestFragment$$ViewBinder<T extends InvestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'mRadiogroup'");
    target.mRadiogroup = finder.castView(view, R.id.radiogroup, "field 'mRadiogroup'");
  }

  @Override public void unbind(T target) {
    target.mRadiogroup = null;
  }
}
