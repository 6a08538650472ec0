/*
 * Fills a LinearLayout with headline rows: cover image, title, summary, author role, time and
 * praise count. A null or empty list shows the empty view instead. bindView fills each row and
 * wires a click that opens NewsDetailActivity with the item's informationId and its index in this
 * list. The click goes through the process-wide DeviceUtils throttle.
 */
package com.ralvato.calftrader.utils.HomeTabViewUtil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.home.activity.NewsDetailActivity;
import com.ralvato.calftrader.ui.home.bean.HomeMessageItem;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;

import java.util.List;

/**
 * 首页资讯"头条"列表：每条一行（封面、标题、摘要、身份、时间、点赞数），点击进入资讯详情
 */
public class NewsCloumnViewUtils {

    public static void refreshEconomicViews(LinearLayout viewLayout, List<HomeMessageItem.DataBeanX.DataBean> list) {
        // Removing all views first means a refresh replaces the previous rows rather than adding
        // to them.
        viewLayout.removeAllViews();
        if (null == list || list.size() == 0) {
            //无数据时显示空视图
            viewLayout.addView(View.inflate(viewLayout.getContext(), R.layout.empty_view, null));
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(viewLayout.getContext()).inflate(R.layout.home_newest_itemtype1, viewLayout, false);
            // Passing the loop index lets the detail page know the item's position in this list.
            bindView(view, list.get(i), i);
            viewLayout.addView(view);
        }
    }

    private static void bindView(View view, final HomeMessageItem.DataBeanX.DataBean item, final int position) {
        // other_empty is the placeholder handed to ImageUtil for the cover image.
        ImageUtil.display(item.getHomePic(), (ImageView) view.findViewById(R.id.newest_content_iv), R.mipmap.other_empty);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.newset_content)).setText(item.getDescribeContent());
        ((TextView) view.findViewById(R.id.tv_user_role1)).setText(TextUtils.isEmpty(item.getUserRole()) ? "" : item.getUserRole());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) view.findViewById(R.id.tv_praise)).setText(item.getPraiseCounts() + "\u4eba\u8d5e");
        view.findViewById(R.id.content_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the shared 500 ms throttle, so a quick second tap on any row, or on any
                // other throttled button, opens nothing.
                if (!DeviceUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(v.getContext(), NewsDetailActivity.class);
                    intent.putExtra("informationId", item.getInformationId());
                    // The position is sent as a String extra, so the detail activity has to read
                    // it with getStringExtra.
                    intent.putExtra("pos", "" + position);
                    v.getContext().startActivity(intent);
                }
            }
        });
    }
}
