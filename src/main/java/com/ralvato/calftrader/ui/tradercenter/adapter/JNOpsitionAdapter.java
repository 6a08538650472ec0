/*
 * List adapter that shows one row per open trading position, with its side, stake, open and latest
 * price, live profit or loss, overnight state and stop settings. The owner supplies the position
 * list, a map of latest prices and a map of close-out states keyed by type code through the
 * setters. None of the setters refresh the list, so the caller has to notify the list after
 * changing them. getView reuses rows through the view tag and picks between a profit worked out
 * from the latest price and the reported gross profit. Taps on close-out, the overnight toggle and
 * the stop settings are handed to the listener together with the position at that index.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnJNCloseOutListener;
import com.ralvato.calftrader.ui.tradercenter.bean.GoodsType;
import com.ralvato.calftrader.ui.tradercenter.bean.JNOpsition;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JNOpsitionAdapter extends BaseAdapter {


    /**
     * May be null until set; getCount then reports zero rows, so getView is never reached for an
     * empty adapter.
     */
    private List<JNOpsition.PositionListBean> positions;
    private OnJNCloseOutListener closeOutListener;
    /**
     * Never null, because setNewPrices swaps a null map for an empty one, so the get calls in
     * getView always have a map to read.
     */
    private Map<String, String> newPrices = new HashMap<>();
    /**
     * May stay null; then getView leaves the close-out button's look and enabled state as the
     * layout or the recycled row last had them.
     */
    private Map<String, String> closeOutStates;


    public void setCloseOutListener(OnJNCloseOutListener closeOutListener) {
        this.closeOutListener = closeOutListener;
    }

    public void setPositions(List<JNOpsition.PositionListBean> positions) {
        this.positions = positions;
    }

    public void setCloseOutStates(Map<String, String> closeOutStates) {
        this.closeOutStates = closeOutStates;
    }

    /**
     * A null argument becomes an empty map, so rows fall back to the reported gross profit instead
     * of failing on the price lookups.
     */
    public void setNewPrices(Map<String, String> newPrices) {
        if (newPrices == null) this.newPrices = new HashMap<>();
        else this.newPrices = newPrices;
    }

    @Override
    public int getCount() {
        return positions == null ? 0 : positions.size();
    }

    @Override
    public Object getItem(int i) {
        // No null check is made, since the list only asks for indices below getCount.
        return positions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so ids are not stable when the list is replaced.
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final ViewHolder holder;
        // A null view means a fresh row: it is inflated and its holder is stored in the tag.
        // Otherwise the holder saved earlier is reused.
        if (view == null) {

            view = View.inflate(parent.getContext(), R.layout.item_opsition_details, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }
        JNOpsition.PositionListBean bean = positions.get(position);
        holder.mTvName.setText(GoodsType.getGoodsName(bean.getTypeCode()));
        // Only the string "0" marks a non-voucher position. It shows the open cost and hides the
        // coupon icon with INVISIBLE, which keeps its space. Any other value shows the coupon
        // cost.
        if ("0".equals(bean.getIsVoucher())) {
            holder.mImgCoupon.setVisibility(View.INVISIBLE);
            holder.mTvAmount.setText(NumberUtils.getIntegerStr(bean.getOpenCost())+"元");

        } else {
            holder.mImgCoupon.setVisibility(View.VISIBLE);
            holder.mTvAmount.setText(NumberUtils.getIntegerStr(bean.getCouponCost())+"元");

        }

        // The listener reads positions at click time, so it acts on whatever list is current when
        // tapped. closeOutListener must be set before any tap.
        holder.mCloseOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JNOpsition.PositionListBean bean = positions.get(position);
                closeOutListener.onJNCloseOut(bean);
            }
        });

        // Only "1" is treated as a buy-rise position; every other value, including null, takes the
        // buy-fall branch.
        if ("1".equals(bean.getBuySell())) {
            holder.mTvBuyType.setText("买涨");
            holder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            holder.mTvBuyType.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_rise));
            holder.mTvAmount.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_rise_side));
            // Profit when the latest price is above the open price, or from the reported gross profit
            if (((NumberUtils.getDouble(newPrices.get(bean.getTypeCode())) > 0) ? (NumberUtils.getDouble(bean.getOpenPrice()) < NumberUtils.getDouble(newPrices.get(bean.getTypeCode()))) : (NumberUtils.getDouble(bean.getGrossProfit()) >= 0))) {
                holder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
                // For example, latest 105, open 100, 10 per lot and 2 lots gives (105 - 100) * 10
                // * 2 = 100, shown in red after a plus sign.
                holder.mTvRise.setText("+" + ((NumberUtils.getDouble(newPrices.get(bean.getTypeCode())) > 0) ?
                        NumberUtils.getFloatStr2((NumberUtils.getDouble(newPrices.get(bean.getTypeCode())) - NumberUtils.getDouble(bean.getOpenPrice()))
                                * NumberUtils.getDouble(bean.getAmountPerLot())
                                * NumberUtils.getDouble(bean.getAmount())) :
                        NumberUtils.getFloatStr2(bean.getGrossProfit())));

            } else {
                holder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
                // No plus sign is added here, so a negative result shows its own minus sign. For
                // example, latest 98 and open 100 with 10 per lot and 2 lots gives -40 in green.
                holder.mTvRise.setText((NumberUtils.getDouble(newPrices.get(bean.getTypeCode())) > 0) ?
                        NumberUtils.getFloatStr2((NumberUtils.getDouble(newPrices.get(bean.getTypeCode())) - NumberUtils.getDouble(bean.getOpenPrice()))
                                * NumberUtils.getDouble(bean.getAmountPerLot())
                                * NumberUtils.getDouble(bean.getAmount())) :
                        NumberUtils.getFloatStr2(bean.getGrossProfit()));
            }

        } else {

            holder.mTvBuyType.setText("买跌");
            holder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
            holder.mTvBuyType.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_fall));
            holder.mTvAmount.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_fall_side));

            // Profit when the latest price is at or below the open price, or from the reported gross profit
            if (((NumberUtils.getDouble(newPrices.get(bean.getTypeCode())) > 0) ? (NumberUtils.getDouble(bean.getOpenPrice()) >= NumberUtils.getDouble(newPrices.get(bean.getTypeCode()))) : (NumberUtils.getDouble(bean.getGrossProfit()) >= 0))) {
                holder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
                // The difference is reversed for this side. For example, open 100, latest 95, 10
                // per lot and 2 lots gives (100 - 95) * 10 * 2 = +100.
                holder.mTvRise.setText("+" + (NumberUtils.getDouble(newPrices.get(bean.getTypeCode())) > 0 ?
                        NumberUtils.getFloatStr2((NumberUtils.getDouble(bean.getOpenPrice()) - NumberUtils.getDouble(newPrices.get(bean.getTypeCode())))
                                * NumberUtils.getDouble(bean.getAmountPerLot())
                                * NumberUtils.getDouble(bean.getAmount())) :
                        NumberUtils.getFloatStr2(bean.getGrossProfit())));

            } else {
                holder.mTvRise.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
                holder.mTvRise.setText(NumberUtils.getDouble(newPrices.get(bean.getTypeCode())) > 0 ?
                        NumberUtils.getFloatStr2((NumberUtils.getDouble(bean.getOpenPrice()) - NumberUtils.getDouble(newPrices.get(bean.getTypeCode())))
                                * NumberUtils.getDouble(bean.getAmountPerLot())
                                * NumberUtils.getDouble(bean.getAmount())) :
                        NumberUtils.getFloatStr2(bean.getGrossProfit()));
            }
        }

        // Both prices are shown as integers through getIntegerStr; the latest price comes from the
        // same map the profit used.
        holder.mTvBuildPrice.setText(NumberUtils.getIntegerStr(bean.getOpenPrice()));
        holder.mTvNewPrice.setText(NumberUtils.getIntegerStr(newPrices.get(bean.getTypeCode())));
        // Visibility and the click handler are set on every bind, so a recycled row never keeps an
        // earlier row's state.
        holder.mTvStay.setVisibility(View.VISIBLE);
        holder.mTvStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOutListener.onJNIsDeferred(positions.get(position));
            }
        });
        // Only "0" reads as not held overnight; any other value shows the gold overnight label.
        if ("0".equals(bean.getIsDeferred())) {
            holder.mTvStay.setText("不过夜");
            holder.mTvStay.setTextColor(parent.getResources().getColor(R.color.color_878787));
        } else {
            holder.mTvStay.setText("持仓过夜");
            holder.mTvStay.setTextColor(parent.getResources().getColor(R.color.color_c2a100));
        }


        // No stop is set when both values are empty or both read as zero. Only then is the plain
        // entry text shown in place of the percentage row.
        if ((TextUtils.isEmpty(bean.getLimit()) && TextUtils.isEmpty(bean.getStop())) || ((NumberUtils.getDouble(bean.getLimit()) == 0 && NumberUtils.getDouble(bean.getStop()) == 0))) {
            holder.mTvLossOrProfit.setVisibility(View.VISIBLE);
            holder.mTvLossOrProfit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JNOpsition.PositionListBean bean = positions.get(position);
                    closeOutListener.onJNLossProfit(bean);
                }
            });
            holder.mLayoutLossProfit.setVisibility(View.INVISIBLE);

        } else {
            holder.mTvLossOrProfit.setVisibility(View.INVISIBLE);
            holder.mLayoutLossProfit.setVisibility(View.VISIBLE);
            // The value is multiplied by 100 and appended as a double, so a limit of 0.5 gives
            // 50.0 and the text ends in +50.0%.
            holder.mTvProfit.setText("止盈 +" + NumberUtils.getDouble(bean.getLimit()) * 100 + "%");
            holder.mTvLoss.setText("止损 -" + NumberUtils.getDouble(bean.getStop()) * 100 + "%");
            holder.mLayoutLossProfit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JNOpsition.PositionListBean bean = positions.get(position);
                    closeOutListener.onJNLossProfit(bean);
                }
            });
        }
        // A state of "0" for the type code greys out and disables close-out. Any other value,
        // including a missing key, enables it.
        if (closeOutStates != null) {
            if ("0".equals(closeOutStates.get(bean.getTypeCode()))) {
                holder.mCloseOut.setBackground(parent.getResources().getDrawable(R.drawable.shap_bg_d8d7d7));
                holder.mCloseOut.setEnabled(false);
            } else {

                holder.mCloseOut.setBackground(parent.getResources().getDrawable(R.drawable.bg_button_orange));
                holder.mCloseOut.setEnabled(true);
            }
        }

        return view;
    }

    /**
     * Holds the row's view references. Its only use here is as the tag that getView stores and
     * reads back.
     */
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
            // Fills every annotated field from the row view, so the holder is fully wired before
            // getView reads it.
            ButterKnife.bind(this, view);
        }
    }
}
