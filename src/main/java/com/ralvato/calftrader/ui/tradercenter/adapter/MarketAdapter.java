/*
 * Backs a RecyclerView of market quotes, one row per price item given through setItems.
 * onCreateViewHolder inflates the item_market row and records the parent's context, which bindItem
 * later uses to look up colors. onBindViewHolder hands each row to bindItem. bindItem colors the
 * price and the change by comparing today's price with the closing price, and picks a volatility
 * icon from the day's high-low range. It also routes a row click to the listener set by
 * setItemClickListener.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnMarketItemClickListener;
import com.ralvato.calftrader.ui.tradercenter.bean.JNNewPriceListBean;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter {

    /**
     * Captured in inflateViewHolder. bindItem's color lookups depend on it, so it is only set once
     * a holder has been created.
     */
    private android.content.Context context;

    private List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> items;
    private OnMarketItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no row is bound before setItems.
        return items == null ? 0 : items.size();
    }

    public ViewHolder inflateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Saving the context here is what makes it available to bindItem.
        context = parent.getContext();
        android.view.View view = android.view.View.inflate(parent.getContext(), R.layout.item_market, null);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter binds comes from its own
        // onCreateViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    public void setItemClickListener(OnMarketItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindItem(ViewHolder holder, int position) {
        final JNNewPriceListBean.DataBeanX.DataBean.DataListBean item = items.get(position);
        double now = NumberUtils.getDouble(item.getTodayPrice());
        double close = NumberUtils.getDouble(item.getClosingPrice());
        // An unchanged price counts as a rise: now equal to close uses color_ff5376, the same as a
        // gain. Only a strict drop uses color_00ce64.
        if (now - close >= 0) {
            holder.mTvNewPrice.setTextColor(context.getResources().getColor(R.color.color_ff5376));
            holder.mTvRisePercent.setTextColor(context.getResources().getColor(R.color.color_ff5376));
        } else {
            holder.mTvNewPrice.setTextColor(context.getResources().getColor(R.color.color_00ce64));
            holder.mTvRisePercent.setTextColor(context.getResources().getColor(R.color.color_00ce64));
        }
        // The day's high-low range picks the volatility icon, with thresholds per product.
        double risePrice = Math.abs(NumberUtils.getDouble(item.getHighestPrice()) - NumberUtils.getDouble(item.getFloorPrice()));
        // A remark other than S, URP or KC matches no case, so this call sets no icon.
        switch (item.getRemark()) {
            case "S":
                // For S, a range of 15 or less is low and above 35 is high. A range of 20, for
                // example, falls to normal.
                if (risePrice <= 15) {
                    holder.mImgRise.setImageResource(R.mipmap.rise_low);
                } else if (risePrice > 35) {
                    holder.mImgRise.setImageResource(R.mipmap.rise_high);
                } else {
                    holder.mImgRise.setImageResource(R.mipmap.rise_normal);
                }
                break;
            case "URP":
                // For URP the limits are 25 and 50, so a range of exactly 50 still shows as
                // normal.
                if (risePrice <= 25) {
                    holder.mImgRise.setImageResource(R.mipmap.rise_low);
                } else if (risePrice > 50) {
                    holder.mImgRise.setImageResource(R.mipmap.rise_high);
                } else {
                    holder.mImgRise.setImageResource(R.mipmap.rise_normal);
                }
                break;
            case "KC":
                // For KC the limits are 175 and 350. For example, a high of 3400 minus a floor of
                // 3200 gives 200, which shows as normal.
                if (risePrice <= 175) {
                    holder.mImgRise.setImageResource(R.mipmap.rise_low);
                } else if (risePrice > 350) {
                    holder.mImgRise.setImageResource(R.mipmap.rise_high);
                } else {
                    holder.mImgRise.setImageResource(R.mipmap.rise_normal);
                }
                break;
        }
        holder.mTvNewPrice.setText(NumberUtils.getFloatStr2(item.getTodayPrice()));
        // Percent change relative to the closing price. With now 105 and close 100, (5 * 100) /
        // 100 gives 5, which is formatted by getFloatStr2 and given a "%" suffix.
        holder.mTvRisePercent.setText(NumberUtils.getFloatStr2(((now - close) * 100) / close) + "%");
        holder.mTvTradeName.setText(item.getInvestProductName());
        holder.mTvTradeCoding.setText(item.getRemark());
        // A new listener is set on every bind, so a recycled row always reports the item it
        // currently shows. item is final so the anonymous class can capture it.
        holder.mLayoutMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onMarketItemClick(item);
            }
        });
    }

    /**
     * Only the reference is stored; the RecyclerView redraws only after the adapter is told about
     * the change.
     */
    public void setItems(List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> items) {
        this.items = items;
    }

    /**
     * mLayoutMarket is the row's click target. The fields are package-visible so
     * MarketAdapter$ViewHolder$$ViewBinder can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_trade_name)
        TextView mTvTradeName;
        @Bind(R.id.tv_trade_coding)
        TextView mTvTradeCoding;
        @Bind(R.id.img_rise)
        ImageView mImgRise;
        @Bind(R.id.tv_new_price)
        TextView mTvNewPrice;
        @Bind(R.id.tv_rise_percent)
        TextView mTvRisePercent;
        @Bind(R.id.layout_market)
        View mLayoutMarket;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
