/*
 * Shows a topic's header and posts, and lets the user post text with at most one picture to that
 * topic. initView builds the header and post-list view models, wires up the picture picker and the
 * send button, then creates the presenter and loads the topic. A picked image is uploaded at once
 * through the presenter, and its server path is kept in uploadedPic until the post is sent. After
 * a successful post, the input and the picture are reset, and both the list and the header are
 * reloaded.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.ViewEventListener;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.PublishTopicBean;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;
import com.ralvato.calftrader.ui.community.contract.TopicListContract;
import com.ralvato.calftrader.ui.community.presenter.TopicListPresenter;
import com.ralvato.calftrader.ui.community.widget.ImageSelectorConfig;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.Utils;
import com.ralvato.calftrader.viewmodel.TopicCircleViewModel;
import com.ralvato.calftrader.viewmodel.TopicHeadViewModel;

import java.io.File;
import java.util.ArrayList;

/**
 * 话题页：话题头部、话题下的帖子（TopicCircleViewModel），底部可带一张图片发帖到该话题。
 * 传入 Bundle "id" = topicManagementId。
 * TopicListPresenter 按参数位置读取下面的 getter：getUserIdStr = 话题 id，getTopicDesc = 页码，
 * getTopicName = 客户 id，getPicPath = 输入的内容，getLocation = 已上传图片的地址。
 */
public class TopicListActivity extends BaseActivity implements TopicListContract.TopicListView {

    private static final int REQUEST_PICK_IMAGE = 1;

    private TopicListPresenter presenter;
    private TopicCircleViewModel circleViewModel;
    private TopicHeadViewModel headViewModel;
    private EditText contentEdit;
    private ImageView picView;
    /**
     * Stays "" when the "id" extra is missing or empty.
     */
    private String topicId = "";
    /**
     * Server path of the uploaded picture, or "" when there is none; it is sent with the post and
     * cleared after a successful post.
     */
    private String uploadedPic = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(Utils.getStringExtra(this, "id"))) {
            topicId = Utils.getStringExtra(this, "id");
        }
        contentEdit = (EditText) findViewById(R.id.et_topic_content);
        picView = (ImageView) findViewById(R.id.iv_topic_pic);
        headViewModel = new TopicHeadViewModel(this, null);
        // Any view event from the header closes the page; other events are ignored.
        headViewModel.setListener(new ViewEventListener() {
            @Override
            public void onViewEvent(BaseViewModel model, View view, Object msg) {
                finish();
            }

            @Override
            public void onEvent(BaseViewModel model, String eventType, Object msg) {
            }
        });
        circleViewModel = new TopicCircleViewModel(this, topicId);
        // The header view is passed to the post list before the list is added to the layout.
        circleViewModel.addHeaderView(headViewModel.view);
        ((FrameLayout) findViewById(R.id.fl_topic_content)).addView(circleViewModel.view);
        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopicListActivity.this, ImagesSelectorActivity.class);
                // The picker is limited to one image and shows the camera cell;
                // ImagesSelectorActivity copies these extras into its static config.
                intent.putExtra(ImageSelectorConfig.MAX_IMAGE_NUMBER_KEY, 1);
                intent.putExtra(ImageSelectorConfig.SHOW_CAMERA_KEY, true);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
        findViewById(R.id.tv_topic_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is refused before the presenter is called, so a
                // picture alone cannot be posted.
                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.send_msg_null));
                    return;
                }
                presenter.submitTopic();
            }
        });
        // The presenter is created after the views its getters read. The send listener relies on
        // it being set before any click.
        presenter = new TopicListPresenter(this);
        presenter.loadTopics();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImageSelectorConfig.RESULTS_KEY);
            if (paths != null && !paths.isEmpty()) {
                // Only the first returned path is uploaded, in line with the picker's limit of
                // one.
                presenter.uploadImage(new File(paths.get(0)));
            }
        }
    }

    /**
     * 图片已上传：记下服务器上的地址，发帖时带上
     */
    public void showUploadResult(String path) {
        // A null path is stored as "". The preview URL is AndroidUtil.getImgUrl() followed by the
        // stored path.
        uploadedPic = path == null ? "" : path;
        ImageUtil.display(AndroidUtil.getImgUrl() + uploadedPic, picView, R.mipmap.icon_addpic_shaidan);
    }

    @Override
    public void showTopics(TopicListBean topicListBean) {
        // Each level of the response is checked for null; a partial response leaves the header as
        // it was.
        if (topicListBean != null && topicListBean.getData() != null && topicListBean.getData().getData() != null) {
            headViewModel.bindHeader(null, topicListBean.getData().getData().getTopicManagement());
        }
    }

    @Override
    public void showPublishResult(PublishTopicBean publishTopicBean) {
        ToastUtils.showShort(getString(R.string.publish_success));
        // The form is reset before the reload, so the next post starts without the old text or
        // picture.
        contentEdit.setText("");
        uploadedPic = "";
        picView.setImageResource(R.mipmap.icon_addpic_shaidan);
        circleViewModel.refresh(true);
        presenter.loadTopics();
    }

    @Override
    public void showAttention(CircleHomeAttention circleHomeAttention) {
        // Follow and praise results only refresh the post list.
        circleViewModel.refresh(true);
    }

    @Override
    public void showPraise(CircleHomePraise circleHomePraise) {
        circleViewModel.refresh(true);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
        ToastUtils.showShort(getString(R.string.net_connect_error));
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    /** 话题 id */
    @Override
    public String getUserIdStr() {
        return topicId;
    }

    /** 页码 */
    public String getTopicDesc() {
        // A fixed value, so every load uses "1".
        return "1";
    }

    /** 当前客户 id */
    @Override
    public String getTopicName() {
        return AndroidUtil.getCustomerId(this);
    }

    /** 输入的内容 */
    public String getPicPath() {
        return contentEdit.getText().toString();
    }

    /** 已上传图片的地址 */
    public String getLocation() {
        return uploadedPic;
    }

    /** 关注的用户（本页不经此关注，由列表自己处理） */
    public String getCategoryId() {
        return "";
    }

    /** 点赞的帖子（本页不经此点赞，由列表自己处理） */
    @Override
    public String getTopicId() {
        return "";
    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(this);
    }

    @Override
    public String getContent() {
        // Same text as getPicPath; both read the edit box at call time, so they reflect what it
        // holds when the presenter asks.
        return contentEdit.getText().toString();
    }

    @Override
    public String getPicUrl() {
        // Same value as getLocation.
        return uploadedPic;
    }

    @Override
    public String getType() {
        // This page sets no type or title, so both getters return "".
        return "";
    }

    @Override
    public String getTopicTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
