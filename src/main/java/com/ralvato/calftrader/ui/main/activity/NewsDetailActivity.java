/*
 * Shows one news post with its author, text, pictures, likes and comments, and lets the user
 * reply, like the post, follow the author or open a user's profile. initView reads informationId
 * from the intent, builds a list whose header view holds the post and whose adapter holds the
 * comments, then asks NewsDetailPresenter for the detail; results come back through the
 * NewsDetailView methods. showNewsDetail stores the post in information and fills the header, and
 * the like, follow and publish handlers read that field, so they act on a post only after a detail
 * has loaded. Pull-down and onReload repeat the same load, and onDestroy cancels the presenter.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.onIconClickListener;
import com.ralvato.calftrader.ui.communitycenter.activity.BBSMineActivity;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.main.adapter.NewsCommentAdapter;
import com.ralvato.calftrader.ui.main.bean.Comment;
import com.ralvato.calftrader.ui.main.bean.InformationCommentBean;
import com.ralvato.calftrader.ui.main.bean.News;
import com.ralvato.calftrader.ui.main.bean.NewsDetail;
import com.ralvato.calftrader.ui.main.bean.PraiseBean;
import com.ralvato.calftrader.ui.main.contract.NewsDetailContract;
import com.ralvato.calftrader.ui.main.presenter.NewsDetailPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.List;

public class NewsDetailActivity extends BaseActivity implements NewsDetailContract.NewsDetailView {

    /**
     * Post from the last loaded detail; null until showNewsDetail receives one, and changed in
     * place by showAttentionState.
     */
    News.DataBeanX.DataBean.InformationBean information;
    @Bind(R.id.pullTo_refresh_view)
    PullToRefreshListView mRefreshView;
    @Bind(R.id.reply_edit)
    EditText mReplyEdit;
    private ImageView headImage;
    private LinearLayout agreeLayout, likesUserLayout;
    private TextView lookAgoArrowText, userName, hotTitle;
    private TextView announceTimeText;
    private ImageView followIcon;
    private TextView supportText;
    private ImageView supportIcon;
    private TextView contentText;
    private TextView statusText;
    private TextView commentCountText;
    private LinearLayout picsLayout;

    /**
     * Id from the launching intent's informationId extra; every detail load uses it.
     */
    private String informationId;
    /**
     * replyInput and publishButton are looked up on the activity's own layout, not the header, so
     * replyInput is the same view Butter Knife binds to mReplyEdit.
     */
    private EditText replyInput;
    private TextView publishButton;
    private ListView commentListView;
    private NewsCommentAdapter commentAdapter;
    private NewsDetailPresenter presenter = new NewsDetailPresenter(this);
    private List<PraiseBean> praiseList;
    private boolean isCommenting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    private void initListView() {

        // Inflated without a parent, so the root element's layout_ attributes in the XML are not
        // applied.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.news_detail_header, null);
        // The header's child views must be looked up before bindListeners uses publishButton and
        // before any showNewsDetail fills them.
        bindHeaderViews(headerView);

        commentListView = mRefreshView.getRefreshableView();
        // Added before setAdapter, which older ListView versions require for header views.
        commentListView.addHeaderView(headerView);

        commentAdapter = new NewsCommentAdapter(commentListView, new NewsCommentAdapter.OnDataChangeListener() {
            @Override
            public void onDataChanged(Integer informationId) {
                if(!isCommenting){
                }
            }
        }, 0 == 0 ? "" : NewsDetail.uid);

        commentListView.setAdapter(commentAdapter);
        bindListeners();
    }

    /**
     * Keeps the header's child views in fields so later callbacks can fill them. It also passes
     * the reply box to AndroidUtil.setEmojiFilter and gives it a scrolling movement method, so
     * long text scrolls inside the box.
     */
    private void bindHeaderViews(LinearLayout headerView) {
        headImage = (CircleImageView) headerView.findViewById(R.id.header_img);
        agreeLayout = (LinearLayout) headerView.findViewById(R.id.ll_agree);
        lookAgoArrowText = (TextView) headerView.findViewById(R.id.look_ago_arrow_tv);
        likesUserLayout = (LinearLayout) headerView.findViewById(R.id.ly_likes_user);
        userName = (TextView) headerView.findViewById(R.id.user_name);
        hotTitle = (TextView) headerView.findViewById(R.id.hot_title);
        announceTimeText = (TextView) headerView.findViewById(R.id.announce_time);
        followIcon = (ImageView) headerView.findViewById(R.id.iv_follow);
        contentText = (TextView) headerView.findViewById(R.id.content);
        statusText = (TextView) headerView.findViewById(R.id.status);

        commentCountText = (TextView) headerView.findViewById(R.id.pinglun_num);
        picsLayout = (LinearLayout) headerView.findViewById(R.id.pics_linear);

        supportText = (TextView) headerView.findViewById(R.id.support);
        supportIcon = (ImageView) headerView.findViewById(R.id.support_iv);

        replyInput = (EditText) findViewById(R.id.reply_edit);
        AndroidUtil.setEmojiFilter(replyInput);
        replyInput.setMovementMethod(ScrollingMovementMethod.getInstance());
        publishButton = (TextView) findViewById(R.id.btn_publish);
    }

    private void showPics(List<String> picList) {
        // The layout is shown and cleared even for a null or empty list, so a reload with no
        // pictures leaves an empty visible block.
        picsLayout.setVisibility(View.VISIBLE);
        picsLayout.removeAllViews();

        if (picList == null || picList.size() == 0) {
            return;
        }
        for (String imgPath : picList) {
            final ImageView imageView = new ImageView(this);
            final LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each slot is added at once with a placeholder, so the slot order follows picList
            // even when bitmaps arrive out of order.
            imageView.setImageResource(R.mipmap.other_empty);
            imgLayoutParams.topMargin = DeviceUtils.dip2px(this, 4);
            picsLayout.addView(imageView);
            // Target width is the screen width less 24dp of horizontal space.
            final int imageWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 24);
            // load as bitmap and scale the view to the screen width, keeping the aspect ratio
            Glide.with(this).load(imgPath).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int p_width = resource.getWidth();
                    int p_height = resource.getHeight();
                    // Height keeps the bitmap's aspect ratio: with imageWidth 1000 px and an
                    // 800×600 bitmap, 1000 × 600 / 800 gives 750.
                    int parentHeight = (int) (imageWidth * (float) p_height / p_width);
                    // The view got its layout params from picsLayout.addView, so the width, height
                    // and margin are set on those.
                    LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    imgLayoutParams.width = imageWidth;
                    imgLayoutParams.height = parentHeight;
                    imgLayoutParams.topMargin = DeviceUtils.dip2px(NewsDetailActivity.this, 4);
                    imageView.setImageBitmap(resource);
                    imageView.requestLayout();
                }
            });
        }
    }

    /**
     * Sets up scrolling, pull-down reload, publishing and avatar taps. It is called once from
     * initListView after commentAdapter exists, because it registers a listener on that adapter.
     */
    private void bindListeners() {

        mRefreshView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll event, so pull-down stays enabled only while the first
                // row's top edge is at the list top. Anywhere else, a downward drag scrolls the
                // comments instead of starting a reload.
                boolean enable = false;
                // check if the first item of the list is visible
                boolean firstItemVisible = commentListView.getFirstVisiblePosition() == 0;
                if (firstItemVisible) {
                    // check if the top of the first item is visible
                    enable = commentListView.getChildAt(0).getTop() == 0;
                }
                // enabling or disabling the refresh layout
                if (enable) {
                    mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });

        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull reloads the whole detail; the indicator is stopped in showNewsDetail or
                // showError.
                presenter.loadNewsDetail(informationId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = replyInput.getText().toString();

                // Relies on information having been set by a successful showNewsDetail. A click
                // before the detail loads is ignored.
                if (information == null) {
                    return;
                }
                // No check on the note is made here, so empty text is passed on too.
                presenter.publishComment(note,information.getInformationId());
            }
        });
        commentAdapter.setOnIconClickListener(new onIconClickListener() {
            @Override
            public void clickIcon(String userId) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    //跳转到个人中心
                    Bundle bundle = new Bundle();
                    bundle.putString("customerId", userId);
                    startActivity(BBSMineActivity.class, bundle);
                }
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:

                break;
        }
    }

    /**
     * Empty counts are ignored. A count of exactly "0" hides the like row, and any other value
     * shows it with the count text; for example, "3" gives 3人点赞.
     */
    private void showPraiseCount(String praiseCount) {
        if (!TextUtils.isEmpty(praiseCount)) {
            supportText.setText(praiseCount + "人点赞");
            if(praiseCount.equals("0")){
                agreeLayout.setVisibility(View.GONE);
            }else {
                agreeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the avatar row from scratch on each call, adding one 36dp round avatar per like; a
     * null list just empties the row.
     */
    private void showPraiseAvatars(List<PraiseBean> lstPraise) {

        praiseList = lstPraise;
        likesUserLayout.removeAllViews();
        if (lstPraise != null) {
            for (PraiseBean praiseBean : lstPraise) {
                CircleImageView imgAvatar = new CircleImageView(this);
                int count = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
                likesUserLayout.addView(imgAvatar, new LinearLayout.LayoutParams(count, count));
                // Images load only while onAttachToWindow is true; otherwise the avatar views are
                // added without an image.
                if (onAttachToWindow) {
                    ImageUtil.display(AndroidUtil.getHeadImgUrl() + praiseBean.getUserAvatar(),
                            imgAvatar,
                            R.mipmap.iv_no_image);
                }
                //最多直接显示5个
                if (likesUserLayout.getChildCount() < 5) {
                    continue;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Called from showNewsDetail each time a post loads, which replaces the earlier click
     * listeners. Each handler reads information at click time, so it acts on the latest post.
     */
    private void bindActionListeners() {

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("customerId", information.getAuthorId());
                    startActivity(BBSMineActivity.class, bundle);
                }
            }
        });
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(information.getAuthorId())) {
                    presenter.changeAttention(information.getAuthorId());
                }
            }
        });
        supportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(information.getInformationId())) {
                    presenter.changePraise(information.getInformationId());
                }
            }
        });
    }

    @Override
    public void showAttentionState(CircleHomeAttention result) {
        // Any value other than "0" counts as followed and is stored as "1" in information, which
        // matches the check showNewsDetail uses for the icon; the adapter is then refreshed.
        if ("0".equals(result.getData().getData().getAttention())) {
            followIcon.setImageResource(R.mipmap.add_recommend);
            information.setIsAttention("0");
        } else {
            followIcon.setImageResource(R.mipmap.already_recommend);
            information.setIsAttention("1");
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPraiseState(CircleHomePraise result) {
        if (result.getData().getData().getIsPraise() == 0) {//未点赞
            //正常状态小手
            supportIcon.setBackgroundResource(R.mipmap.ic_like_normal);
        } else {
            //点赞状态小手
            supportIcon.setBackgroundResource(R.mipmap.ic_like_action);
        }
        // The shown count is the size of the returned like list, not a separate count field; for
        // example, three entries give "3".
        showPraiseCount(String.valueOf(result.getData().getData().getPraiseList().size()));
        showPraiseAvatars(result.getData().getData().getPraiseList());
    }

    @Override
    public void showCommentResult(Comment result) {
        replyInput.setText("");
        commentAdapter.clearDatas();
        commentAdapter.setDatas(result.getData().getData());
        commentCountText.setText(String.format("(%s)", result.getData().getData().size()));
        commentListView.smoothScrollToPosition(1);

        // The keyboard is hidden using the reply box's window token, and then
        // SPUtil.REFRESHMESSAGEDATA is broadcast to any registered receivers.
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
        sendBroadcast(new Intent(SPUtil.REFRESHMESSAGEDATA));
    }

    @Override
    public void showNewsDetail(News.DataBeanX.DataBean result) {

        // Stops the pull indicator first, so it ends even when the result holds no post.
        mRefreshView.onRefreshComplete();
        information = result.getInformation();
        List<InformationCommentBean> ic= result.getInformationComment();
        // If the result has no post, the header keeps its old contents and only the comment list
        // below may change.
        if (information != null) {
            if (onAttachToWindow) {
                ImageUtil.display(AndroidUtil.getHeadImgUrl() + information.getUserAvatar(),
                        headImage,
                        R.mipmap.iv_no_image);
            }
            userName.setText(information.getNickname());
            statusText.setVisibility(TextUtils.isEmpty(information.getUserRole()) ? View.GONE : View.VISIBLE);
            statusText.setText(information.getUserRole());
            commentCountText.setText(String.format("(%s)", result.getCommentNum()));//评论数
            announceTimeText.setText(AndroidUtil.splitDate(information.getModifyTime()));
            // Only "1" shows the followed icon; any other value, null included, shows the add
            // icon.
            followIcon.setImageResource("1".equals(information.getIsAttention()) ? R.mipmap.already_recommend : R.mipmap.add_recommend);
            showPraiseAvatars(information.getInformationPraise());
            bindActionListeners();

            // An isPraise value other than "0" or "1" leaves the icon background unchanged.
            if (information.getIsPraise().equals("0")) {//未点赞
                //正常状态小手
                supportIcon.setBackgroundResource(R.mipmap.ic_like_normal);
            } else if (information.getIsPraise().equals("1")) {//点赞
                //点赞状态小手
                supportIcon.setBackgroundResource(R.mipmap.ic_like_action);
            }

            contentText.setText(information.getContent());
            showPics(information.getPicList());

            if(!"0".equals(result.getInformation().getCommentNum())){
                commentAdapter.setDatas(result.getInformationComment());
            }
            showPraiseCount(information.getPraiseCounts());
            showPraiseAvatars(information.getInformationPraise());
        }

        // A non-empty comment list in the result is handed to the adapter here, whether or not the
        // post itself was present.
        if(ic !=null && ic.size()!=0){
            commentAdapter.setDatas(ic);
        }

    }

    @Override
    public void showError(String e) {
        // mRefreshView is null before binding or after unbind, so the error can still be shown
        // then.
        if (mRefreshView != null) {
            mRefreshView.onRefreshComplete();
        }
        ToastUtils.showShort(e);
    }

    @Override
    public void initView() {
        // Sets the pull-down labels, then runs initListView before the first load, so the views a
        // response fills already exist.
        ILoadingLayout startLabels = mRefreshView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新"); // 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新"); // 刷新时
        startLabels.setReleaseLabel("松开刷新"); // 下来达到一定距离时，显示的提示

        informationId = getIntent().getStringExtra("informationId");
        initListView();
        presenter.loadNewsDetail(informationId);
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showShort(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        closeLoadingPage();
        presenter.loadNewsDetail(informationId);
    }
}
