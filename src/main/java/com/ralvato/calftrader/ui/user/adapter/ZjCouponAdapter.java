/*
 * Lists a user's coupons from a list that setCoupons replaces or appendCoupons grows. Each row
 * also has an action text that forwards taps to an optional listener. The amount is looked up from
 * the coupon's goods code through GoodsType, the end date is cut to ten characters, and only the
 * first row shows the spacer.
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
import com.ralvato.calftrader.ui.user.bean.ZjCouponBean;

import java.util.ArrayList;
import java.util.List;

public class ZjCouponAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stays null until setCoupons or appendCoupons is called, and getCount returns 0 until then.
     */
    private List<ZjCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons;
    private OnCouponClickListener listener;

    public ZjCouponAdapter(Context context) {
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
    public void setCoupons(List<ZjCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> coupons) {
        // Stores the given list itself: a later appendCoupons adds into it, and null leaves zero
        // rows.
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * 添加
     */
    public void appendCoupons(List<ZjCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> list) {
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        // Unlike setCoupons, a null or empty list causes no refresh, so appending 0 items leaves
        // both the list and the views as they were.
        if (list != null && list.size() > 0) {
            coupons.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zjcoupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZjCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean bean = coupons.get(position);
        // Set both ways because a reused row may have been at position 0 before.
        if (position == 0) {
            holder.viewSeat.setVisibility(View.VISIBLE);
        } else {
            holder.viewSeat.setVisibility(View.GONE);
        }
        // With no goods code, the amount text is left unchanged; otherwise GoodsType.getZjMoney
        // maps the code to the text shown.
        if (!TextUtils.isEmpty(bean.getGoodsCode())) {
            holder.tvMoney.setText(GoodsType.getZjMoney(bean.getGoodsCode()));
        }

        holder.tvQuanFrom.setText(context.getString(R.string.zjcoupon));
        // Values under ten characters are shown as they are; longer ones are cut to the first ten,
        // so a 16-character value shows 10.
        if(!TextUtils.isEmpty(bean.getValidEndDt())){
            if (bean.getValidEndDt().length() < 10) {
                holder.tvDates.setText(bean.getValidEndDt());
            } else {
                holder.tvDates.setText(bean.getValidEndDt().substring(0,10));
            }
         }

        // Set again on every bind, and the listener field is read at click time; the tap carries
        // no position.
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponClick();
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.v_viewSeat)
        View viewSeat;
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

    /**
     * Null is allowed and makes taps do nothing.
     */
    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public interface OnCouponClickListener {

        void onCouponClick();

    }

}
