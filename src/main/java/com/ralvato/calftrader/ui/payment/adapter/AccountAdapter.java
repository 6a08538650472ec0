/*
 * Turns a list of Account records into item_account rows for a ListView, and drops records whose
 * payType is 402 as they arrive. addAccounts appends to the one backing list and clear empties it,
 * and each then calls notifyDataSetChanged so the list asks again for counts and views. getView
 * reuses a row's AccountViewHolder through the view tag. bind fills in the time, a signed amount,
 * a type label from describePayType, the balance, and an order-state text, color and icon, reading
 * the resources through the Context passed to the constructor.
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
import com.ralvato.calftrader.ui.payment.bean.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseAdapter {
    /**
     * This is the only list the adapter reads, and getView and getAccount index it directly, so
     * any position they get must be below getCount.
     */
    private List<Account> accounts = new ArrayList<>();
    private Context context;
    
    /**
     * A null argument does nothing, not even a refresh. New records go after the existing ones,
     * e.g. 5 held plus 3 obtained, one of them payType 402, gives 7.
     */
    public void addAccounts(List<Account> obtainedAccounts) {
        if (obtainedAccounts != null) {
            for (int i = 0; i < obtainedAccounts.size(); i++) {
                // 跳过 payType 为 402 的记录
                if (obtainedAccounts.get(i).payType != 402) {
                    this.accounts.add(obtainedAccounts.get(i));
                }
            }
            
            this.notifyDataSetChanged();
        }
    }
    
    public void clear() {
        accounts.clear();
        this.notifyDataSetChanged();
    }
    
    public AccountAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public int getCount() {
        return (accounts != null) ? accounts.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }
    
    public Account getAccount(int position) {
        return accounts.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they do not stay with a record across clear and addAccounts.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder;
        // On first use the row is inflated and the holder is stored as its tag. Later calls get a
        // recycled view and take the holder back from the tag, which skips the findViewById
        // lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, null);
            holder = new AccountViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }
        holder.bind(getAccount(position));
        return convertView;
    }
    
    class AccountViewHolder {
        
        TextView timeView;
        TextView moneyView;
        TextView typeView;
        TextView orderTypeView;
        ImageView stateIcon;
        TextView balanceView;
        
        public AccountViewHolder(View itemView) {
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            this.typeView = (TextView) itemView.findViewById(R.id.tv_retype);
            this.orderTypeView = (TextView) itemView.findViewById(R.id.tv_ordertype);
            this.stateIcon = (ImageView) itemView.findViewById(R.id.iv_state);
            this.balanceView = (TextView) itemView.findViewById(R.id.tv_balance);
        }
        
        public void bind(final Account account) {
            if (!TextUtils.isEmpty(account.addTime)) {
                timeView.setText(account.addTime);
            }
            
            // Only payTypes 301 and 701 get a leading plus, e.g. money 50 shows "+50". Every other
            // type shows the value as concatenated, with no sign added.
            if (account.payType.equals(301) || account.payType.equals(701)) {
                moneyView.setText("+" + account.money);
            } else {
                moneyView.setText(account.money + "");
            }
            
            String payTypeStr = describePayType(account.payType);
            if (!TextUtils.isEmpty(payTypeStr)) {
                typeView.setText(payTypeStr);
            }
            
            balanceView.setText(account.balance + "");
            
            // orderType 9 or 13 gives the success text, a green amount and the success icon, and
            // 10 or 14 gives the error set. Any other value, e.g. 0, gives the waiting set, so
            // every branch sets all three.
            if (account.orderType == 9 || account.orderType == 13) {
                orderTypeView.setText(context.getResources().getString(R.string.trade_suc));
                moneyView.setTextColor(context.getResources().getColor(R.color.color_FF04BE02));
                stateIcon.setImageResource(R.mipmap.ic_suc_trade);
            } else if (account.orderType == 14 || account.orderType == 10) {
                orderTypeView.setText(context.getResources().getString(R.string.trade_err));
                moneyView.setTextColor(context.getResources().getColor(R.color.color_323232));
                stateIcon.setImageResource(R.mipmap.ic_err_trade);
            } else {
                orderTypeView.setText(context.getResources().getString(R.string.trade_waitfor));
                moneyView.setTextColor(context.getResources().getColor(R.color.color_323232));
                stateIcon.setImageResource(R.mipmap.ic_waitfor_trade);
            }
        }
    }
    
    /**
     * Maps 301, 401 and 701 to their labels and any other value to an empty string, which bind
     * takes as "leave the type text unchanged".
     */
    private String describePayType(int payType) {
        String payTypeStr = "";
        switch (payType) {
            case 301:
                payTypeStr = "充值";
                break;
            case 401:
                payTypeStr = "提现";
                break;
            case 701:
                payTypeStr = "系统充值";
                
            break;
        }
        return payTypeStr;
    }
}
