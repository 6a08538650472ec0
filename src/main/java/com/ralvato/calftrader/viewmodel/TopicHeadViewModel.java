/*
 * Fills a topic's header: avatar, background image, title, host name, two counts and a subtitle,
 * all taken from a TopicManagementBean. bindData casts its second argument to that bean and passes
 * it to bindHeader, which writes into the views that initView looked up, so initView must come
 * first. A click on the left action image is forwarded to the listener through onViewEvent, and
 * reload calls refresh with false.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.model2.TopicHeadModel;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.DataProvider;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;

public class TopicHeadViewModel extends BaseViewModel {
    private static final String TAG = "TopicHeadViewModel";
    private ImageView leftActionImage;
    private ImageView topicImage; //话题头像  话题图片 相同
    private TextView titleView;
    private TextView hostNameView;
    private TextView readCountView;
    private TextView commentsCountView;
    private TextView viceTitleView;
    private ImageView topicBgImage;

    @Override
    public BaseModel2 createModel(Context context, int layoutId, Object param) {
        // The layout id and param are not used; the model is always built from the context alone.
        return createHeadModel(context, layoutId, param);
    }

    @Override
    public void bindData(Object dataSource, Object data) {
        // The second argument must be a TopicManagementBean or null, or the cast throws a
        // ClassCastException; bindHeader does not read dataSource.
        TopicListBean.DataBeanX.DataBean.TopicManagementBean topicBean = (TopicListBean.DataBeanX.DataBean.TopicManagementBean) data;
        bindHeader(dataSource, topicBean);
    }

    public TopicHeadViewModel(Context context, DataProvider dataProvider) {
        super(context, dataProvider);
    }

    public TopicHeadModel createHeadModel(Context context, int layoutId, Object param) {
        return new TopicHeadModel(context);
    }

    @Override
    public int getLayoutId(int id) {
        return R.layout.activity_topic_headers;
    }

    @Override
    public String getKey() {
        // The key is the TAG constant, so every instance of this class shares one key.
        return TAG;
    }

    /**
     * Events from other view models are ignored.
     */
    @Override
    public void onEvent(BaseViewModel sender, String action, Object param) {

    }

    /**
     * 绑定话题
     *
     * @param topicBean 话题信息
     */
    public void bindHeader(Object dataSource, TopicListBean.DataBeanX.DataBean.TopicManagementBean topicBean) {
        // A null bean leaves every view with the content it already had.
        if (topicBean == null) {
            return;
        }
        // Both images load only when picOne is non-empty. Each URL is the head-image prefix
        // followed by the bean's value, with a placeholder image given.
        if (!TextUtils.isEmpty(topicBean.getPicOne())) {
            ImageUtil.display(AndroidUtil.getHeadImgUrl()+topicBean.getUserAvatar(), topicImage, R.mipmap.iv_no_image);
        }
        if (!TextUtils.isEmpty(topicBean.getPicOne())) {
            ImageUtil.display(AndroidUtil.getHeadImgUrl()+topicBean.getPicOne(), topicBgImage, R.mipmap.iv_no_image);
        }
        // An empty text field is skipped, so that view keeps its earlier text rather than being
        // cleared.
        if (!TextUtils.isEmpty(topicBean.getTitle())) {
            titleView.setText(topicBean.getTitle());
        }
        if (!TextUtils.isEmpty(topicBean.getNickname())) {
            hostNameView.setText(topicBean.getNickname());
        }
        // Joining a value with "" always gives non-empty text, so both counts are always written.
        if (!TextUtils.isEmpty(topicBean.getPostmanNum()+"")) {
            readCountView.setText(topicBean.getPostmanNum()+"");
        }
        if (!TextUtils.isEmpty(topicBean.getCommentsNum()+"")) {
            commentsCountView.setText(topicBean.getCommentsNum()+"");
        }
        if (!TextUtils.isEmpty(topicBean.getViceTitle())) {
            viceTitleView.setText(topicBean.getViceTitle());
        }
    }

    @Override
    public void initView(View view) {
        leftActionImage = (ImageView) view.findViewById(R.id.iv_left_action_img);
        topicImage = (ImageView) view.findViewById(R.id.iv_topicimg);
        titleView = (TextView) view.findViewById(R.id.tv_topictitle);
        hostNameView = (TextView) view.findViewById(R.id.tv_zhuchi);
        readCountView = (TextView) view.findViewById(R.id.tv_read_count);
        commentsCountView = (TextView) view.findViewById(R.id.tv_about_count);
        viceTitleView = (TextView) view.findViewById(R.id.tv_vicetitle);
        topicBgImage = (ImageView) view.findViewById(R.id.rel_topicbg);
        // The click is forwarded with a null parameter, and only while a listener is set.
        leftActionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewEvent(TopicHeadViewModel.this, v, null);
                }
            }
        });
    }

    public void reload() {
        refresh(false);
    }
}
