/*
 * Shows a list of pay-message records as item_account rows, with the balance column hidden.
 * addRecords appends to one backing list and clear empties it, each followed by
 * notifyDataSetChanged. getView reuses a JnAccountRecordViewHolder through the row tag and calls
 * bind. bind fills in the time, a type label from describeType, a signed price and a state text,
 * color and icon, reading resources through the constructor's Context.
 */
package com.ralvato.calftrader.ui.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.payment.bean.JnAccountRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class JnAccountRecordAdapter extends BaseAdapter {
    private List<JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean> records = new ArrayList<>();
    private Context context;
    
    public void addRecords(List<JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean> obtainedRecords) {
        // The list passed in must not be null, since it goes straight to addAll. Records are kept
        // as given, with no type filtered out.
        this.records.addAll(obtainedRecords);
        this.notifyDataSetChanged();
    }
    
    public void clear() {
        records.clear();
        this.notifyDataSetChanged();
    }
    
    public JnAccountRecordAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public int getCount() {
        return (records != null) ? records.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }
    
    public JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean getRecord(int position) {
        return records.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are list positions, so the same record gets a new id after clear and a reload.
        return position;
    }
    
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JnAccountRecordViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, null);
            holder = new JnAccountRecordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (JnAccountRecordViewHolder) convertView.getTag();
        }
        holder.bind(getRecord(position));
        return convertView;
    }
    
    class JnAccountRecordViewHolder {
        
        TextView timeView;
        TextView moneyView;
        TextView typeView;
        TextView statusView;
        ImageView statusIcon;
        TextView balanceView;
        
        public JnAccountRecordViewHolder(View itemView) {
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            this.typeView = (TextView) itemView.findViewById(R.id.tv_retype);
            this.statusView = (TextView) itemView.findViewById(R.id.tv_ordertype);
            this.statusIcon = (ImageView) itemView.findViewById(R.id.iv_state);
            this.balanceView = (TextView) itemView.findViewById(R.id.tv_balance);
            // INVISIBLE rather than GONE keeps the balance column's space in the shared
            // item_account layout while showing nothing.
            balanceView.setVisibility(View.INVISIBLE);
        }
        
        /**
         * Each field is set only when its source value is non-empty, so a null time, price or
         * state skips that part of the row.
         */
        public void bind(final JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean record) {
            //时间
            if (!TextUtils.isEmpty(record.getTraderTime())) {
                timeView.setText(record.getTraderTime());
            }
            //资金类型
            String payTypeStr = describeType(record.getType());
            // An empty label, from a null or unknown type, leaves the type text unchanged.
            if (!TextUtils.isEmpty(payTypeStr)) {
                typeView.setText(payTypeStr);
            }
            //金额
            if (!TextUtils.isEmpty(record.getPrice())) {
                moneyView.setText(record.getPrice());
            }
            // The sign follows the type: "1" gives a plus and "2" a minus, e.g. price "100" shows
            // "+100" or "-100". An empty type shows the price as it is, and any other non-empty
            // type keeps the plain price set just above.
            if (!TextUtils.isEmpty(record.getPrice())) {
                if (!TextUtils.isEmpty(record.getType())) {
                    if (record.getType().equals("1")) {
                        moneyView.setText("+" + record.getPrice());
                    } else if (record.getType().equals("2")) {
                        moneyView.setText("-" + record.getPrice());
                    }
                } else {
                    moneyView.setText(record.getPrice() + "");
                }
            }
            
            //资金状态
            if (!TextUtils.isEmpty(record.getState())) {
                // State "2" is success, "3" or "6" is failure, and any other non-empty state is
                // waiting. An empty or null state leaves the text, color and icon as they were.
                if (record.getState().equals("2")) {
                    statusView.setText(context.getResources().getString(R.string.trade_suc));
                    moneyView.setTextColor(context.getResources().getColor(R.color.color_FF04BE02));
                    statusIcon.setImageResource(R.mipmap.ic_suc_trade);
                } else if (record.getState().equals("3") || record.getState().equals("6")) {
                    statusView.setText(context.getResources().getString(R.string.trade_err));
                    moneyView.setTextColor(context.getResources().getColor(R.color.color_323232));
                    statusIcon.setImageResource(R.mipmap.ic_err_trade);
                    //若失败 金额反向
                    if (!TextUtils.isEmpty(record.getPrice())) {
                        // On failure the price is shown with a plus whatever the type, so a failed
                        // type "2" record of "100" shows "+100" instead of "-100".
                        moneyView.setText("+" + record.getPrice());
                    }
                } else {
                    statusView.setText(context.getResources().getString(R.string.trade_waitfor));
                    moneyView.setTextColor(context.getResources().getColor(R.color.color_323232));
                    statusIcon.setImageResource(R.mipmap.ic_waitfor_trade);
                }
            }
        }
    }
    
    private String describeType(String type) {
        String str = "";
        // A null type yields an empty string, because a switch on a String requires a non-null
        // value; any unlisted type yields an empty string.
        if (type == null) {
            return str;
        }
        switch (type) {
            case "1":
                str = "充值";
                break;
            case "2":
                str = "提现";
                break;
        }
        return str;
    }
    
    public interface OnSelectListener {
        void onSelected(Integer position);
    }
}
