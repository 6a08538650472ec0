/*
 * Binds each view field of the adapter's row holder to its child in an inflated row layout, and
 * clears those fields again. The constructor looks up every required id under the given root and
 * casts it to the field's widget type. unbind releases the holder and all sixteen references. Each
 * instance serves one holder and can be unbound only once.
 */
package com.ralvato.calftrader.ui.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class HGOpsitionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, and that null is how a second
   * unbind is detected.
   */
  private HGOpsitionAdapter.ViewHolder holder;

  @UiThread
  public HGOpsitionAdapter$ViewHolder_ViewBinding(HGOpsitionAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or holds another widget type. A layout change that drops any of these ids therefore
    // breaks row creation instead of leaving a null field behind.
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    holder.mTvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'mTvBuyType'", TextView.class);
    holder.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    holder.mTextBuildPrice = Utils.findRequiredViewAsType(source, R.id.text_build_price, "field 'mTextBuildPrice'", TextView.class);
    holder.mTvBuildPrice = Utils.findRequiredViewAsType(source, R.id.tv_build_price, "field 'mTvBuildPrice'", TextView.class);
    holder.mTextBreakevenPrice = Utils.findRequiredViewAsType(source, R.id.text_breakeven_price, "field 'mTextBreakevenPrice'", TextView.class);
    holder.mTvBreakevenPrice = Utils.findRequiredViewAsType(source, R.id.tv_breakeven_price, "field 'mTvBreakevenPrice'", TextView.class);
    holder.mImgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'mImgCoupon'", ImageView.class);
    holder.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
    holder.mTvLossOrProfit = Utils.findRequiredViewAsType(source, R.id.tv_loss_or_profit, "field 'mTvLossOrProfit'", TextView.class);
    holder.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    holder.mTvLoss = Utils.findRequiredViewAsType(source, R.id.tv_loss, "field 'mTvLoss'", TextView.class);
    holder.mLayoutLossProfit = Utils.findRequiredViewAsType(source, R.id.layout_loss_profit, "field 'mLayoutLossProfit'", LinearLayout.class);
    holder.mTvStay = Utils.findRequiredViewAsType(source, R.id.tv_stay, "field 'mTvStay'", TextView.class);
    holder.mCloseOut = Utils.findRequiredViewAsType(source, R.id.close_out, "field 'mCloseOut'", TextView.class);
    holder.mImageNight = Utils.findRequiredViewAsType(source, R.id.im_night, "field 'mImageNight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the member into a local first, so the member can be cleared before the holder's
    // fields are nulled through the local.
    HGOpsitionAdapter.ViewHolder holder = this.holder;
    // A repeated call finds the member already null and throws instead of passing silently.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvName = null;
    holder.mTvBuyType = null;
    holder.mTvAmount = null;
    holder.mTextBuildPrice = null;
    holder.mTvBuildPrice = null;
    holder.mTextBreakevenPrice = null;
    holder.mTvBreakevenPrice = null;
    holder.mImgCoupon = null;
    holder.mTvRise = null;
    holder.mTvLossOrProfit = null;
    holder.mTvProfit = null;
    holder.mTvLoss = null;
    holder.mLayoutLossProfit = null;
    holder.mTvStay = null;
    holder.mCloseOut = null;
    holder.mImageNight = null;
  }
}
