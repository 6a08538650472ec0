/*
 * Looks up the fifteen views an OpsitionDetailsAdapter row holder needs, stores each on the
 * holder, and clears them again on unbind. ButterKnife.bind, called from the holder's constructor,
 * finds this class by its name and runs bind with the row view as source; the Finder decides how
 * ids are looked up in that source. Each lookup pairs an id with the field it fills, so a new
 * holder field needs a matching pair here and a null assignment in unbind.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class OpsitionDetailsAdapter$ViewHolder$$ViewBinder<T extends OpsitionDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from the source, and castView throws when the
   * view is not of the field's type; the quoted text names the field in those messages. So every
   * id below must exist in the row layout, and a failure stops binding at that field, leaving the
   * fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_buy_type, "field 'mTvBuyType'");
    target.mTvBuyType = finder.castView(view, R.id.tv_buy_type, "field 'mTvBuyType'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.text_build_price, "field 'mTextBuildPrice'");
    target.mTextBuildPrice = finder.castView(view, R.id.text_build_price, "field 'mTextBuildPrice'");
    view = finder.findRequiredView(source, R.id.tv_build_price, "field 'mTvBuildPrice'");
    target.mTvBuildPrice = finder.castView(view, R.id.tv_build_price, "field 'mTvBuildPrice'");
    view = finder.findRequiredView(source, R.id.text_new_price, "field 'mTextNewPrice'");
    target.mTextNewPrice = finder.castView(view, R.id.text_new_price, "field 'mTextNewPrice'");
    view = finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice'");
    target.mTvNewPrice = finder.castView(view, R.id.tv_new_price, "field 'mTvNewPrice'");
    view = finder.findRequiredView(source, R.id.img_coupon, "field 'mImgCoupon'");
    target.mImgCoupon = finder.castView(view, R.id.img_coupon, "field 'mImgCoupon'");
    view = finder.findRequiredView(source, R.id.tv_rise, "field 'mTvRise'");
    target.mTvRise = finder.castView(view, R.id.tv_rise, "field 'mTvRise'");
    view = finder.findRequiredView(source, R.id.tv_loss_or_profit, "field 'mTvLossOrProfit'");
    target.mTvLossOrProfit = finder.castView(view, R.id.tv_loss_or_profit, "field 'mTvLossOrProfit'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
    target.mTvProfit = finder.castView(view, R.id.tv_profit, "field 'mTvProfit'");
    view = finder.findRequiredView(source, R.id.tv_loss, "field 'mTvLoss'");
    target.mTvLoss = finder.castView(view, R.id.tv_loss, "field 'mTvLoss'");
    view = finder.findRequiredView(source, R.id.layout_loss_profit, "field 'mLayoutLossProfit'");
    target.mLayoutLossProfit = finder.castView(view, R.id.layout_loss_profit, "field 'mLayoutLossProfit'");
    view = finder.findRequiredView(source, R.id.tv_stay, "field 'mTvStay'");
    target.mTvStay = finder.castView(view, R.id.tv_stay, "field 'mTvStay'");
    view = finder.findRequiredView(source, R.id.close_out, "field 'mCloseOut'");
    target.mCloseOut = finder.castView(view, R.id.close_out, "field 'mCloseOut'");
  }

  /**
   * Nulls each field set in bind so the holder stops referring to the row's views; any adapter
   * code reading a field would then throw until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvBuyType = null;
    target.mTvAmount = null;
    target.mTextBuildPrice = null;
    target.mTvBuildPrice = null;
    target.mTextNewPrice = null;
    target.mTvNewPrice = null;
    target.mImgCoupon = null;
    target.mTvRise = null;
    target.mTvLossOrProfit = null;
    target.mTvProfit = null;
    target.mTvLoss = null;
    target.mLayoutLossProfit = null;
    target.mTvStay = null;
    target.mCloseOut = null;
  }
}
