/*
 * Lists expired coupons from a list that can only be replaced, through setCoupons. Rows reuse a
 * holder stored as the view tag, and only the first row shows the spacer. The amount comes from
 * GoodsType by goods code, and the end date is cut to ten characters. The row has an action text
 * view, but this adapter attaches no listener to it.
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

public class ZjExpiredCoupoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stays null until setCoupons is called; getCount then returns 0, so no rows are requested.
     */
    private List<ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons;


    public ZjExpiredCoupoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置
     */
    public void setCoupons(List<ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons) {
        // Holds the caller's list directly, so changes the caller makes later appear after the
        // next notifyDataSetChanged.
        this.coupons = coupons;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zjexpired_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZjExpiredCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean bean = coupons.get(position);
        // Set both ways because a reused row may have been the first one before.
        if (position == 0) {
            holder.viewzw.setVisibility(View.VISIBLE);
        } else {
            holder.viewzw.setVisibility(View.GONE);
        }
        // Unlike the active-coupon list, the goods code is passed to getZjMoney even when it is
        // empty, and it is the result that gets checked. An empty result leaves the amount text
        // unchanged.
        String zjMoney1 = GoodsType.getZjMoney(bean.getGoodsCode());
        if (!TextUtils.isEmpty(zjMoney1)) {
            holder.tvMoney.setText(zjMoney1);
        }

        holder.tvQuanFrom.setText(context.getString(R.string.zjcoupon));
        // Same ten-character cut: a 10-character value is shown whole, while an 11-character one
        // loses its last character.
        if(!TextUtils.isEmpty(bean.getValidEndDt())){
            if (bean.getValidEndDt().length() < 10) {
                holder.tvDates.setText(bean.getValidEndDt());
            } else {
                holder.tvDates.setText(bean.getValidEndDt().substring(0,10));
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
        @BindView(R.id.tv_text)
        TextView tvText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
