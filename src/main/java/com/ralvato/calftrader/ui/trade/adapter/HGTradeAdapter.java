/*
 * Renders a list of closed trade records as expandable ListView rows. setDetails stores the list,
 * and getCount and getItem read it. getView inflates or reuses a row, binds it through ViewHolder
 * and fills every field from one ListBean, picking colors, drawables and number formats from its
 * direction, profit, contract and coupon flag. Each bean's check flag decides whether a row's
 * detail section is shown, so flipping the flag and refreshing the list expands or collapses that
 * row.
 */
package com.ralvato.calftrader.ui.trade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.HGTradeDetails;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.List;

public class HGTradeAdapter extends BaseAdapter {

    private List<HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean> details;

    /**
     * Indexed by orderType minus 3, so order types 3 to 7 map to these five labels in order.
     */
    private String[] closeTypeNames = {"手动平仓", "止盈平仓", "止损平仓", "爆仓平仓", "收盘平仓"};


    /**
     * Only swaps the stored reference; the list redraws after notifyDataSetChanged is called on
     * this adapter.
     */
    public void setDetails(List<HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean> details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never calls getItem or getView against it.
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and view lookup
        // happen once per row view.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_trade_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean bean = details.get(position);
        // Takes characters 5 to 9 of the sell time, which is MM-dd for a value in yyyy-MM-dd
        // HH:mm:ss form; a string shorter than 10 characters throws.
        holder.mTvTime.setText(bean.getSellTime().substring(5, 10));
        holder.mTvName.setText(GoodsType.getGoodsName(bean.getContract()));
        // Both branches set the background and text color, because a recycled row would otherwise
        // keep the previous trade's look.
        if ("1".equals(bean.getBuyDirection())) {
            //买跌
            holder.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall));
            holder.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall_side));
            holder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
        } else {
            holder.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise));
            holder.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise_side));
            holder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
        }
        holder.mTvBuyType.setText("1".equals(bean.getBuyDirection()) ? "买跌" : "买涨");
        //盈亏
        if (NumberUtils.getDouble(bean.getPlAmount()) > 0) {
            //盈利
            holder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            holder.mTvProfit.setText("+" + NumberUtils.getFloatStr2(bean.getPlAmount()));
        } else if (NumberUtils.getDouble(bean.getPlAmount()) == 0) {
            holder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            holder.mTvProfit.setText("0.00");
        } else {
            //亏损
            holder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
            holder.mTvProfit.setText(NumberUtils.getFloatStr2(bean.getPlAmount()));
            // When couponFlag is 1, a loss is shown as 0.00 in the profit color; any flag other
            // than 1 still shows the loss.
            if ("1".equals(bean.getCouponFlag())) {
                holder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
                holder.mTvProfit.setText("0.00");
            }
        }
        //构建价格
        if ("HGNI".equals(bean.getContract())) {
            holder.mTvBuildPrice.setText(NumberUtils.getFloatStr2(bean.getBuyPrice()));
            holder.mTvClosePrice.setText(NumberUtils.getFloatStr2(bean.getSellPrice()));
            holder.mTvBuildCost.setText(NumberUtils.getIntegerStr(bean.getBuyMoney()) + "元");
            holder.mTvAmount.setText(NumberUtils.getIntegerStr(bean.getBuyMoney()) + "元");
        } else {
            holder.mTvBuildPrice.setText(NumberUtils.getIntegerStr(bean.getBuyPrice()));
            holder.mTvClosePrice.setText(NumberUtils.getIntegerStr(bean.getSellPrice()));
            holder.mTvBuildCost.setText(NumberUtils.getIntegerStr(bean.getBuyMoney()) + "元");
            holder.mTvAmount.setText(NumberUtils.getIntegerStr(bean.getBuyMoney()) + "元");
        }
        //支付方式，1-代金卷，0-现金
        if ("0".equals(bean.getCouponFlag())) {
            holder.mTvPayType.setText("现金");
            holder.mImgCoupon.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvPayType.setText("代金券");
            holder.mImgCoupon.setVisibility(View.VISIBLE);
        }
        // GONE takes the detail section out of layout entirely, which collapses the row; the arrow
        // image follows the same flag.
        if (bean.isCheck()) {
            holder.mLayoutDetails.setVisibility(View.VISIBLE);
            holder.mImgEnter.setImageResource(R.mipmap.enter_arrow_up);
        } else {
            holder.mLayoutDetails.setVisibility(View.GONE);
            holder.mImgEnter.setImageResource(R.mipmap.enter_arrow_down);
        }

        // substring(11) keeps everything after the date and its separator, such as HH:mm:ss, so
        // both time strings need at least 11 characters.
        holder.mTvBuildTime.setText(bean.getAddTime().substring(5, 10) + " " + bean.getAddTime().substring(11));
        holder.mTvPoundage.setText(NumberUtils.getFloatStr2(bean.getFee()));
        holder.mTvCloseTime.setText(bean.getSellTime().substring(5, 10) + " " + bean.getSellTime().substring(11));
        // An orderType of 4 gives index 1, the second label; any value below 3 or above 7 throws
        // ArrayIndexOutOfBoundsException.
        holder.mTvCloseType.setText(closeTypeNames[NumberUtils.getInteger(bean.getOrderType()) - 3]);
        return convertView;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_buy_type)
        TextView mTvBuyType;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.img_coupon)
        ImageView mImgCoupon;
        @BindView(R.id.img_enter)
        ImageView mImgEnter;
        @BindView(R.id.tv_profit)
        TextView mTvProfit;
        @BindView(R.id.tv_build_price)
        TextView mTvBuildPrice;
        @BindView(R.id.tv_build_cost)
        TextView mTvBuildCost;
        @BindView(R.id.tv_pay_type)
        TextView mTvPayType;
        @BindView(R.id.tv_build_time)
        TextView mTvBuildTime;
        @BindView(R.id.tv_close_price)
        TextView mTvClosePrice;
        @BindView(R.id.tv_poundage)
        TextView mTvPoundage;
        @BindView(R.id.tv_close_type)
        TextView mTvCloseType;
        @BindView(R.id.tv_close_time)
        TextView mTvCloseTime;
        @BindView(R.id.layout_details)
        LinearLayout mLayoutDetails;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
