/*
 * Connects each field of a JNTradeAdapter.ViewHolder to the view with the matching id under a
 * row's root view, and later clears those fields again. bind looks up each view by id through the
 * ButterKnife finder and casts it to the field's type. unbind sets the same sixteen fields back to
 * null. The description string passed with every lookup names the field, so a missing or wrongly
 * typed view is reported against that field.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

/**
 * Typed to any JNTradeAdapter.ViewHolder so that one binder can assign the package-visible fields
 * declared there.
 */
public class JNTradeAdapter$ViewHolder$$ViewBinder<T extends JNTradeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind by the holder's constructor. The single view
   * local is reused for every lookup, and each lookup is immediately followed by the cast into its
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null: a row layout without this id fails here, at bind
    // time, instead of later in getView.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_buy_type, "field 'mTvBuyType'");
    target.mTvBuyType = finder.castView(view, R.id.tv_buy_type, "field 'mTvBuyType'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.img_coupon, "field 'mImgCoupon'");
    target.mImgCoupon = finder.castView(view, R.id.img_coupon, "field 'mImgCoupon'");
    view = finder.findRequiredView(source, R.id.img_enter, "field 'mImgEnter'");
    target.mImgEnter = finder.castView(view, R.id.img_enter, "field 'mImgEnter'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
    target.mTvProfit = finder.castView(view, R.id.tv_profit, "field 'mTvProfit'");
    view = finder.findRequiredView(source, R.id.tv_build_price, "field 'mTvBuildPrice'");
    target.mTvBuildPrice = finder.castView(view, R.id.tv_build_price, "field 'mTvBuildPrice'");
    view = finder.findRequiredView(source, R.id.tv_build_cost, "field 'mTvBuildCost'");
    target.mTvBuildCost = finder.castView(view, R.id.tv_build_cost, "field 'mTvBuildCost'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_build_time, "field 'mTvBuildTime'");
    target.mTvBuildTime = finder.castView(view, R.id.tv_build_time, "field 'mTvBuildTime'");
    view = finder.findRequiredView(source, R.id.tv_close_price, "field 'mTvClosePrice'");
    target.mTvClosePrice = finder.castView(view, R.id.tv_close_price, "field 'mTvClosePrice'");
    view = finder.findRequiredView(source, R.id.tv_poundage, "field 'mTvPoundage'");
    target.mTvPoundage = finder.castView(view, R.id.tv_poundage, "field 'mTvPoundage'");
    view = finder.findRequiredView(source, R.id.tv_close_type, "field 'mTvCloseType'");
    target.mTvCloseType = finder.castView(view, R.id.tv_close_type, "field 'mTvCloseType'");
    view = finder.findRequiredView(source, R.id.tv_close_time, "field 'mTvCloseTime'");
    target.mTvCloseTime = finder.castView(view, R.id.tv_close_time, "field 'mTvCloseTime'");
    // mLayoutDetails is the panel that getView shows or hides for each row, so it has to be bound
    // like the text fields.
    view = finder.findRequiredView(source, R.id.layout_details, "field 'mLayoutDetails'");
    target.mLayoutDetails = finder.castView(view, R.id.layout_details, "field 'mLayoutDetails'");
  }

  /**
   * Fields are nulled in the same order they were bound. Afterwards the holder keeps no references
   * to the row's views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvName = null;
    target.mTvBuyType = null;
    target.mTvAmount = null;
    target.mImgCoupon = null;
    target.mImgEnter = null;
    target.mTvProfit = null;
    target.mTvBuildPrice = null;
    target.mTvBuildCost = null;
    target.mTvPayType = null;
    target.mTvBuildTime = null;
    target.mTvClosePrice = null;
    target.mTvPoundage = null;
    target.mTvCloseType = null;
    target.mTvCloseTime = null;
    target.mLayoutDetails = null;
  }
}
