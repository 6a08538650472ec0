/*
 * Rebuilds a LinearLayout by hand with one row per news flash, each showing the time and HTML
 * content. A null or empty list shows the shared empty view instead. No adapter is involved, so
 * every call inflates all rows again.
 */
package com.ralvato.calftrader.utils.HomeTabViewUtil;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.home.bean.NewsFlashData;

import java.util.List;

/**
 * 首页"快讯"列表：每条一行（时间、内容），重要快讯用红字
 */
public class FastMsgViewUtils {

    public static void refreashDatas(List<NewsFlashData.NewsFlashDataX.NewsFlashBean> list, LinearLayout viewLayout) {
        // Clearing first makes a repeated refresh replace the old rows instead of appending to
        // them, including a previous empty view.
        viewLayout.removeAllViews();
        if (null == list || list.size() == 0) {
            //无数据时显示空视图
            viewLayout.addView(View.inflate(viewLayout.getContext(), R.layout.empty_view, null));
            return;
        }
        for (NewsFlashData.NewsFlashDataX.NewsFlashBean bean : list) {
            // Inflating against the parent with attachToRoot false applies the row's XML layout
            // params without adding it yet; addView below does that.
            View view = LayoutInflater.from(viewLayout.getContext()).inflate(R.layout.item_fast_msg, viewLayout, false);
            TextView timeTv = (TextView) view.findViewById(R.id.tv_fast_time);
            TextView contentTv = (TextView) view.findViewById(R.id.tv_fast_content);
            timeTv.setText(bean.getNewsTime());
            contentTv.setText(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
            // Only the value 1 marks a flash as important. Other rows keep the layout's default
            // colour, since each row is freshly inflated.
            if (bean.getIsImportant() == 1) {
                contentTv.setTextColor(viewLayout.getContext().getResources().getColor(R.color.color_FF3B30));
            }
            viewLayout.addView(view);
        }
    }
}
