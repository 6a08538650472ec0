/*
 * Shows one list of vouchers merged from three source lists, one row per voucher, and reuses row
 * views through a holder stored as the view tag. addVouchers only appends, so repeated calls add
 * up rows and nothing here removes them. Tapping a row's action text is forwarded to one optional
 * listener, which is given neither the position nor the voucher.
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
import com.ralvato.calftrader.ui.trade.bean.HGCoupon;

import java.util.ArrayList;
import java.util.List;

public class HgVoucherAdapter extends BaseAdapter {
    private Context context;
    private List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> vouchers;
    private OnVoucherClickListener listener;

    public HgVoucherAdapter(Context context) {
        this.context = context;
        // Starts as an empty list rather than null, so getView and addVouchers never meet a null
        // list.
        this.vouchers = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return vouchers != null ? vouchers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check: a position outside 0 to getCount()-1 makes the list throw.
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes when items before it change.
        return position;
    }

    /**
     * Appends in a fixed order: works, then life, then smartMobile. For example, 2 works items, a
     * null life list and 3 smartMobile items give 5 rows with the two works vouchers first. Null
     * or empty lists are skipped, and observers are notified even when nothing was added.
     */
    public void addVouchers(List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> works, List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> life, List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> smartMobile) {
        if (works != null && works.size() > 0)
            vouchers.addAll(works);
        if (life != null && life.size() > 0)
            vouchers.addAll(life);
        if (smartMobile != null && smartMobile.size() > 0)
            vouchers.addAll(smartMobile);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so layout parameters on the row's root element in XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hgvoucher, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean bean = vouchers.get(position);
        // Money and end time are cleared when empty, so a recycled row does not keep the previous
        // item's text.
        if (!TextUtils.isEmpty(bean.getRechargeMoney())) {
            holder.tvMoney.setText(bean.getRechargeMoney());
        } else {
            holder.tvMoney.setText("");
        }
        // The source label is the same fixed text for every voucher, whichever of the three lists
        // it came from.
        holder.tvQuanFrom.setText("示例商城代金券");
        if (!TextUtils.isEmpty(bean.getEndTime())){
            holder.tvDates.setText(bean.getEndTime());
        } else {
            holder.tvDates.setText("");
        }

        // A new click listener is set on every bind, replacing the previous item's listener when a
        // row is reused.
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick2();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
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
     * Clicks read this field at the moment they happen, so setting null turns taps into no-ops.
     */
    public void setOnVoucherClickListener(OnVoucherClickListener listener) {
        this.listener = listener;
    }

    public interface OnVoucherClickListener {
        void onClick2();
    }
}
