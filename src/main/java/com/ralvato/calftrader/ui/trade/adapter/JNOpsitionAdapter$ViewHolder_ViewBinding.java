/*
 * Wires each view field of the adapter's row holder to its child view in an inflated row, then
 * clears them again. The constructor looks up every id in source and casts it through
 * ButterKnife's Utils, so a missing id or a view of another class fails at bind time rather than
 * later during row binding. unbind drops the target reference before clearing, so a second call
 * throws, and then nulls every field so the holder no longer keeps the row's views.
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

public class JNOpsitionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private JNOpsitionAdapter.ViewHolder target;

  @UiThread
  public JNOpsitionAdapter$ViewHolder_ViewBinding(JNOpsitionAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can clear the same holder's fields later.
    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, when the id is absent from
    // source or the view is not of the given class.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'mTvBuyType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTextBuildPrice = Utils.findRequiredViewAsType(source, R.id.text_build_price, "field 'mTextBuildPrice'", TextView.class);
    target.mTvBuildPrice = Utils.findRequiredViewAsType(source, R.id.tv_build_price, "field 'mTvBuildPrice'", TextView.class);
    target.mTextBreakevenPrice = Utils.findRequiredViewAsType(source, R.id.text_breakeven_price, "field 'mTextBreakevenPrice'", TextView.class);
    target.mTvBreakevenPrice = Utils.findRequiredViewAsType(source, R.id.tv_breakeven_price, "field 'mTvBreakevenPrice'", TextView.class);
    target.mImgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'mImgCoupon'", ImageView.class);
    target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
    target.mTvLossOrProfit = Utils.findRequiredViewAsType(source, R.id.tv_loss_or_profit, "field 'mTvLossOrProfit'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvLoss = Utils.findRequiredViewAsType(source, R.id.tv_loss, "field 'mTvLoss'", TextView.class);
    target.mLayoutLossProfit = Utils.findRequiredViewAsType(source, R.id.layout_loss_profit, "field 'mLayoutLossProfit'", LinearLayout.class);
    target.mTvStay = Utils.findRequiredViewAsType(source, R.id.tv_stay, "field 'mTvStay'", TextView.class);
    target.mCloseOut = Utils.findRequiredViewAsType(source, R.id.close_out, "field 'mCloseOut'", TextView.class);
    target.mImageNight = Utils.findRequiredViewAsType(source, R.id.im_night, "field 'mImageNight'", ImageView.class);
    target.mLLstay = Utils.findRequiredViewAsType(source, R.id.ll_stay, "field 'mLLstay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JNOpsitionAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops holding the holder even
    // though the fields are nulled afterwards.
    this.target = null;

    target.mTvName = null;
    target.mTvBuyType = null;
    target.mTvAmount = null;
    target.mTextBuildPrice = null;
    target.mTvBuildPrice = null;
    target.mTextBreakevenPrice = null;
    target.mTvBreakevenPrice = null;
    target.mImgCoupon = null;
    target.mTvRise = null;
    target.mTvLossOrProfit = null;
    target.mTvProfit = null;
    target.mTvLoss = null;
    target.mLayoutLossProfit = null;
    target.mTvStay = null;
    target.mCloseOut = null;
    target.mImageNight = null;
    target.mLLstay = null;
  }
}
