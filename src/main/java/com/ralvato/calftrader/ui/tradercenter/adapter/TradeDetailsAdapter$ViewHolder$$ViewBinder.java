/*
 * Looks up the sixteen views of a TradeDetailsAdapter row holder, casts each to its field's type
 * and stores it on the holder; unbind sets the same sixteen fields back to null. ButterKnife.bind
 * in the holder's constructor finds this class by its name and calls bind with the inflated row as
 * source. Lookups run in field order. The first missing id or wrong view type throws, leaving the
 * fields after it unset.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class TradeDetailsAdapter$ViewHolder$$ViewBinder<T extends TradeDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only label the field in the exception that findRequiredView or castView
   * throws. Every id listed must exist in the row layout, including the image and container views
   * such as img_enter and layout_details.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // layout_details is cast to the holder's LinearLayout field, so the layout must give that id a
    // LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.layout_details, "field 'mLayoutDetails'");
    target.mLayoutDetails = finder.castView(view, R.id.layout_details, "field 'mLayoutDetails'");
  }

  /**
   * Mirrors bind field for field; afterwards the holder refers to no views until it is bound
   * again.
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
