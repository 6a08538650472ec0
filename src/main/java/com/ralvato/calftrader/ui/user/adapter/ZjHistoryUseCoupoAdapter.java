/*
 * Shows past coupons as rows of item_zjhistory_coupon from a list that setCoupons replaces as a
 * whole, which also triggers a redraw. Until a list is set, the adapter reports zero rows. Each
 * row's holder is filled by ButterKnife and kept in the view tag. Binding derives the amount from
 * the goods code through GoodsType instead of reading a stored amount. It also uses a fixed source
 * label and trims the end date to ten characters.
 */
package com.ralvato.calftrader.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.user.bean.ZjExpiredCouponBean;

import java.util.List;

public class ZjHistoryUseCoupoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list by reference; later edits to it appear only after
     * notifyDataSetChanged runs.
     */
    private List<ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons;

    public ZjHistoryUseCoupoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes a list has been set and the position is in range.
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    public void setCoupons(List<ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zjhistory_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean bean = coupons.get(position);
        // The divider is visible only above the first row.
        if (position == 0) {
            holder.viewzw.setVisibility(View.VISIBLE);
        } else {
            holder.viewzw.setVisibility(View.GONE);
        }
        String money = GoodsType.getZjMoney(bean.getGoodsCode());
        // When no amount is found for the goods code, the text is cleared, so a recycled
        // row does not keep the previous row's amount.
        if (!TextUtils.isEmpty(money)) {
            holder.tvMoney.setText(money);
        } else {
            holder.tvMoney.setText("");
        }
        holder.tvQuanFrom.setText(context.getString(R.string.zjcoupon));
        // An empty or null end date leaves the previous text on a recycled row; a longer value is
        // cut to its first 10 characters.
        if (!TextUtils.isEmpty(bean.getValidEndDt())) {
            if (bean.getValidEndDt().length() < 10) {
                holder.tvDates.setText(bean.getValidEndDt());
            } else {
                holder.tvDates.setText(bean.getValidEndDt().substring(0, 10));
            }
        }
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.viewzw)
        View viewzw;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_quan_from)
        TextView tvQuanFrom;
        @BindView(R.id.tv_dates)
        TextView tvDates;

        /**
         * ButterKnife fills the four annotated fields from the row view through the generated
         * binding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
