/*
 * Builds the hot-topic card: initView finds the topic container, hides the card and sets its
 * shadow, and bindData passes the list to onTopicsLoaded, a hook that does nothing here and that
 * subclasses can override. renderTopics rebuilds the row of topic tiles, sizing each from
 * dimension resources, loading its picture and opening TopicListActivity with the topic's id on
 * tap. createModel goes through newItemModel so a subclass can supply a different model.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.model2.DiscoverTopicModel;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.ui.community.activity.TopicListActivity;
import com.ralvato.calftrader.ui.community.bean.TopicList;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;

import java.util.List;

public class DiscoverTopicViewModel extends BaseViewModel {

    public static final String TAG = "DiscoverTopicViewModel";
    private CardView cardView;
    private LinearLayout topicContainer;
    View bottomView;

    public DiscoverTopicViewModel(Context context) {
        super(context);
    }

    @Override
    public BaseModel2 createModel(Context context, int type, Object viewGroup) {
        // type and viewGroup are ignored; newItemModel always builds a DiscoverTopicModel from the
        // context.
        return newItemModel(context, type, viewGroup);
    }

    public DiscoverTopicModel newItemModel(Context context, int type, Object viewGroup) {
        return new DiscoverTopicModel(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.view_modle_hot_topic;
    }

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public void initView(View view) {
        topicContainer = (LinearLayout) view.findViewById(R.id.line_topic);
        cardView = (CardView) view.findViewById(R.id.card_view_hot_topic);
        // 先隐藏该模块
        cardView.setVisibility(View.GONE);
        bottomView = view.findViewById(R.id.ll_bottom);
        // 设置阴影大小
        cardView.setCardElevation(AndroidUtil.dip2px(context, 3.0f));
    }

    @Override
    public void onEvent(BaseViewModel vModel, String eventKey, Object data) {
    }

    @Override
    public void bindData(Object dataObj, Object param) {
        // Unchecked cast: dataObj must be a List (or null), otherwise ClassCastException.
        onTopicsLoaded((List) dataObj, param);
    }

    public void onTopicsLoaded(List<TopicList.DataBeanX.DataBean> listMap, Object param) {
    }

    private void renderTopics(List<TopicList.DataBeanX.DataBean> topicList) {
        // Cleared first so repeated calls replace the tiles instead of appending; a null list
        // leaves the container empty.
        topicContainer.removeAllViews();
        if (topicList != null) {
            for (final TopicList.DataBeanX.DataBean topic : topicList) {

                // Inflated with a null parent, so the tile's size comes from the params passed to
                // addView below.
                View view = activity.getLayoutInflater().inflate(R.layout.topic_item, null);

                final ImageView topic_pic = (ImageView) view.findViewById(R.id.iv_topic_bg);
                final View topic_pic2 = view.findViewById(R.id.iv_topic_bg2);
                topic_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView topic_name = (TextView) view.findViewById(R.id.tv_topic_title);
                topic_name.setText(topic.getTitle() + "");

                int scaleWIdth = context.getResources().getDimensionPixelSize(R.dimen.dimen_70dp);
                int topicWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_137dp);

                // Each tile is twice dimen_70dp wide and dimen_70dp tall; setMargins takes raw
                // pixels. At density 2 a tile is 280x140 px and its images 274x140 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaleWIdth * 2, scaleWIdth);
                params.setMargins(5, 20, 5, 20);
                topicContainer.addView(view, params);
                // Both image views must sit directly in a FrameLayout in topic_item for these
                // casts to hold.
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) topic_pic.getLayoutParams();
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) topic_pic2.getLayoutParams();
                params1.width = topicWidth;
                params1.height = scaleWIdth;

                params2.width = topicWidth;
                params2.height = scaleWIdth;
                topic_pic.setLayoutParams(params1);
                topic_pic2.setLayoutParams(params2);
                ImageUtil.display(AndroidUtil.getHeadImgUrl() + topic.getPicOne(), topic_pic, R.mipmap.other_empty);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // A null id is left out, so TopicListActivity then receives an empty
                        // bundle.
                        if (topic.getTopicManagementId() != null) {
                            bundle.putString("id", topic.getTopicManagementId());
                        }
                        startActivity(TopicListActivity.class, bundle);
                    }
                });
            }
        }

    }
}
