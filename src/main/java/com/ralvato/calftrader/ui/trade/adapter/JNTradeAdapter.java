/*
 * Fills a list of closed-position rows, one per detail bean. Colours, labels and amounts for each
 * row are chosen from the bean's buy direction, profit sign, voucher flag and close type. Callers
 * pass the trade type once to the constructor and then supply the data with setDetails. getView
 * inflates a row the first time, keeps its holder in the view's tag, and sets every field again on
 * each call, so a recycled row shows nothing left over from the previous item. Whether the extra
 * details section is open comes from the bean's check flag.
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
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.List;

public class JNTradeAdapter extends BaseAdapter {

    private List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> details;

    /**
     * Indexed by close type minus one, so close types 1 to 5 map to these five labels. Any other
     * value throws when the row is drawn.
     */
    private String[] closeTypeNames = {"手动平仓", "止盈止损", "爆仓平仓", "收盘平仓", "强制平仓",};
    /**
     * The constructor overwrites this value. It is passed to GoodsType for the product name and
     * compared against 1006 when pricing voucher rows.
     */
    private int tradeType = 1002;

    public JNTradeAdapter(int tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Stores the list reference without notifying the view, so callers must call
     * notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setDetails(List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView do not check for null, so they rely on
        // getCount having returned more than zero.
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // When the list recycles a row, the holder stored in its tag is reused, which avoids
        // repeating the view lookups.
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.item_trade_details, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean detail = details.get(position);
        // Shows characters 5 to 9 of the close time, so the string must be at least 10 characters
        // long.
        vh.mTvTime.setText(detail.getCloseTime().substring(5, 10));
        vh.mTvName.setText(GoodsType.getGoodsName(detail.getTypeCode(),tradeType));
        // Buy-sell "2" selects the fall styling and the green amount text. Any other value,
        // including null, gets the rise styling.
        if ("2".equals(detail.getBuySell())) {
            vh.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall));
            vh.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_fall_side));
            vh.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
        } else {
            vh.mTvBuyType.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise));
            vh.mTvAmount.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.shap_buy_rise_side));
            vh.mTvAmount.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
        }
        vh.mTvBuyType.setText("2".equals(detail.getBuySell()) ? "买跌" : "买涨");
        // Positive profit gets a plus sign. Zero is written as 0.00 in the rise colour. Negative
        // profit keeps its own sign and uses the fall colour, except on voucher rows, where it is
        // shown as 0.00.
        if (NumberUtils.getDouble(detail.getGrossProfit()) > 0) {
            vh.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            vh.mTvProfit.setText("+" + NumberUtils.getFloatStr2(detail.getGrossProfit()));
        } else if (NumberUtils.getDouble(detail.getGrossProfit()) == 0) {
            vh.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
            vh.mTvProfit.setText("0.00");
        } else {
            vh.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_00ce64));
            vh.mTvProfit.setText(NumberUtils.getFloatStr2(detail.getGrossProfit()));

            if ("1".equals(detail.getIsVoucher())) {
                vh.mTvProfit.setTextColor(parent.getResources().getColor(R.color.color_ff5376));
                vh.mTvProfit.setText("0.00");
            }

        }
        vh.mTvBuildPrice.setText(NumberUtils.getIntegerStr(detail.getOpenPrice()));
        // Only the exact string "0" counts as cash. Null or any other value is treated as a
        // voucher row and shows the coupon icon.
        if ("0".equals(detail.getIsVoucher())) {
            vh.mTvPayType.setText("现金");
            vh.mImgCoupon.setVisibility(View.INVISIBLE);
            vh.mTvBuildCost.setText(NumberUtils.getIntegerStr(detail.getOpenCost()) + "元");
            vh.mTvAmount.setText(NumberUtils.getIntegerStr(detail.getOpenCost()) + "元");
        } else {
            vh.mTvPayType.setText("代金券");
            vh.mImgCoupon.setVisibility(View.VISIBLE);
            String sprice = NumberUtils.getIntegerStr(detail.getCouponCost()) + "元";
            // For trade type 1006 the cost is the integer from GoodsType.getZjMoney times the
            // bean's amount; for example, 10 and 3 give 30元. A non-integer string makes parseInt
            // throw.
            if (tradeType == 1006){
                int money = Integer.parseInt(GoodsType.getZjMoney(detail.getCode()));
               sprice =  money * detail.getAmount() + "元";
            }
            vh.mTvBuildCost.setText(sprice);
            vh.mTvAmount.setText(sprice);
        }

        // Visibility and arrow are set on every bind, so a recycled row does not keep another
        // item's expanded state.
        if (detail.isCheck()) {
            vh.mLayoutDetails.setVisibility(View.VISIBLE);
            vh.mImgEnter.setImageResource(R.mipmap.enter_arrow_up);
        } else {
            vh.mLayoutDetails.setVisibility(View.GONE);
            vh.mImgEnter.setImageResource(R.mipmap.enter_arrow_down);
        }

        // Shows characters 5 to 9, then a space, then everything from index 11 on. Both position
        // and close times therefore need at least 11 characters.
        vh.mTvBuildTime.setText(detail.getPositionTime().substring(5, 10) + " " + detail.getPositionTime().substring(11));
        vh.mTvClosePrice.setText(NumberUtils.getIntegerStr(detail.getClosePrice()));
        vh.mTvPoundage.setText(NumberUtils.getFloatStr2(detail.getOpenCharge()));
        vh.mTvCloseTime.setText(detail.getCloseTime().substring(5, 10) + " " + detail.getCloseTime().substring(11));
        vh.mTvCloseType.setText(closeTypeNames[NumberUtils.getInteger(detail.getCloseType()) - 1]);
        // Both stay-free views are made visible on every bind, so the deferred amount shows on
        // every row.
        vh.mTextStayFree.setVisibility(View.VISIBLE);
        vh.mTvStayFree.setVisibility(View.VISIBLE);
        vh.mTvStayFree.setText(NumberUtils.getFloatStr2(detail.getDeferred()));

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
        @BindView(R.id.text_stay_free)
        TextView mTextStayFree;
        @BindView(R.id.tv_stay_free)
        TextView mTvStayFree;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
