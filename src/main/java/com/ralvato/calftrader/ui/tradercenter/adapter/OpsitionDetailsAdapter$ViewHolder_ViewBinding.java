package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class OpsitionDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpsitionDetailsAdapter.ViewHolder target;

  @UiThread
  public OpsitionDetailsAdapter$ViewHolder_ViewBinding(OpsitionDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'mTvBuyType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTextBuildPrice = Utils.findRequiredViewAsType(source, R.id.text_build_price, "field 'mTextBuildPrice'", TextView.class);
    target.mTvBuildPrice = Utils.findRequiredViewAsType(source, R.id.tv_build_price, "field 'mTvBuildPrice'", TextView.class);
    target.mTextNewPrice = Utils.findRequiredViewAsType(source, R.id.text_new_price, "field 'mTextNewPrice'", TextView.class);
    target.mTvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'mTvNewPrice'", TextView.class);
    target.mImgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'mImgCoupon'", ImageView.class);
    target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
    target.mTvLossOrProfit = Utils.findRequiredViewAsType(source, R.id.tv_loss_or_profit, "field 'mTvLossOrProfit'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvLoss = Utils.findRequiredViewAsType(source, R.id.tv_loss, "field 'mTvLoss'", TextView.class);
    target.mLayoutLossProfit = Utils.findRequiredViewAsType(source, R.id.layout_loss_profit, "field 'mLayoutLossProfit'", LinearLayout.class);
    target.mTvStay = Utils.findRequiredViewAsType(source, R.id.tv_stay, "field 'mTvStay'", TextView.class);
    target.mCloseOut = Utils.findRequiredViewAsType(source, R.id.close_out, "field 'mCloseOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpsitionDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
