/*
 * Lists a user's used vouchers, one row each, from a list that setVouchers replaces or
 * appendVouchers grows. Only the first row shows the spacer view. Each row shows the end date cut
 * to ten characters, a fixed name from resources and the voucher's goods code value.
 */
package com.ralvato.calftrader.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.user.bean.LxVouch;

import java.util.ArrayList;
import java.util.List;

public class HistoryUseVouchersAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stays null until the first set or append, and getCount reports 0 in the meantime.
     */
    private List<LxVouch.DataBeanXX.DataBeanX.DataBean> vouchers;

    public HistoryUseVouchersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return vouchers != null ? vouchers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * 添加历史使用
     */
    public void appendVouchers(List<LxVouch.DataBeanXX.DataBeanX.DataBean> list) {
        // Creates the list on first use, so appending works before any call to setVouchers.
        if (vouchers == null) {
            vouchers = new ArrayList<>();
        }
        if (list != null) {
            vouchers.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's list itself, so later appends add into that same list. Passing null makes
     * the adapter report zero rows.
     */
    public void setVouchers(List <LxVouch.DataBeanXX.DataBeanX.DataBean> vouchers){
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_history_use_vouchers, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set both ways because a reused row may have been at position 0 before.
        if (position == 0) {
            holder.viewzw.setVisibility(View.VISIBLE);
        } else {
            holder.viewzw.setVisibility(View.GONE);
        }

        LxVouch.DataBeanXX.DataBeanX.DataBean bean = vouchers.get(position);
        // Dates shorter than ten characters are shown whole; longer ones keep only the first ten,
        // so a 19-character value shows its first 10 characters.
        if(!TextUtils.isEmpty(bean.getValidEndDt())){
            if (bean.getValidEndDt().length() < 10) {
                holder.tvTiem.setText(bean.getValidEndDt());
            } else {
                holder.tvTiem.setText(bean.getValidEndDt().substring(0,10));
            }
        }
        holder.tvName.setText(context.getString(R.string.hncoupon));
        // Appending "" turns the value into a String. If the value is an int, this makes setText
        // show it as text instead of treating it as a resource id.
        holder.tvMoney.setText(bean.getGoodsCodeValue()+"");

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.viewzw)
        View viewzw;
        @BindView(R.id.tv_quan_from)
        TextView tvName;
        @BindView(R.id.tv_dates)
        TextView tvTiem;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
