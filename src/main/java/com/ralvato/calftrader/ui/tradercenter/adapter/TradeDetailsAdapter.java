/*
 * Fills the rows of a list of closed trades, one ListBean per row, showing direction, cost, profit
 * or loss, payment type, the open and close times and prices, and the close type. The caller
 * supplies the list through setData and refreshes the list view itself. getView reuses rows
 * through a holder kept in the view tag and formats numbers through NumberUtils. Each row expects
 * sellTime to be at least ten characters long, addTime at least five, and orderType to give an
 * index inside closeTypeNames.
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
import com.ralvato.calftrader.ui.tradercenter.bean.TradeDetails;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.List;

public class TradeDetailsAdapter extends BaseAdapter {
    private List<TradeDetails.DataBean.ListBean> dataList;
    /**
     * Indexed by orderType minus 3, so only orderType values 3 to 7 map to a name. Example:
     * orderType "4" gives index 1, the second entry; 2 or 8 would fall outside the array and
     * throw.
     */
    private String[] closeTypeNames = new String[]{"手动平仓", "止盈平仓", "止损平仓", "自动平仓", "休市平仓"};

    /**
     * Keeps the caller's list reference; a null list gives a count of 0.
     */
    public void setData(List<TradeDetails.DataBean.ListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflate and bind a holder only for a new row; recycled rows bring their holder back from
        // the tag.
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_trade_details, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TradeDetails.DataBean.ListBean listBean = dataList.get(position);
        // Takes characters 5 through 9 of sellTime, which for a value shaped like yyyy-MM-dd
        // HH:mm:ss is the month and day; a shorter string throws StringIndexOutOfBoundsException.
        viewHolder.mTvTime.setText(listBean.getSellTime().substring(5, 10));
        viewHolder.mTvName.setText("广贵银");
        // Only "1" is buy-fall here; any other value, null included, is drawn as buy-rise. The
        // same test picks the label text below.
        if ("1".equals(listBean.getBuyDirection())) {
           //买跌
            viewHolder.mTvBuyType.setBackground(viewGroup.getResources().getDrawable(R.drawable.shap_buy_fall));
            viewHolder.mTvAmount.setBackground(viewGroup.getResources().getDrawable(R.drawable.shap_buy_fall_side));
            viewHolder.mTvAmount.setTextColor(viewGroup.getResources().getColor(R.color.color_00ce64));
        } else {
            //买涨
            viewHolder.mTvBuyType.setBackground(viewGroup.getResources().getDrawable(R.drawable.shap_buy_rise));
            viewHolder.mTvAmount.setBackground(viewGroup.getResources().getDrawable(R.drawable.shap_buy_rise_side));
            viewHolder.mTvAmount.setTextColor(viewGroup.getResources().getColor(R.color.color_ff5376));

        }
        viewHolder.mTvBuyType.setText("1".equals(listBean.getBuyDirection()) ? "买跌" : "买涨");
        viewHolder.mTvAmount.setText(NumberUtils.getFloatStr2(listBean.getBuyMoney()) + "元");
        // Only a strictly positive amount gets the plus sign and red color; zero and losses show
        // green with the formatter's own sign.
        if (NumberUtils.getDouble(listBean.getPlAmount()) > 0) {
            viewHolder.mTvProfit.setTextColor(viewGroup.getResources().getColor(R.color.color_ff5376));
            viewHolder.mTvProfit.setText("+" + NumberUtils.getFloatStr2(listBean.getPlAmount()));
        } else {
            viewHolder.mTvProfit.setTextColor(viewGroup.getResources().getColor(R.color.color_00ce64));
            viewHolder.mTvProfit.setText(NumberUtils.getFloatStr2(listBean.getPlAmount()));
        }
        viewHolder.mTvBuildPrice.setText(NumberUtils.getIntegerStr(listBean.getBuyPrice()));
        viewHolder.mTvBuildCost.setText(NumberUtils.getFloatStr2(listBean.getBuyMoney()) + "元");
        // Only the exact string "0" counts as a cash payment; any other value shows the coupon
        // label and image.
        if ("0".equals(listBean.getCouponFlag())) {
            viewHolder.mTvPayType.setText("现金");
            viewHolder.mImgCoupon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mTvPayType.setText("赢家券");
            viewHolder.mImgCoupon.setVisibility(View.VISIBLE);
        }
        // Drops the first five characters of addTime, the year and separator for a yyyy-MM-dd
        // value, and keeps the rest.
        viewHolder.mTvBuildTime.setText(listBean.getAddTime().substring(5));
        viewHolder.mTvClosePrice.setText(NumberUtils.getIntegerStr(listBean.getSellPrice()));
        viewHolder.mTvPoundage.setText(NumberUtils.getFloatStr2(listBean.getFee()));
        // The close time is cut the same way; the close type set after it comes from
        // closeTypeNames by orderType minus 3.
        viewHolder.mTvCloseTime.setText(listBean.getSellTime().substring(5));
        // order types start at 3
        viewHolder.mTvCloseType.setText(closeTypeNames[NumberUtils.getInteger(listBean.getOrderType()) - 3]);

        return view;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_buy_type)
        TextView mTvBuyType;
        @Bind(R.id.tv_amount)
        TextView mTvAmount;
        @Bind(R.id.img_coupon)
        ImageView mImgCoupon;
        @Bind(R.id.img_enter)
        ImageView mImgEnter;
        @Bind(R.id.tv_profit)
        TextView mTvProfit;
        @Bind(R.id.tv_build_price)
        TextView mTvBuildPrice;
        @Bind(R.id.tv_build_cost)
        TextView mTvBuildCost;
        @Bind(R.id.tv_pay_type)
        TextView mTvPayType;
        @Bind(R.id.tv_build_time)
        TextView mTvBuildTime;
        @Bind(R.id.tv_close_price)
        TextView mTvClosePrice;
        @Bind(R.id.tv_poundage)
        TextView mTvPoundage;
        @Bind(R.id.tv_close_type)
        TextView mTvCloseType;
        @Bind(R.id.tv_close_time)
        TextView mTvCloseTime;
        @Bind(R.id.layout_details)
        LinearLayout mLayoutDetails;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
