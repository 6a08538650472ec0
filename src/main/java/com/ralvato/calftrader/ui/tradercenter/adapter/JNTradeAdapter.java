/*
 * Shows a list of trade positions as adapter rows, one row per position bean. setPositions hands
 * over the list by reference, and getCount and getView read that list directly. getView reuses the
 * row's ViewHolder kept in the view tag and fills the summary line: date, goods name, rise or
 * fall, amount and profit. It also fills a details panel whose visibility follows the bean's check
 * flag. Numbers are formatted through NumberUtils and goods names come from GoodsType.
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
import com.ralvato.calftrader.ui.tradercenter.bean.GoodsType;
import com.ralvato.calftrader.ui.tradercenter.bean.JNOpsition;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.List;

public class JNTradeAdapter extends BaseAdapter {

    /**
     * Set only through setPositions and may still be null before that call.
     */
    private List<JNOpsition.PositionListBean> positions;

    // Indexed by close type, which starts at 1.
    private String[] closeTypeNames = {"普通平仓", "止盈止损", "爆仓平仓", "收盘平仓", "强制平仓"};

    public void setPositions(List<JNOpsition.PositionListBean> positions) {
        this.positions = positions;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any positions are
        // set.
        return positions == null ? 0 : positions.size();
    }

    @Override
    public Object getItem(int position) {
        return positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a view's first use, the layout is inflated and its holder is kept in the tag.
        // Recycled views take the holder back from that tag instead of looking the views up again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_trade_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JNOpsition.PositionListBean bean = positions.get(position);
        // Takes characters 5 through 9 of positionTime. For a string laid out as yyyy-MM-dd
        // HH:mm:ss, this is the MM-dd part.
        holder.mTvTime.setText(bean.getPositionTime().substring(5, 10));
        holder.mTvName.setText(GoodsType.getGoodsName(bean.getTypeCode()));
        // A buySell of "2" selects the fall styling, with fall drawables and color_00ce64. Any
        // other value gets the rise styling. The same test later picks the label "买跌" (buy fall)
        // or "买涨" (buy rise).
        if ("2".equals(bean.getBuySell())) {
            holder.mTvBuyType.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_fall));
            holder.mTvAmount.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_fall_side));
            holder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
        } else {
            holder.mTvBuyType.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_rise));
            holder.mTvAmount.setBackground(parent.getResources().getDrawable(R.drawable.shap_buy_rise_side));
            holder.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
        }
        holder.mTvBuyType.setText("2".equals(bean.getBuySell()) ? "买跌" : "买涨");

        // Only a strictly positive gross profit gets a "+" prefix and color_ff5376. Zero and
        // losses both use color_00ce64 and are shown without an added sign.
        if (NumberUtils.getDouble(bean.getGrossProfit()) > 0) {
            holder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            holder.mTvProfit.setText("+" + NumberUtils.getFloatStr2(bean.getGrossProfit()));
        } else {
            holder.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
            holder.mTvProfit.setText(NumberUtils.getFloatStr2(bean.getGrossProfit()));
        }
        holder.mTvBuildPrice.setText(NumberUtils.getIntegerStr(bean.getOpenPrice()));
        // An isVoucher of "0" means cash: the open cost fills both the cost and amount fields, and
        // the coupon icon is hidden but keeps its space. Any other value is treated as a voucher
        // trade and shows the coupon cost instead.
        if ("0".equals(bean.getIsVoucher())) {
            holder.mTvPayType.setText("现金");
            holder.mImgCoupon.setVisibility(View.INVISIBLE);
            holder.mTvBuildCost.setText(NumberUtils.getFloatStr2(bean.getOpenCost()) + "元");
            holder.mTvAmount.setText(NumberUtils.getFloatStr2(bean.getOpenCost()) + "元");
        } else {
            holder.mTvPayType.setText("代金券");
            holder.mImgCoupon.setVisibility(View.VISIBLE);
            holder.mTvBuildCost.setText(NumberUtils.getFloatStr2(bean.getCouponCost()) + "元");
            holder.mTvAmount.setText(NumberUtils.getFloatStr2(bean.getCouponCost()) + "元");
        }

        // Both branches set visibility, because a recycled view keeps whatever state the previous
        // row left. GONE collapses the panel so the row shrinks.
        if (bean.isCheck()) {
            holder.mLayoutDetails.setVisibility(View.VISIBLE);
        } else {
            holder.mLayoutDetails.setVisibility(View.GONE);
        }

        // The build time joins the short date with everything from index 11 onward, which is the
        // part after the separator between date and time.
        holder.mTvBuildTime.setText(bean.getPositionTime().substring(5, 10) + " " + bean.getPositionTime().substring(11));
        holder.mTvClosePrice.setText(NumberUtils.getIntegerStr(bean.getClosePrice()));
        holder.mTvPoundage.setText(NumberUtils.getFloatStr2(bean.getOpenCharge()));
        holder.mTvCloseTime.setText(bean.getCloseTime().substring(5, 10) + " " + bean.getCloseTime().substring(11));
        // closeType is 1-based. For example, a closeType of 3 reads index 2, "爆仓平仓".
        holder.mTvCloseType.setText(closeTypeNames[NumberUtils.getInteger(bean.getCloseType()) - 1]);

        return convertView;
    }

    /**
     * Holds one row's views. The fields are package-visible so the view binder can assign them
     * directly.
     */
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

        /**
         * super needs the row view. Binding happens once per inflated row, so recycled rows skip
         * the id lookups.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
