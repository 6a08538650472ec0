/*
 * Syncs a LinearLayout of economic-calendar rows with a list of entries, reusing existing row
 * views rather than rebuilding them. An empty or null list swaps all rows for a single empty view.
 * Otherwise the empty view is dropped and rows are inflated or removed until the row count matches
 * the list. Each row is then filled through the ViewHolder kept in its tag. The ViewHolder looks
 * up the row's widgets once and maps one entry's fields onto them.
 */
package com.ralvato.calftrader.utils.HomeTabViewUtil;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.home.bean.FinanceCalendar;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.LogUtils;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.List;

public class EconomicViewUtils {
    /**
     * 刷新财经日历列表
     */
    public static void refreshEconomicViews(LinearLayout viewLayout, List<FinanceCalendar.DataBeanX.DataBean> list) {

        // A null list and a zero-size list are treated the same: every child is cleared first, so
        // the placeholder never sits beside stale rows.
        if (null == list || list.size() == 0) {
            viewLayout.removeAllViews();
            //无数据时显示空视图
            viewLayout.addView(View.inflate(viewLayout.getContext(), R.layout.empty_view, null));
            return;
        }

        try {
            //有数据时移除空视图
            View emptyView = viewLayout.findViewById(R.id.empty_view);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                viewLayout.removeView(emptyView);
            }
        } catch (Exception e) {
        }

        try {
            // Example: 2 existing rows and 5 entries inflate 3 new rows, each tagged with its own
            // ViewHolder.
            int childCount = viewLayout.getChildCount();
            int listCount = list.size();
            //add或者remove 条目view，使数量与数据一致
            if (listCount > childCount) {
                for (int i = 0; i < listCount - childCount; i++) {
                    View view = LayoutInflater.from(viewLayout.getContext()).inflate(R.layout.adapter_economiccalendar, null);
                    ViewHolder viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                    viewLayout.addView(view);
                }
            } else {
                // The surplus rows are taken from the front. Example: 5 children and 3 entries
                // give i = 1, then i = 0. Removing child 1 and then child 0 leaves the last three
                // rows.
                for (int i = childCount - listCount - 1; i >= 0; i--) {
                    View view = viewLayout.getChildAt(i);
                    viewLayout.removeView(view);
                }
            }

            //再次遍历，设值
            for (int i = 0; i < viewLayout.getChildCount(); i++) {
                FinanceCalendar.DataBeanX.DataBean data = list.get(i);
                View view = viewLayout.getChildAt(i);
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                // A row that arrives without a tag gets a holder built on the spot, so a lookup
                // miss does not break binding.
                if (null == viewHolder) {
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                }
                viewHolder.bindView(view, data, i);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    public static class ViewHolder {
        TextView titleTv;
        View topview;
        CircleImageView iv_gq;
        TextView publishTimeTv;
        RatingBar ratingBar;
        TextView currentTv;
        TextView expectTv;
        TextView actualTv;
        TextView directionTv;
        View deliver;

        public ViewHolder(View view) {
            titleTv = view.findViewById(R.id.tv_article_title);
            topview = view.findViewById(R.id.topview);
            iv_gq = view.findViewById(R.id.iv_gq);
            publishTimeTv = view.findViewById(R.id.tv_article_time);
            ratingBar = view.findViewById(R.id.ratingbar_article);
            currentTv = view.findViewById(R.id.tv_article_current);
            expectTv = view.findViewById(R.id.tv_article_expect);
            actualTv = view.findViewById(R.id.tv_article_actual);
            directionTv = view.findViewById(R.id.tv_article_direction);
            deliver = view.findViewById(R.id.rl_contant);
        }


        public void bindView(View view, FinanceCalendar.DataBeanX.DataBean data, int i) {
            titleTv.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
            if (!TextUtils.isEmpty(data.getFinanceTime())) {
                publishTimeTv.setText(data.getFinanceTime());
            }

            // Only the first row shows the top view, whatever entry it holds.
            if (i == 0) {
                topview.setVisibility(View.VISIBLE);
            } else {
                topview.setVisibility(View.GONE);
            }
            try {
                // A star level that can't be parsed, such as "abc" or a null value, throws. The
                // catch sets the rating to 0 rather than leaving a reused row's old rating in
                // place.
                float starLevel = Float.valueOf(data.getStarLevel());
                ratingBar.setRating(starLevel);
            } catch (Exception e) {
                ratingBar.setRating(0);
            }
            // An empty value shows "---" in the grey color resource, and a present value shows in
            // the darker one. The same rule is used for the expected and actual fields.
            currentTv.setText(TextUtils.isEmpty(data.getPreviousValue()) ? "---" : "" + data.getPreviousValue());
            if (TextUtils.isEmpty(data.getPreviousValue())) {
                currentTv.setTextColor(view.getContext().getResources().getColor(R.color.color_878787));
            } else {
                currentTv.setTextColor(view.getContext().getResources().getColor(R.color.color_323232));
            }
            expectTv.setText(TextUtils.isEmpty(data.getProspective()) ? "---" : "" + data.getProspective());
            if (TextUtils.isEmpty(data.getProspective())) {
                expectTv.setTextColor(view.getContext().getResources().getColor(R.color.color_878787));
            } else {
                expectTv.setTextColor(view.getContext().getResources().getColor(R.color.color_323232));
            }
            actualTv.setText(TextUtils.isEmpty(data.getActualValue()) ? "---" : "" + data.getActualValue());
            if (TextUtils.isEmpty(data.getActualValue())) {
                actualTv.setTextColor(view.getContext().getResources().getColor(R.color.color_878787));
            } else {
                actualTv.setTextColor(view.getContext().getResources().getColor(R.color.color_323232));
            }

            // The image is loaded only when a country avatar is given, with R.mipmap.china_icon
            // passed to ImageUtil.display.
            if (!TextUtils.isEmpty(data.getCountry_avatar())) {
                ImageUtil.display(data.getCountry_avatar(), iv_gq, R.mipmap.china_icon);
            }

            // A direction of "0" counts as no direction, the same as an empty one.
            if (!TextUtils.isEmpty(data.getDirection()) && !TextUtils.equals(data.getDirection(), "0")) {
                directionTv.setVisibility(View.VISIBLE);
                directionTv.setText(data.getDirection());
                // The checks run in order, so a text containing both 利空 and 利多 gets the 利空 color.
                if (data.getDirection().contains("利空")) {
                    directionTv.setTextColor(view.getContext().getResources().getColor(R.color.color_00ce64));
                } else if (data.getDirection().contains("利多")) {
                    directionTv.setTextColor(view.getContext().getResources().getColor(R.color.color_ff5376));
                } else {
                    directionTv.setTextColor(view.getContext().getResources().getColor(R.color.color_FFCA02));
                }
            } else {
                // INVISIBLE rather than GONE keeps the row's layout spacing the same whether or
                // not a direction is shown.
                directionTv.setVisibility(View.INVISIBLE);
            }

        }
    }
}
