/*
 * Binds the expert rank screen's list, scroll view, profit icon and header layout into the
 * activity's fields through ButterKnife's Finder, and clears those fields again on unbind.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.AllListView;
import com.ralvato.calftrader.widget.OverScrollView;

public class ExpertRankActivity$$ViewBinder<T extends ExpertRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field when the layout lacks the id, and
    // castView then casts the found view to the field's type.
    target.mListview = ((AllListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mListview'"), R.id.listview, "field 'mListview'"));
    target.mScrollView = ((OverScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'"), R.id.scrollview, "field 'mScrollView'"));
    target.mIvProfitIcon = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_profit_icon, "field 'mIvProfitIcon'"), R.id.iv_profit_icon, "field 'mIvProfitIcon'"));
    target.mRlHead = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead'"), R.id.rl_head, "field 'mRlHead'"));
  }

  @Override
  public void unbind(T target) {
    // Nulling each field on unbind stops the activity from holding view references after
    // unbinding.
    target.mListview = null;
    target.mScrollView = null;
    target.mIvProfitIcon = null;
    target.mRlHead = null;
  }
}
