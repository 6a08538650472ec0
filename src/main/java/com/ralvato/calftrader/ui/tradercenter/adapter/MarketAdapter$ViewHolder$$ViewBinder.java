/*
 * Connects the five display fields and the clickable root layout of a MarketAdapter.ViewHolder to
 * the views with matching ids, and clears them again in unbind. Every lookup is required, so a row
 * missing any of these ids fails at bind time, and the message names the field.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class MarketAdapter$ViewHolder$$ViewBinder<T extends MarketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trade_name, "field 'mTvTradeName'");
    target.mTvTradeName = finder.castView(view, R.id.tv_trade_name, "field 'mTvTradeName'");
    view = finder.findRequiredView(source, R.id.tv_trade_coding, "field 'mTvTradeCoding'");
    target.mTvTradeCoding = finder.castView(view, R.id.tv_trade_coding, "field 'mTvTradeCoding'");
    view = finder.findRequiredView(source, R.id.img_rise, "field 'mImgRise'");
    target.mImgRise = finder.castView(view, R.id.img_rise, "field 'mImgRise'");
    view = finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice'");
    target.mTvNewPrice = finder.castView(view, R.id.tv_new_price, "field 'mTvNewPrice'");
    view = finder.findRequiredView(source, R.id.tv_rise_percent, "field 'mTvRisePercent'");
    target.mTvRisePercent = finder.castView(view, R.id.tv_rise_percent, "field 'mTvRisePercent'");
    // mLayoutMarket is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.layout_market, "field 'mLayoutMarket'");
    target.mLayoutMarket = view;
  }

  /**
   * Sets all six bound fields back to null.
   */
  @Override public void unbind(T target) {
    target.mTvTradeName = null;
    target.mTvTradeCoding = null;
    target.mImgRise = null;
    target.mTvNewPrice = null;
    target.mTvRisePercent = null;
    target.mLayoutMarket = null;
  }
}
