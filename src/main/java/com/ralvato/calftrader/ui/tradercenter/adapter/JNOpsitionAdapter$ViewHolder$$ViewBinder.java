/*
 * Binds each view field of the adapter's row holder to its view in an inflated row and clears
 * those fields again. bind works through the row one field at a time: the finder looks up the id
 * inside the source view, then casts the result to the field's declared type, and the quoted field
 * name is the text used if either step fails. unbind sets the same fifteen fields back to null.
 * ButterKnife.bind in the holder's constructor is what runs bind for each new row.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

/**
 * The type bound T is the adapter's row holder, so every field written below must stay visible to
 * this package and keep the type it is cast to here.
 */
public class JNOpsitionAdapter$ViewHolder$$ViewBinder<T extends JNOpsitionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each pair of lines must stay together: the find
        // stores into view and the cast right after reads it.
        View view;
        // findRequiredView treats a missing id as an error rather than leaving the field null, so
        // each id here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.<TextView>castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_buy_type, "field 'mTvBuyType'");
        target.mTvBuyType = finder.<TextView>castView(view, R.id.tv_buy_type, "field 'mTvBuyType'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
        target.mTvAmount = finder.<TextView>castView(view, R.id.tv_amount, "field 'mTvAmount'");
        view = finder.findRequiredView(source, R.id.text_build_price, "field 'mTextBuildPrice'");
        target.mTextBuildPrice = finder.<TextView>castView(view, R.id.text_build_price, "field 'mTextBuildPrice'");
        view = finder.findRequiredView(source, R.id.tv_build_price, "field 'mTvBuildPrice'");
        target.mTvBuildPrice = finder.<TextView>castView(view, R.id.tv_build_price, "field 'mTvBuildPrice'");
        view = finder.findRequiredView(source, R.id.text_new_price, "field 'mTextNewPrice'");
        target.mTextNewPrice = finder.<TextView>castView(view, R.id.text_new_price, "field 'mTextNewPrice'");
        view = finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice'");
        target.mTvNewPrice = finder.<TextView>castView(view, R.id.tv_new_price, "field 'mTvNewPrice'");
        // This is the only field cast to ImageView; changing the view type in the layout without
        // changing the field type makes this cast fail.
        view = finder.findRequiredView(source, R.id.img_coupon, "field 'mImgCoupon'");
        target.mImgCoupon = finder.<ImageView>castView(view, R.id.img_coupon, "field 'mImgCoupon'");
        view = finder.findRequiredView(source, R.id.tv_rise, "field 'mTvRise'");
        target.mTvRise = finder.<TextView>castView(view, R.id.tv_rise, "field 'mTvRise'");
        view = finder.findRequiredView(source, R.id.tv_loss_or_profit, "field 'mTvLossOrProfit'");
        target.mTvLossOrProfit = finder.<TextView>castView(view, R.id.tv_loss_or_profit, "field 'mTvLossOrProfit'");
        view = finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
        target.mTvProfit = finder.<TextView>castView(view, R.id.tv_profit, "field 'mTvProfit'");
        view = finder.findRequiredView(source, R.id.tv_loss, "field 'mTvLoss'");
        target.mTvLoss = finder.<TextView>castView(view, R.id.tv_loss, "field 'mTvLoss'");
        // The stop settings row is bound as a LinearLayout because the adapter shows and hides it
        // as a whole, not its two inner texts.
        view = finder.findRequiredView(source, R.id.layout_loss_profit, "field 'mLayoutLossProfit'");
        target.mLayoutLossProfit = finder.<LinearLayout>castView(view, R.id.layout_loss_profit, "field 'mLayoutLossProfit'");
        view = finder.findRequiredView(source, R.id.tv_stay, "field 'mTvStay'");
        target.mTvStay = finder.<TextView>castView(view, R.id.tv_stay, "field 'mTvStay'");
        // The close-out button is cast to TextView, so the layout may use any TextView subclass
        // for it.
        view = finder.findRequiredView(source, R.id.close_out, "field 'mCloseOut'");
        target.mCloseOut = finder.<TextView>castView(view, R.id.close_out, "field 'mCloseOut'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them, so after this the holder keeps no
        // reference to the row's views.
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
