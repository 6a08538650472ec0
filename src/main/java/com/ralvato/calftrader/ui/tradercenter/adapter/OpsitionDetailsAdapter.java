/*
 * Fills the rows of a list of open positions, one row per DataBean, and works out each row's
 * floating profit or loss against one current price held by the adapter. A caller sets the data,
 * the current price and a listener, then has to refresh the list itself, because none of the
 * setters calls notifyDataSetChanged. getView reuses rows through a holder kept in the row view's
 * tag. It also stores the row position in the tags of the clickable views, so click handlers look
 * the bean up again in the current list and pass it to the listener. The listener must be set
 * before any of those views is clicked.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnCloseOutListener;
import com.ralvato.calftrader.ui.tradercenter.bean.OpsitionDetails;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.List;

public class OpsitionDetailsAdapter extends BaseAdapter {
    /**
     * Null until setData runs; getCount then reports 0, but getItem and getView index into the
     * list directly.
     */
    private List<OpsitionDetails.DataBean> dataList;
    private OnCloseOutListener closeOutListener;
    /**
     * One price shared by every row, used both in the profit/loss product and in the new-price
     * field; it stays 0 until setNewPrice is called.
     */
    private int newPrice;


    /**
     * Only stores the value; rows show the new price the next time the list rebinds them.
     */
    public void setNewPrice(int newPrice) {
        this.newPrice = newPrice;
    }

    public void setCloseOutListener(OnCloseOutListener closeOutListener) {
        this.closeOutListener = closeOutListener;
    }

    /**
     * Stores the caller's list reference, so later changes to that list reach getView and the
     * click handlers without another call here.
     */
    public void setData(List<OpsitionDetails.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to whatever bean sits at that index at
        // the time.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means nothing to recycle: inflate the row with no parent, bind a fresh
        // holder and keep it in the tag so later recycled views skip the lookups.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.item_opsition_details, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        OpsitionDetails.DataBean dataBean = dataList.get(position);
        // Every row shows the same fixed name, whatever the bean holds.
        viewHolder.mTvName.setText("广贵银");
        // Only the exact string "0" hides the coupon image; any other value, null included, shows
        // it. INVISIBLE keeps the image's space in the row.
        if ("0".equals(dataBean.getCouponFlag())) {
            viewHolder.mImgCoupon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mImgCoupon.setVisibility(View.VISIBLE);

        }
        // The position goes in the tag because the click handler runs later; a recycled view gets
        // its tag and listener replaced on every bind, so a click always resolves to the row last
        // bound.
        viewHolder.mCloseOut.setTag(position);
        viewHolder.mCloseOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpsitionDetails.DataBean databean = dataList.get((Integer) view.getTag());
                closeOutListener.onCloseOut(databean);
            }
        });

        // Only "2" takes the buy-rise branch; every other value, null included, is treated as
        // buy-fall.
        if ("2".equals(dataBean.getBuyDirection())) {
            viewHolder.mTvBuyType.setText("买涨");
            viewHolder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            viewHolder.mTvBuyType.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_rise));
            viewHolder.mTvAmount.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_rise_side));
            // For a rise position, a buy price at or above the current price is a loss. Example:
            // buy 3800, current 3790, weight 1, count 2 gives (3790 - 3800) * 1 * 2 = -20, shown
            // green with its own minus sign. Equal prices also land here and show zero with no
            // plus sign.
            if (NumberUtils.getDouble(dataBean.getBuyPrice()) >= newPrice) {
                //浮亏
                viewHolder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
                viewHolder.mTvRise.setText(NumberUtils.getFloatStr2((newPrice - NumberUtils.getDouble
                        (dataBean.getBuyPrice())) * NumberUtils.getDouble(dataBean.getWeight()) *
                        NumberUtils.getDouble(dataBean.getCount())));
            } else {
                //盈利
                viewHolder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
                // The difference is positive here, so a plus sign is added in front. Example: buy
                // 3790, current 3800, weight 1, count 2 gives +20 in red.
                viewHolder.mTvRise.setText("+" + NumberUtils.getFloatStr2((newPrice - NumberUtils.getDouble
                        (dataBean.getBuyPrice())) * NumberUtils.getDouble(dataBean.getWeight()) * NumberUtils
                        .getDouble(dataBean.getCount())));

            }
        } else {
            viewHolder.mTvBuyType.setText("买跌");
            viewHolder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
            viewHolder.mTvBuyType.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_fall));
            viewHolder.mTvAmount.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_fall_side));
            // For a fall position the sign is reversed: a current price above the buy price is a
            // loss. Example: buy 3800, current 3810, weight 1, count 1 gives (3800 - 3810) = -10
            // in green; equal prices go to the profit branch and show "+" with zero.
            if (NumberUtils.getDouble(dataBean.getBuyPrice()) < newPrice) {
                //浮亏
                viewHolder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
                viewHolder.mTvRise.setText(NumberUtils.getFloatStr2((NumberUtils.getDouble(dataBean.getBuyPrice()) - newPrice) *
                        NumberUtils.getDouble(dataBean.getWeight()) * NumberUtils.getDouble(dataBean.getCount())));
            } else {
                //盈利
                viewHolder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
                viewHolder.mTvRise.setText("+" + NumberUtils.getFloatStr2((NumberUtils.getDouble(dataBean.getBuyPrice
                        ()) - newPrice) * NumberUtils.getDouble(dataBean.getWeight()) * NumberUtils.getDouble
                        (dataBean.getCount())));

            }
        }

        // Money and buy price pass through NumberUtils.getIntegerStr, while the profit above uses
        // getFloatStr2, so the two can show different precision.
        viewHolder.mTvAmount.setText(NumberUtils.getIntegerStr(dataBean.getBuyMoney()) + "元");
        viewHolder.mTvBuildPrice.setText(NumberUtils.getIntegerStr(dataBean.getBuyPrice()));
        viewHolder.mTvNewPrice.setText(NumberUtils.getIntegerStr(newPrice));//最新资产价格
        if ("0".equals(dataBean.getCouponFlag())) {
            viewHolder.mImgCoupon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mImgCoupon.setVisibility(View.VISIBLE);

        }
        // The limits are compared as text, so only the exact string "0.0" on both counts as no
        // limit; "0" or null takes the else branch and shows the percentages.
        if ("0.0".equals(dataBean.getBottomLimit()) && "0.0".equals(dataBean.getTopLimit())) {
            viewHolder.mTvLossOrProfit.setVisibility(View.VISIBLE);
            viewHolder.mTvLossOrProfit.setTag(position);
            viewHolder.mTvLossOrProfit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpsitionDetails.DataBean databean = dataList.get((Integer) view.getTag());
                    closeOutListener.onLossProfit(databean);
                }
            });
            // With no limits set, the set-limits button replaces the limit display; INVISIBLE
            // keeps the hidden layout's space.
            viewHolder.mLayoutLossProfit.setVisibility(View.INVISIBLE);//止盈止损隐藏
        } else {
            viewHolder.mTvLossOrProfit.setVisibility(View.INVISIBLE);
            viewHolder.mLayoutLossProfit.setVisibility(View.VISIBLE);//止盈止损显示
            // Limits are stored as fractions and printed as double times 100. Example: top limit
            // "0.5" becomes "止盈 +50.0%" and bottom limit "0.25" becomes "止损 -25.0%".
            viewHolder.mTvProfit.setText("止盈 +" + NumberUtils.getDouble(dataBean.getTopLimit()) * 100 + "%");
            viewHolder.mTvLoss.setText("止损 -" + NumberUtils.getDouble(dataBean.getBottomLimit()) * 100 + "%");
            // Both branches end in onLossProfit with the bean at the tagged position, whether the
            // user taps the button or the limit layout.
            viewHolder.mLayoutLossProfit.setTag(position);
            viewHolder.mLayoutLossProfit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpsitionDetails.DataBean databean = dataList.get((Integer) view.getTag());
                    closeOutListener.onLossProfit(databean);
                }
            });
        }
        return view;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_buy_type)
        TextView mTvBuyType;
        @Bind(R.id.tv_amount)
        TextView mTvAmount;
        @Bind(R.id.text_build_price)
        TextView mTextBuildPrice;
        @Bind(R.id.tv_build_price)
        TextView mTvBuildPrice;
        @Bind(R.id.text_new_price)
        TextView mTextNewPrice;
        @Bind(R.id.tv_new_price)
        TextView mTvNewPrice;
        @Bind(R.id.img_coupon)
        ImageView mImgCoupon;
        @Bind(R.id.tv_rise)
        TextView mTvRise;
        @Bind(R.id.tv_loss_or_profit)
        TextView mTvLossOrProfit;
        @Bind(R.id.tv_profit)
        TextView mTvProfit;
        @Bind(R.id.tv_loss)
        TextView mTvLoss;
        @Bind(R.id.layout_loss_profit)
        LinearLayout mLayoutLossProfit;
        @Bind(R.id.tv_stay)
        TextView mTvStay;
        @Bind(R.id.close_out)
        TextView mCloseOut;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
