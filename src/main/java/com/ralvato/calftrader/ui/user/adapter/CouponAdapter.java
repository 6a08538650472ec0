/*
 * Renders coupon details as rows of the item_xagquan layout, keeping each row's looked-up views in
 * a holder stored in the row's tag so recycled rows skip the lookups. Each bind fills the coupon
 * name, a formatted amount and the expiry date. It also picks a usable or expired look from the
 * item's flag, and a usable row's button forwards taps to the listener given to setUseListener.
 * getTypeName maps a fixed set of product codes to display names.
 */
package com.ralvato.calftrader.ui.user.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.ui.user.bean.QuanDetails;
import com.ralvato.calftrader.utils.NumberUtils;

public class CouponAdapter extends CommonAdapter<QuanDetails> {

    /**
     * Called when a usable coupon's button is tapped; it is typed as XagQuanAdapter's interface,
     * so callers pass that type and not the OnUseClickListener declared in this class.
     */
    private XagQuanAdapter.OnUseClickListener useListener;
    /**
     * Display style passed to the constructor; it is read only when the coupon name is set.
     */
    int style;

    public CouponAdapter(int tyle) {
        style = tyle;
    }
    public void setUseListener(XagQuanAdapter.OnUseClickListener listener) {
        useListener = listener;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;
        // A row is inflated and its holder created only when no recycled view is supplied;
        // otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xagquan, null);
            viewHolder = new CouponViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        viewHolder.bind(position, getItem(position));
        return convertView;
    }

    class CouponViewHolder {
        View topDivider;

        LinearLayout background;
        TextView money;
        TextView useButton;
        TextView dates;
        TextView quanFrom;

        public CouponViewHolder(View convertView) {
            topDivider = convertView.findViewById(R.id.viewqq);

            background = (LinearLayout) convertView.findViewById(R.id.quan_back);

            money = (TextView) convertView.findViewById(R.id.tv_money);
            useButton = (TextView) convertView.findViewById(R.id.tv_text);
            dates = (TextView) convertView.findViewById(R.id.tv_dates);
            quanFrom = (TextView) convertView.findViewById(R.id.tv_quan_from);
        }

        public void bind(int position, QuanDetails item) {
            // An empty or null name leaves quanFrom untouched, so a recycled row keeps the name it
            // showed before.
            if (!TextUtils.isEmpty(item.couponName)) {
                if(style == 1){
                    quanFrom.setText(item.couponName);
                }else{
                    quanFrom.setText(item.couponName);
                }
            }
            // The divider is shown only above the first row and hidden on the rest.
            if (position == 0) {
                topDivider.setVisibility(View.VISIBLE);
            } else {
                topDivider.setVisibility(View.GONE);
            }
            String money1= item.money;
            // If formatting throws for any reason, the raw amount string from the item is shown
            // instead.
            try {
                money1=  NumberUtils.getAutoDecimalStr(item.money);
            } catch (Exception e) {
                money1 = item.money;
            }
            money.setText(""+money1);

            // Flag 1 gives the usable look with a click handler; any other value gives the expired
            // look and removes the handler, so a recycled row cannot keep a previous row's action.
            // The null check runs at tap time, so a listener set after binding still gets the tap.
            if (item.flag == 1) {
                background.setBackgroundResource(R.mipmap.vouchhas);
                useButton.setText("点击使用");
                useButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (useListener != null)
                            useListener.onUse();
                    }
                });

            } else {
                background.setBackgroundResource(R.mipmap.vouch_old);
                useButton.setText("已过期");
                useButton.setOnClickListener(null);
            }
            // An end time longer than 10 characters is cut to its first 10, so a 19-character
            // timestamp shows only its leading 10; shorter strings show whole, and a null end time
            // leaves the previous text.
            if (item.endTime != null) {
                if (item.endTime.length() < 10) {
                    dates.setText("有效期至  " + item.endTime);
                } else {
                    dates.setText("有效期至  " + item.endTime.substring(0, 10));
                }
            }
        }
    }

    public interface OnUseClickListener {
        void onUse();
    }
    /**
     * Returns one of three display names for three codes each, so "KC0.5T" yields the second name;
     * any other value, including null or empty, yields an empty string.
     */
    public String getTypeName(String typeName){
        if(TextUtils.isEmpty(typeName)){}
        if (TextUtils.equals(typeName,"S0.2T")
                ||TextUtils.equals(typeName,"S3T")
                ||TextUtils.equals(typeName,"S10")) {
            return "吉大豆";

        }else if (TextUtils.equals(typeName,"KC0.1T")
                ||TextUtils.equals(typeName,"KC0.5T")
                ||TextUtils.equals(typeName,"KC1T")) {
            return "吉咖啡";

        }else if (TextUtils.equals(typeName,"URP0.1P")
                ||TextUtils.equals(typeName,"URP1P")
                ||TextUtils.equals(typeName,"URP10P")) {
            return "吉尿素";

        }
        return  "";
    }
}
