/*
 * Backs a ListView of account details from one list of Account records, skipping payType 402 when
 * records are added. It also asks its OnNearEndListener for more data as the user scrolls close to
 * the end. getView takes the Context from the parent, reuses an AccountDetailViewHolder through
 * the row tag and calls bind. bind splits the time and writes the type label, a two-decimal
 * absolute amount and a status text and color, then setStatusIcon places or clears the icon left
 * of the status. bind reads the ListView given to the constructor to decide whether the end is
 * near.
 */
package com.ralvato.calftrader.ui.payment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.payment.bean.Account;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class AccountDetailAdapter extends BaseAdapter {
    private Context context;
    private List<Account> accounts = new ArrayList<>();
    private OnNearEndListener listener = null;
    private ListView listView;
    /**
     * All rows share this one formatter. bind sets its fraction digits to exactly two before each
     * use, so 1234.5 and -1234.5 both show as 1,234.50 in a locale that groups with commas.
     */
    NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * All rows share this field and bind writes it just before use, so it only holds the color of
     * the last bound row.
     */
    private int textColor;//设置状态颜色
    
    public AccountDetailAdapter(ListView listView, OnNearEndListener listener) {
        this.listView = listView;
        this.listener = listener;
        
    }
    
    public void addAccounts(List<Account> obtainedAccounts) {
        if (obtainedAccounts != null) {
            for (int i = 0; i < obtainedAccounts.size(); i++) {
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
    
    
    @Override
    public int getCount() {
        accounts.size();
        return accounts.size();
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
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The constructor takes no Context, so the field gets one here; bind and setStatusIcon
        // read resources through it.
        context = parent.getContext();
        AccountDetailViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, null);
            holder = new AccountDetailViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AccountDetailViewHolder) convertView.getTag();
        }
        holder.bind(getAccount(position), position, context);
        return convertView;
    }
    
    class AccountDetailViewHolder {
        
        TextView timeView;
        TextView timeDetailView;
        TextView moneyView;
        TextView typeView;
        TextView statusView;
        
        public AccountDetailViewHolder(View convertView) {
            this.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            this.timeDetailView = (TextView) convertView.findViewById(R.id.tv_time_detail);
            this.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            this.typeView = (TextView) convertView.findViewById(R.id.tv_retype);
            this.statusView = (TextView) convertView.findViewById(R.id.tv_ordertype);
        }
        
        public void bind(final Account account, final int position, final Context context) {
            
            // addTime must be non-null and at least 10 characters long. The first 10 go to
            // timeView and the rest, e.g. 9 characters of a 19-character value, go to
            // timeDetailView with a non-breaking space added through Html.fromHtml.
            String time = account.addTime.substring(0, 10);
            String timeDetail = account.addTime.substring(10);
            timeView.setText(time);
            timeDetailView.setText(Html.fromHtml(timeDetail + "&nbsp;"));
            
            // Only 301, 401 and 701 set the label; any other payType leaves the text the row
            // already had.
            switch (account.payType) {
                case 301:
                    typeView.setText("充值");
                    break;
                case 401:
                    typeView.setText("提现");
                    break;
                case 701:
                    typeView.setText("系统充值");
                    
                break;
            }
            
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);
            moneyView.setText(numberFormat.format(Math.abs(account.money.doubleValue())));
            String status = null;
            // orderType 9, 12 or 13 gives success in green, and 10 or 14 gives failure in red. 22
            // or any other value gives the in-review text in grey.
            if ((account.orderType == 9) || (account.orderType == 13) || (account.orderType == 12)) {
                status = "成功";
                textColor = Color.parseColor("#FF04BE02");
            } else if ((account.orderType == 14) || (account.orderType == 10)) {
                status = "  失败";
                textColor = Color.parseColor("#FFE02828");
            } else if (account.orderType == 22) {
                status = "审核中";
                textColor = Color.parseColor("#FFB2B2B2");
            } else {
                status = "审核中";
                textColor = Color.parseColor("#FFB2B2B2");
            }
            statusView.setText(status);
            statusView.setTextColor(textColor);
            
            // setStatusIcon decides by comparing the status text with "成功", so the success string
            // must be the same here and there.
            setStatusIcon(context, R.mipmap.account_success, statusView, status);
            //到底刷新
            int lastVisible = listView.getLastVisiblePosition();
            // With 20 rows, binding while the last visible position is 18, 19 or 20 calls
            // onNearEnd. This runs on every bind, so the listener can be called several times near
            // one end, and the listener must not be null.
            if ((getCount() - 2 <= lastVisible) && (lastVisible <= getCount())) {
                listener.onNearEnd(position);
            }
        }
    }
    
    /**
     * A success status gets smallIcon at its minimum size, left of the text. Otherwise a color
     * resource is loaded as a drawable; it has no minimum size, so its bounds are 0 by 0, and it
     * replaces an icon left on a recycled row.
     */
    public void setStatusIcon(Context context, int smallIcon, TextView statusText, String status) {
        Drawable drawableLeft;
        if ("成功".equals(status)) {
            drawableLeft = context.getResources().getDrawable(smallIcon);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            statusText.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            drawableLeft = context.getResources().getDrawable(R.color.color_black_trans_0);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            statusText.setCompoundDrawables(drawableLeft, null, null, null);
        }
    }
    
    /**
     * The owner implements this to load more records when bind sees the end is near; it receives
     * the position just bound.
     */
    public interface OnNearEndListener {
        /**
         * 滑动至底部
         */
        void onNearEnd(Integer position);
    }
}
