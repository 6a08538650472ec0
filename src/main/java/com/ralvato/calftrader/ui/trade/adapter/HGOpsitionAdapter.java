/*
 * Renders each open position as one list row showing the contract name, buy direction, stake,
 * entry price, break-even price, profit or loss, stop limits and a close-out button. The owner
 * supplies the list, the close-out flags and the listener through setters. getView reads them
 * afresh on every bind, and the click handlers hand the tapped item back through the listener.
 * Rows are recycled through a holder kept in the view tag, so each bind has to set again any view
 * state that varies by item.
 */
package com.ralvato.calftrader.ui.trade.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnHGCloseOutListener;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.HGOpsitionDetails;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HGOpsitionAdapter extends BaseAdapter {
    /**
     * Positions currently shown. Null is treated by getCount as an empty list.
     */
    private List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> dataList;
    private OnHGCloseOutListener closeOutListener;
    /**
     * A null argument is replaced with an empty map, so the field holds a map once this setter has
     * run.
     */
    private Map<String, String> extraMap;
    /**
     * Maps a contract code to a flag string. A flag of exactly "0" greys out and disables the
     * close-out button for positions in that contract.
     */
    private Map<String, String> closeOutFlags;

    public void setCloseOutFlags(Map<String, String> closeOutFlags) {
        this.closeOutFlags = closeOutFlags;
    }

    public void setDataList(List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setCloseOutListener(OnHGCloseOutListener closeOutListener) {
        this.closeOutListener = closeOutListener;
    }

    public void setExtraMap(Map<String, String> extraMap) {
        if (extraMap == null) this.extraMap = new HashMap<>();
        else this.extraMap = extraMap;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means the list view never calls getItem or getView before
        // data arrives, so those methods index dataList without a null check.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row inflates the layout, builds a holder and stores it in the tag. A recycled
        // row fetches its holder back from the tag and skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_opsition_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HGOpsitionDetails.DataBeanX.DataBean.DataListBean bean = dataList.get(position);

        holder.mTvName.setText(GoodsType.getGoodsName(bean.getContract()));
        // Only the exact string "0" hides the coupon icon; null or any other value shows it.
        // INVISIBLE keeps the icon's space so the row layout does not shift.
        if ("0".equals(bean.getCouponFlag())) {
            holder.mImgCoupon.setVisibility(View.INVISIBLE);
        } else {
            holder.mImgCoupon.setVisibility(View.VISIBLE);
        }

        // The stay label, its color and the hidden night icon are set to the same fixed state for
        // every row.
        holder.mTvStay.setText(parent.getResources().getString(R.string.not_overnight));
        holder.mTvStay.setTextColor(parent.getResources().getColor(R.color.D7_D8_D8));
        holder.mImageNight.setVisibility(View.GONE);
        holder.mTvAmount.setText(bean.getBuyMoney() + "元");

        // The listener is rebuilt on every bind so the captured position matches the row's current
        // item. It reads the list at click time, so it sees a list set later through setDataList.
        // closeOutListener must be set before any click.
        holder.mCloseOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HGOpsitionDetails.DataBeanX.DataBean.DataListBean mb = dataList.get(position);
                closeOutListener.onHGCloseOut(mb, position);
            }
        });

        // 买入方向为2时显示买涨，否则显示买跌
        if ("2".equals(bean.getBuyDirection())) {
            // The rise branch colors the stake color_ff5376 and uses the rise drawables. The other
            // branch mirrors it with color_00ce64 and the fall drawables.
            holder.mTvBuyType.setText("买涨");
            holder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            holder.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise));
            holder.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise_side));

            //判断gain(盈利)加上负号为负  则为绿色字体显示   正的为红色
            if (NumberUtils.getDouble(bean.getPlAmount()) < 0) {
                // A negative amount keeps the minus sign from its own formatting. Zero and
                // positive amounts get an explicit "+".
                holder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
                holder.mTvRise.setText(NumberUtils.getFloatStr2(bean.getPlAmount()));
            } else {
                holder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
                holder.mTvRise.setText("+" + NumberUtils.getFloatStr2(bean.getPlAmount()));
            }

            //保本价上面红色买涨的计算式
            if ("HGNI".equals(bean.getContract())) {
                // For a rise position, break-even is the entry price plus the fee spread over
                // count times plRatio. HGNI rounds that share through getRoundCeiling to two
                // places; every other contract uses getRoundCeilingInt. Example: buyPrice 3000,
                // fee 10, count 2, plRatio 1 gives 10 / 2 = 5, so 3005 is shown.
                holder.mTvBreakevenPrice.setText(NumberUtils.getFloatStr2(NumberUtils.getDouble(bean.getBuyPrice()) +
                        NumberUtils.getRoundCeiling(NumberUtils.getDouble(bean.getFee()) / (NumberUtils.getInteger(bean.getCount()) * NumberUtils.getDouble(bean.getPlRatio())), 2)));
            } else {
                holder.mTvBreakevenPrice.setText(NumberUtils.getIntegerStr(NumberUtils.getDouble(bean.getBuyPrice()) +
                        NumberUtils.getRoundCeilingInt(NumberUtils.getDouble(bean.getFee()) / (NumberUtils.getInteger(bean.getCount()) * NumberUtils.getDouble(bean.getPlRatio())))));
            }
        } else {
            holder.mTvBuyType.setText("买跌");
            holder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
            holder.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall));
            holder.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall_side));

            //判断gain(盈利)加上负号为负  则为绿色字体显示   正的为红色
            if (NumberUtils.getDouble(bean.getPlAmount()) < 0) {
                holder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
                holder.mTvRise.setText(NumberUtils.getFloatStr2(bean.getPlAmount()));
            } else {
                holder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
                holder.mTvRise.setText("+" + NumberUtils.getFloatStr2(bean.getPlAmount()));
            }

            //保本价下面绿色买跌的计算式
            if ("HGNI".equals(bean.getContract())) {
                // A fall position subtracts the same share. With the numbers above, 3000 − 5 shows
                // 2995.
                holder.mTvBreakevenPrice.setText(NumberUtils.getFloatStr2(NumberUtils.getDouble(bean.getBuyPrice()) -
                        NumberUtils.getRoundCeiling(NumberUtils.getDouble(bean.getFee()) / (NumberUtils.getInteger(bean.getCount()) * NumberUtils.getDouble(bean.getPlRatio())), 2)));
            } else {
                holder.mTvBreakevenPrice.setText(NumberUtils.getIntegerStr(NumberUtils.getDouble(bean.getBuyPrice()) -
                        NumberUtils.getRoundCeilingInt(NumberUtils.getDouble(bean.getFee()) / (NumberUtils.getInteger(bean.getCount()) * NumberUtils.getDouble(bean.getPlRatio())))));
            }
        }

        //建仓价
        if ("HGNI".equals(bean.getContract())) {
            // HGNI is the only contract this adapter prices with two decimals. This matches the
            // break-even branches above.
            holder.mTvBuildPrice.setText(NumberUtils.getFloatStr2(bean.getBuyPrice()));
        } else {
            holder.mTvBuildPrice.setText(NumberUtils.getIntegerStr(bean.getBuyPrice()));

        }

        // Limits count as unset only when both strings are empty or both parse to zero. A case
        // with one empty and the other non-zero takes the else branch.
        if ((TextUtils.isEmpty(bean.getTopLimit()) && TextUtils.isEmpty(bean.getBottomLimit()))
                || (NumberUtils.getDouble(bean.getTopLimit()) == 0.0 && NumberUtils.getDouble(bean.getBottomLimit()) == 0.0)) {
            holder.mTvLossOrProfit.setVisibility(View.VISIBLE);
            holder.mTvLossOrProfit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HGOpsitionDetails.DataBeanX.DataBean.DataListBean mb = dataList.get(position);
                    closeOutListener.onHGLossProfit(mb);
                }
            });
            // INVISIBLE keeps the space, so the set-limits text and the percentage layout can
            // share one slot. Both branches set both views because recycled rows keep their
            // previous state.
            holder.mLayoutLossProfit.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvLossOrProfit.setVisibility(View.INVISIBLE);
            holder.mLayoutLossProfit.setVisibility(View.VISIBLE);

            //正负号 + -
            holder.mTvProfit.setText("+" + NumberUtils.getIntegerStr(NumberUtils.getDouble(bean.getTopLimit()) * 100) + "%");
            holder.mTvLoss.setText("-" + NumberUtils.getIntegerStr(NumberUtils.getDouble(bean.getBottomLimit()) * 100) + "%");
            // Both limit paths report the tapped item through onHGLossProfit.
            holder.mLayoutLossProfit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HGOpsitionDetails.DataBeanX.DataBean.DataListBean mb = dataList.get(position);
                    closeOutListener.onHGLossProfit(mb);
                }
            });
        }

        // With a null map, the close-out button keeps the background and enabled state from its
        // previous bind.
        if (closeOutFlags != null) {
            // A contract missing from the map yields null, which is not "0", so its button is
            // enabled.
            if ("0".equals(closeOutFlags.get(bean.getContract()))) {
                holder.mCloseOut.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_bg_d8d7d7_radius16));
                holder.mCloseOut.setEnabled(false);
            } else {
                holder.mCloseOut.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.bg_transfer_yes));
                holder.mCloseOut.setEnabled(true);
            }
        }

        return convertView;
    }

    /**
     * Its fields are filled by the generated binding through ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_buy_type)
        TextView mTvBuyType;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.text_build_price)
        TextView mTextBuildPrice;
        @BindView(R.id.tv_build_price)
        TextView mTvBuildPrice;
        @BindView(R.id.text_breakeven_price)
        TextView mTextBreakevenPrice;
        @BindView(R.id.tv_breakeven_price)
        TextView mTvBreakevenPrice;
        @BindView(R.id.img_coupon)
        ImageView mImgCoupon;
        @BindView(R.id.tv_rise)
        TextView mTvRise;
        @BindView(R.id.tv_loss_or_profit)
        TextView mTvLossOrProfit;
        @BindView(R.id.tv_profit)
        TextView mTvProfit;
        @BindView(R.id.tv_loss)
        TextView mTvLoss;
        @BindView(R.id.layout_loss_profit)
        LinearLayout mLayoutLossProfit;
        @BindView(R.id.tv_stay)
        TextView mTvStay;
        @BindView(R.id.close_out)
        TextView mCloseOut;
        @BindView(R.id.im_night)
        ImageView mImageNight;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
