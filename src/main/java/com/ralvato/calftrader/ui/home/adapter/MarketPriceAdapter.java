/*
 * Shows a live price list in which each row gives the product name, code, today's price, the
 * percentage change from the closing price and a volatility level. When a price has moved since
 * the last snapshot, the row briefly flashes a red or green marker. setData swaps in the new list
 * and, on every other non-empty call, updateLog records the current prices into mArrayList;
 * getView compares each row's price with that snapshot. The volatility level comes from the spread
 * between the highest and floor prices, bucketed by per-product thresholds that are chosen from
 * the row's remark code. updateRiseLevel applies those thresholds and also writes the price text.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 --价格列表适配器类
 */
public class MarketPriceAdapter extends BaseAdapter{

    /**
     * Snapshot of todayPrice for each position, as doubles, used as the old price for the flash;
     * indices line up with list positions as they were when the snapshot was taken.
     */
    private ArrayList<Double> mArrayList;
    /**
     * Counter that gates updateLog; starting at 2 makes the first non-empty setData take a
     * snapshot.
     */
    private int cnt = 2;
    private Context context;
    /**
     * Rows to display. The constructor copies non-null entries into this list, while setData
     * replaces it with the caller's own list object.
     */
    private List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> list = new ArrayList<>();

    public MarketPriceAdapter(Context context) {
        this(context, null);
    }

    public MarketPriceAdapter(Context context, List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> mList) {
        this.context = context;
        // 记录上次的价格
        mArrayList = new ArrayList<Double>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i) != null) {
                    list.add(mList.get(i));
                }
            }
        }
    }

    /**
     * The snapshot cycle works like this. Call 1 sees cnt 2, takes a snapshot and leaves cnt at 1.
     * Call 2 only raises cnt to 2. Call 3 takes a snapshot again. So on odd calls the new prices
     * equal the snapshot and nothing flashes, while on even calls rows are compared with the
     * prices from the call before. Null or empty lists leave cnt untouched.
     */
    public void setData(List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> mList) {
        list = mList;
        if (list != null && list.size() > 0) {
            // 每两次刷新记录一次价格
            if (cnt == 2) {
                updateLog(list);
                cnt = 0;
            }
            cnt++;
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the snapshot from scratch, one entry per item in list order, converting each
     * todayPrice with NumberUtils.getDouble.
     */
    public void updateLog(List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> mList) {
        if (mArrayList != null && mArrayList.size() > 0) {
            mArrayList.clear();
        }
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                mArrayList.add(NumberUtils.getDouble(mList.get(i).getTodayPrice()));
            }
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MarketViewHolder holder;
        if (convertView == null) {
            holder = new MarketViewHolder();
            convertView = View.inflate(context, R.layout.item_allmarket, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_trade_name);
            holder.codeView = (TextView) convertView.findViewById(R.id.tv_trade_coding);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_new_price);
            holder.percentView = (TextView) convertView.findViewById(R.id.tv_rise_percent);
            holder.riseTextView = (TextView) convertView.findViewById(R.id.tvrisetext);
            holder.riseIcon = (ImageView) convertView.findViewById(R.id.img_rise);
            holder.redImage = (ImageView) convertView.findViewById(R.id.imgred);
            holder.greenImage = (ImageView) convertView.findViewById(R.id.imggreen);
            convertView.setTag(holder);
        } else {
            holder = (MarketViewHolder) convertView.getTag();
        }
        JNNewPriceListBean.DataBeanX.DataBean.DataListBean bean = list.get(position);
        if (bean != null) {
            // When the snapshot has no entry for this position, the get throws and the old price
            // stays 0.0, so any positive new price counts as a rise.
            double oldPrice = 0.0;
            try {
                oldPrice = mArrayList.get(position).doubleValue();
            } catch (Exception e) {
                // 没有上次价格时按 0 处理
            }
            double newPrice = NumberUtils.getDouble(bean.getTodayPrice());
            double closeByPrice = NumberUtils.getDouble(bean.getClosingPrice());
            // The percent change is (new - close) * 100 / close; for example, a new price of 105
            // against a close of 100 gives 5 before formatting, with a "+" prefix. A price equal
            // to the close also gets "+" and color_ff5376. Below the close, the negative value
            // carries its own minus sign and gets color_00ce64.
            if (newPrice >= closeByPrice) {
                holder.priceView.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                holder.percentView.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                holder.percentView.setText("+" + NumberUtils.getFloatStr2((newPrice - closeByPrice) * 100
                        / closeByPrice) + "%");
            } else {
                holder.priceView.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                holder.percentView.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                holder.percentView.setText(NumberUtils.getFloatStr2((newPrice - closeByPrice) * 100
                        / closeByPrice) + "%");
            }
            // This check runs after the close-based coloring and overrides the colors when the
            // price moved since the snapshot: a rise shows the red marker and color_ff5376, a fall
            // shows the green marker and color_00ce64.
            if (newPrice - oldPrice > 0) {
                holder.redImage.setVisibility(View.VISIBLE);
                holder.greenImage.setVisibility(View.GONE);
                //红色代表涨价，绿色代表跌价
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.redImage, "alpha", 0, 1, 0);
                animator.setDuration(500);
                animator.setRepeatCount(1);
                animator.start();
                holder.priceView.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                holder.percentView.setTextColor(context.getResources().getColor(R.color.color_ff5376));
            } else if (newPrice - oldPrice < 0) {
                holder.greenImage.setVisibility(View.VISIBLE);
                holder.redImage.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.greenImage, "alpha", 0, 1, 0);
                animator.setDuration(500);
                animator.setRepeatCount(1);
                animator.start();
                holder.priceView.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                holder.percentView.setTextColor(context.getResources().getColor(R.color.color_00ce64));
            }
        }

        double chg = 0.0;
        if (bean != null) {
            // chg is the absolute spread between the highest and floor prices, which
            // updateRiseLevel compares against the thresholds chosen per remark code below.
            chg = Math.abs(NumberUtils.getDouble(bean.getHighestPrice()) - NumberUtils.getDouble(bean.getFloorPrice()));
            String type = bean.getRemark();
            // Each case passes the low bound (v1) and high bound (v2) given in its comment; HGNI
            // is the only case that also asks for the price with the NumberUtils.getFloatStr2
            // format.
            switch (type) {
                case "C":
                    //涨跌幅 0~10涨跌幅低,10~20涨跌幅一般,大于20涨跌幅大
                    updateRiseLevel(holder, chg, 10, 20, bean);
                    break;
                case "W":
                    //涨跌幅 0~10涨跌幅低,10~25涨跌幅一般,大于25涨跌幅大
                    updateRiseLevel(holder, chg, 10, 25, bean);
                    break;
                case "S":
                    //涨跌幅 0~15涨跌幅低,15~35涨跌幅一般,大于35涨跌幅大
                    updateRiseLevel(holder, chg, 15, 35, bean);
                    break;
                case "URP":
                    //涨跌幅0~25涨跌幅低,25~50涨跌幅一般,大于50涨跌幅大
                    updateRiseLevel(holder, chg, 25, 50, bean);
                    break;
                case "CO":
                    //涨跌幅0~25涨跌幅低,25~50涨跌幅一般,大于50涨跌幅大
                    updateRiseLevel(holder, chg, 25, 50, bean);
                    break;
                case "CT":
                    //涨跌幅 0~100涨跌幅低,100~250涨跌幅一般,大于250涨跌幅大
                    updateRiseLevel(holder, chg, 100, 250, bean);
                    break;
                case "CU":
                    //涨跌幅 0~175涨跌幅低,175~350涨跌幅一般,大于350涨跌幅大
                    updateRiseLevel(holder, chg, 175, 350, bean);
                    break;
                case "HGAG":
                    //涨跌幅 0~30涨跌幅低,30~60涨跌幅一般,大于60涨跌幅大
                    updateRiseLevel(holder, chg, 30, 60, bean);
                    break;
                case "HGNI":
                    //涨跌幅 0~0.6涨跌幅低,0.6~1.2涨跌幅一般,大于1.2涨跌幅大
                    updateRiseLevel(holder, chg, 0.6, 1.2, bean, true);
                    break;
                case "KC":
                    //涨跌幅 0~175涨跌幅低,175~350涨跌幅一般,大于350涨跌幅大
                    updateRiseLevel(holder, chg, 175, 350, bean);
                    break;
                case "AG":
                    //涨跌幅 0~30涨跌幅低,30~60涨跌幅一般,大于60涨跌幅大
                    updateRiseLevel(holder, chg, 30, 60, bean);
                    break;
                case "ZJWLCL":
                    //涨跌幅 0~30涨跌幅低,30~60涨跌幅一般,大于60涨跌幅大
                    updateRiseLevel(holder, chg, 30, 60, bean);
                    break;
                case "ZJWLNI":
                    //涨跌幅 0~30涨跌幅低,30~60涨跌幅一般,大于60涨跌幅大
                    updateRiseLevel(holder, chg, 30, 60, bean);
                    break;
                case "ZJWLAG":
                    //涨跌幅 0~30涨跌幅低,30~60涨跌幅一般,大于60涨跌幅大
                    updateRiseLevel(holder, chg, 30, 60, bean);
                    break;
            }
            holder.nameView.setText(bean.getInvestProductName());
            // The code view shows the remark, the same value the switch keyed on.
            holder.codeView.setText(bean.getRemark());
        }
        return convertView;
    }

    private void updateRiseLevel(MarketViewHolder holder, double chg, double v1, double v2, JNNewPriceListBean.DataBeanX.DataBean.DataListBean bean) {
        updateRiseLevel(holder, chg, v1, v2, bean, false);
    }

    /**
     * A worked example for remark "C" (v1 10, v2 20): a spread of 8 is at most 10 and gets
     * rise_low. A spread of 15 or exactly 20 gets rise_normal, since the upper check is strictly
     * greater than v2. A spread of 25 gets rise_high.
     */
    private void updateRiseLevel(MarketViewHolder holder, double chg, double v1, double v2, JNNewPriceListBean.DataBeanX.DataBean.DataListBean bean, boolean newFlag) {
        //涨跌幅不超过v1波动较小,大于v2波动较大,其余波动一般
        if (chg <= v1) {
            holder.riseTextView.setText("\u6ce2\u52a8\u8f83\u5c0f");
            holder.riseIcon.setImageResource(R.mipmap.rise_low);
        } else if (chg > v2) {
            holder.riseTextView.setText("\u6ce2\u52a8\u8f83\u5927");
            holder.riseIcon.setImageResource(R.mipmap.rise_high);
        } else {
            holder.riseTextView.setText("\u6ce2\u52a8\u4e00\u822c");
            holder.riseIcon.setImageResource(R.mipmap.rise_normal);
        }
        // newFlag selects NumberUtils.getFloatStr2 for the price text; otherwise
        // NumberUtils.getIntegerStr is used.
        if (newFlag) {
            holder.priceView.setText(NumberUtils.getFloatStr2(bean.getTodayPrice()));
        } else {
            holder.priceView.setText(NumberUtils.getIntegerStr(bean.getTodayPrice()));
        }
    }

    /**
     * Caches a row's child views so recycled rows avoid repeated findViewById calls.
     */
    class MarketViewHolder {
        private TextView nameView, codeView, priceView, percentView, riseTextView;
        private ImageView redImage, greenImage, riseIcon;


    }
}
