/*
 * Feeds a list view with open trading positions, one row per bean, and routes taps on a row's
 * action views to an OnJNCloseOutListener. Callers supply the beans, the status map, the price map
 * and the listener through setters. getView reads beans and statusMap on every bind. Each bind
 * reuses or inflates a row, caches its ViewHolder in the view's tag, and sets name, cost,
 * direction colors, gross profit, breakeven price, overnight state and stop-profit/stop-loss. It
 * finally enables or disables the row's actions from statusMap.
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
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.callback.OnJNCloseOutListener;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JNOpsitionAdapter extends BaseAdapter {

    /**
     * Row data; null counts as an empty list in getCount, but getItem and getView index it
     * directly.
     */
    private List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> beans;
    /**
     * Keys are goods types from GoodsType.getGoodsType; value "0" disables the row's actions, and
     * any other value or a missing key enables them.
     */
    private Map<String, String> statusMap;//品种标识  是否可以平仓
    /**
     * Receives close-out, overnight and stop-profit/stop-loss taps; it must be set before a row is
     * tapped, since the click handlers call it directly.
     */
    private OnJNCloseOutListener closeOutListener;
    /**
     * Passed to GoodsType for the name and type lookups and compared with 1006 to pick the coupon
     * amount path; the constructor always replaces the default.
     */
    private int listType = 1002;
    private Map<String, String> priceMap;

    public JNOpsitionAdapter(int listType) {
        this.listType = listType;
    }

    public void setStatusMap(Map<String, String> statusMap) {
        this.statusMap = statusMap;
    }

    public void setBeans(List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> beans) {
        this.beans = beans;
    }

    public void setCloseOutListener(OnJNCloseOutListener closeOutListener) {
        this.closeOutListener = closeOutListener;
    }

    /**
     * A null argument becomes an empty map, so after any call the field is non-null.
     */
    public void setPriceMap(Map<String, String> map) {
        if (map == null) {
            priceMap = new HashMap<>();
        } else {
            priceMap = map;
        }
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row keeps everything the previous bind set, so each view property below is
        // written on every bind, or deliberately left, rather than assumed fresh.
        if (convertView == null) {
            convertView = View.inflate(viewGroup.getContext(), R.layout.item_opsition_details, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean = beans.get(position);
        viewHolder.mTvName.setText(GoodsType.getGoodsName(bean.getTypeCode(), listType));
        // Only "0" counts as a plain position; any other value, including null, takes the coupon
        // branch.
        if ("0".equals(bean.getIsVoucher())) {//不是卡券持仓
            viewHolder.mImgCoupon.setVisibility(View.INVISIBLE);
            viewHolder.mTvAmount.setText(NumberUtils.getIntegerStr(bean.getOpenCost()) + "元");
        } else {//为卡券持仓
            viewHolder.mImgCoupon.setVisibility(View.VISIBLE);
            if (listType == 1006) {
                // Coupon amount for list type 1006 is the per-unit money for the code times the
                // amount, e.g. "8" and amount 3 gives "24元"; parseInt throws NumberFormatException
                // if that string is not an integer.
                viewHolder.mTvAmount.setText(Integer.parseInt(GoodsType.getZjMoney(bean.getCode())) * bean.getAmount() + "元");
            } else {
                viewHolder.mTvAmount.setText(NumberUtils.getIntegerStr(bean.getCouponCost()) + "元");
            }

        }

        // The bean is read again at click time, so the listener gets whatever list is set when the
        // tap happens, at this position.
        viewHolder.mCloseOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean = beans.get(position);
                closeOutListener.onJNCloseOut(bean, position);
            }
        });

        // Cleared first because the breakeven text is set only when a plRatio is stored, and a
        // recycled row would otherwise show the previous row's price.
        viewHolder.mTvBreakevenPrice.setText("");
        // Only "1" is a buy-rise; any other value, including null, is treated as a buy-fall.
        if ("1".equals(bean.getBuySell())) {//买涨
            viewHolder.mTvBuyType.setText("买涨");
            viewHolder.mTvAmount.setTextColor(viewGroup.getResources().getColor(R.color.color_ff5376));
            viewHolder.mTvBuyType.setBackgroundDrawable(viewGroup.getResources().getDrawable(R.drawable.shap_buy_rise));
            viewHolder.mTvAmount.setBackgroundDrawable(viewGroup.getResources().getDrawable(R.drawable.shap_buy_rise_side));
            // A negative gross profit is shown green with its own sign; zero or positive is shown
            // red with a "+" prefix.
            if (NumberUtils.getDouble(bean.getGrossProfit()) < 0) {   //负数
                viewHolder.mTvRise.setTextColor(viewGroup.getResources().getColor(R.color.color_00ce64));
                viewHolder.mTvRise.setText(NumberUtils.getFloatStr2(bean.getGrossProfit()));
            } else {    //非负数
                viewHolder.mTvRise.setTextColor(viewGroup.getResources().getColor(R.color.color_ff5376));
                viewHolder.mTvRise.setText("+" + NumberUtils.getFloatStr2(bean.getGrossProfit()));
            }
            // The breakeven price is shown only when a "plRatio" value is stored for this code.
            // Otherwise the field stays empty.
            if (!TextUtils.isEmpty(KLineSPUtils.getString(App.getAppContext(), bean.getCode() + "plRatio", ""))) {
                // Buy-rise breakeven is the open price plus the open charge spread over plRatio
                // times amount, e.g. open price 3000, charge 12, plRatio 2, amount 3 gives 12 / 6
                // = 2 and shows 3002.
                viewHolder.mTvBreakevenPrice.setText(NumberUtils.getIntegerStr(NumberUtils.getInteger(bean.getOpenPrice()) +
                        NumberUtils.getRoundCeilingInt((NumberUtils.getDouble(bean.getOpenCharge()) / (NumberUtils.getDouble(KLineSPUtils.getString(App.getAppContext(), bean.getCode() + "plRatio", "0")) * bean.getAmount())))));
            }

        } else {//买跌
            viewHolder.mTvBuyType.setText("买跌");
            viewHolder.mTvAmount.setTextColor(viewGroup.getResources().getColor(R.color.color_00ce64));
            viewHolder.mTvBuyType.setBackgroundDrawable(viewGroup.getResources().getDrawable(R.drawable.shap_buy_fall));
            viewHolder.mTvAmount.setBackgroundDrawable(viewGroup.getResources().getDrawable(R.drawable.shap_buy_fall_side));
            if (NumberUtils.getDouble(bean.getGrossProfit()) < 0) {//负数
                viewHolder.mTvRise.setTextColor(viewGroup.getResources().getColor(R.color.color_00ce64));                viewHolder.mTvRise.setText(NumberUtils.getFloatStr2(bean.getGrossProfit()));
            } else {    //非负数
                viewHolder.mTvRise.setTextColor(viewGroup.getResources().getColor(R.color.color_ff5376));
                viewHolder.mTvRise.setText("+" + NumberUtils.getFloatStr2(bean.getGrossProfit()));
            }
            // Same condition as the buy-rise branch; the price stays empty when no plRatio is
            // stored.
            if (!TextUtils.isEmpty(KLineSPUtils.getString(App.getAppContext(), bean.getCode() + "plRatio", ""))) {
                // Buy-fall subtracts the same offset, so the example above gives 3000 - 2 = 2998.
                viewHolder.mTvBreakevenPrice.setText(NumberUtils.getIntegerStr(NumberUtils.getInteger(bean.getOpenPrice()) -
                        NumberUtils.getRoundCeilingInt((NumberUtils.getDouble(bean.getOpenCharge()) / (NumberUtils.getDouble(KLineSPUtils.getString(App.getAppContext(), bean.getCode() + "plRatio", "0")) * bean.getAmount())))));
            }
        }

        if (listType == 1006) {
            viewHolder.mTvBuildPrice.setText(NumberUtils.getIntegerStr(bean.getOpenPrice()));
        } else {
            viewHolder.mTvBuildPrice.setText(NumberUtils.getIntegerStr(bean.getOpenPrice()));
        }
        // Coupon positions get the cannot-overnight text and lose the night icon; non-coupon rows
        // get the icon back, and their text is set below.
        if ("1".equals(beans.get(position).getIsVoucher())) {//卡券持仓不可以过夜
            viewHolder.mTvStay.setText(viewGroup.getResources().getString(R.string.not_cop_overnight));
            viewHolder.mTvStay.setTextColor(viewGroup.getResources().getColor(R.color.D7_D8_D8));
            viewHolder.mImageNight.setVisibility(View.GONE);
        } else {
            viewHolder.mImageNight.setVisibility(View.VISIBLE);
        }
        // Taps on the overnight area hand the current bean to the listener's deferral callback.
        viewHolder.mLLstay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean = beans.get(position);
                closeOutListener.onJNIsDeferred(bean);
            }
        });

        // A deferred position overrides the stay text set just above, even for a coupon row, whose
        // night icon stays hidden.
        if ("1".equals(bean.getIsDeferred())) {//过夜
            viewHolder.mTvStay.setText(viewGroup.getResources().getString(R.string.overnight));
            viewHolder.mImageNight.setImageResource(R.drawable.overnight);
            viewHolder.mTvStay.setTextColor(viewGroup.getResources().getColor(R.color.color_febc18));
        } else {//不过夜
            // A non-deferred coupon row keeps the cannot-overnight text set earlier, so only plain
            // positions get the not-overnight text here.
            if ("0".equals(beans.get(position).getIsVoucher())){//不是卡券持仓
                viewHolder.mTvStay.setText(viewGroup.getResources().getString(R.string.not_overnight));
                viewHolder.mImageNight.setImageResource(R.drawable.not_overnight);
                viewHolder.mTvStay.setTextColor(viewGroup.getResources().getColor(R.color.color_878787));
            }
        }
        // No stop is set when both fields are empty or both parse to zero, e.g. limit "0" and stop
        // "0"; limit "0.2" with stop "0" takes the else branch.
        if ((TextUtils.isEmpty(bean.getLimit()) && TextUtils.isEmpty(bean.getStop())) || (NumberUtils.getDouble(bean.getLimit()) == 0 && NumberUtils.getDouble(bean.getStop()) == 0)) {//未设置止盈止损
            viewHolder.mTvLossOrProfit.setVisibility(View.VISIBLE);
            viewHolder.mTvLossOrProfit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean = beans.get(position);
                    closeOutListener.onJNLossProfit(bean);
                }
            });
            // INVISIBLE rather than GONE keeps the row's layout width fixed whichever of the two
            // views is showing.
            viewHolder.mLayoutLossProfit.setVisibility(View.INVISIBLE);
        } else {//止盈止损
            viewHolder.mTvLossOrProfit.setVisibility(View.INVISIBLE);
            viewHolder.mLayoutLossProfit.setVisibility(View.VISIBLE);
            // Limit and stop are ratios scaled by 100 for display, so a limit of 0.2 is shown as
            // +20% and a stop of 0.1 as -10%.
            viewHolder.mTvProfit.setText("+" + NumberUtils.getIntegerStr(NumberUtils.getDouble(bean.getLimit()) * 100) + "%");
            viewHolder.mTvLoss.setText(" -" + NumberUtils.getIntegerStr(NumberUtils.getDouble(bean.getStop()) * 100) + "%");
            viewHolder.mLayoutLossProfit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean = beans.get(position);
                    closeOutListener.onJNLossProfit(bean);
                }
            });

        }

        // With no status map, the enabled state is not touched, so a recycled row keeps whatever
        // state its previous bind left.
        if (statusMap != null) {
            if ("0".equals(statusMap.get(GoodsType.getGoodsType(bean.getTypeCode(), listType)))) {//不可平仓
                viewHolder.mCloseOut.setBackgroundDrawable(viewGroup.getResources().getDrawable(R.drawable.shap_bg_d8d7d7_radius16));
                viewHolder.mCloseOut.setEnabled(false);
                viewHolder.mTvStay.setEnabled(false);
                viewHolder.mTvLossOrProfit.setEnabled(false);
                viewHolder.mLayoutLossProfit.setEnabled(false);
            } else {
                viewHolder.mCloseOut.setBackgroundDrawable(viewGroup.getResources().getDrawable(R.drawable.bg_transfer_yes));
                viewHolder.mCloseOut.setEnabled(true);
                viewHolder.mTvStay.setEnabled(true);
                viewHolder.mTvLossOrProfit.setEnabled(true);
                viewHolder.mLayoutLossProfit.setEnabled(true);
            }
        }

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife in the constructor, and getView stores the instance in
     * the row's tag for reuse.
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
        @BindView(R.id.ll_stay)
        LinearLayout mLLstay;

        ViewHolder(View view) {
            super(view);
            // The returned Unbinder is not kept, so the fields stay bound for as long as the row
            // view lives.
            ButterKnife.bind(this, view);
        }
    }
}
