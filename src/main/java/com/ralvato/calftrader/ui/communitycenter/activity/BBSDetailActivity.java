/*
 * Shows one community post with its author row, text, pictures, praise avatars and a
 * pull-to-refresh list of replies, and lets the user praise the post, follow its author, comment
 * on it and reply to comments. initView builds the header and list first, then asks
 * BbsDetailPresenter for the detail. The presenter calls back into the view methods here
 * (onDetailLoaded, onPraiseChanged, onAttentionChanged, onCommentSuccess) and pulls request values
 * through getters such as getReplyContent and getToken. The last loaded BbsDetailInfo is kept in
 * detail, and its circle is edited in place for local praise and comment counts, so the getters
 * that read it need a load to have finished. Praise, follow and comment changes are broadcast to
 * the opening screen, which is chosen by the tags extra.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.communitycenter.contract.BbsDetailContract;
import com.ralvato.calftrader.ui.communitycenter.adapter.BbsReplyAdapter;
import com.ralvato.calftrader.ui.communitycenter.bean.BbsDetailCommentInfo;
import com.ralvato.calftrader.ui.communitycenter.bean.BbsDetailInfo;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.communitycenter.presenter.BbsDetailPresenter;
import com.ralvato.calftrader.ui.main.bean.BBS;
import com.ralvato.calftrader.ui.main.bean.PraiseBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.ViewHelper;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.List;

public class BBSDetailActivity extends BaseActivity implements BbsDetailContract.DetailView {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private LinearLayout agreeLayout;
    private LinearLayout picsLayout;
    private LinearLayout praiseAvatarsLayout;
    private TextView titleView;
    private TextView commentNumView;
    private TextView publishButton;
    private TextView contentView;
    private TextView supportCountView;
    private TextView statusView;
    private TextView nameView;
    private TextView announceTimeView;
    private ImageView headerImage;
    private ImageView followView;
    private ImageView moreView;
    private ImageView supportIcon;
    /**
     * Shown only when the screen was opened with a reply_id extra, and hidden otherwise.
     */
    private TextView lookAgoArrowView;
    /**
     * Post passed in as the serializable bbs_item extra. It is null when the screen was opened by
     * topic_id instead, and then the adapter gets an empty uid.
     */
    private BBS bbs;
    private EditText replyEdit;
    private BbsReplyAdapter replyAdapter;

    /**
     * 0 means publishing posts a new comment on the post. 1 means it replies to the comment last
     * tapped in the list. The item click listener sets it, and a successful comment resets it to
     * 0.
     */
    int replyMode = 0;
    /**
     * Author id of the tapped reply. It is empty when that reply has none or when no reply is
     * selected. The presenter reads it through getReplyPostmanId.
     */
    String replyPostmanId = "";
    String replyCirclePostId = "";

    /**
     * Read from the tags extra. "0" sends change broadcasts to SPUtil.myBrName, "1" sends them to
     * SPUtil.myBrHomeName, and any other value sends none.
     */
    String sourceTag = "0";//区分bbs二级页面的来源
    private String topicId;
    private String replyId;
    private BbsDetailInfo.DataBeanX.DataBean.CirclerReplyBean selectedReply;
    /**
     * Index into the loaded reply list, chosen by the adapter's reply button.
     * getSelectedReplyPostmanId reads the reply at this index, so it must stay within that list.
     */
    int selectedReplyIndex = 0;
    /**
     * Latest response handed to onDetailLoaded, and null until then. The praise, comment and id
     * getters read through it, so they need a load to have finished first.
     */
    BbsDetailInfo detail;
    /**
     * Built at field initialisation with this activity as its view, and cancelled in onDestroy.
     */
    BbsDetailPresenter presenter = new BbsDetailPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_bbs_detail;
    }


    /**
     * Applies the server's new praise state, where isPraise 1 means the post is now praised. The
     * count is changed locally by one rather than reloaded: a stored count of 3 shows "4人点赞" and
     * is saved as 4. If reading the count throws, it falls back to 1, which gives 2 on praise or 0
     * on unpraise. The avatar row is then rebuilt from the response's praise list.
     */
    @Override
    public void onPraiseChanged(CircleHomePraise circleHomePraise) {
        // Concatenating with "" turns isPraise into a string whatever its type, so a numeric 1 and
        // a string "1" both match.
        if (("" + circleHomePraise.getData().getData().getIsPraise()).equals("1")) {
            supportIcon.setImageResource(R.mipmap.ic_like_action);
            BbsDetailInfo.DataBeanX.DataBean.CircleBean circle = detail.getData().getData().getCircle();
            int praise = 1;
            try {
                praise = circle.getPraiseCounts();
            } catch (Exception e) {
            }
            supportCountView.setText((praise + 1) + "人点赞");
            praise++;
            // Writing the new count back into detail makes the next toggle count from it, not from
            // the originally loaded value.
            circle.setPraiseCounts(praise);
            Log.e("tags***", "" + sourceTag);
            //将消息发出去，让上一个页面改变
            if (sourceTag.equals("0")) {
                // The broadcast carries only the tag extra, with no post id or count.
                Intent intent = new Intent(SPUtil.myBrName);
                intent.putExtra("tag", SPUtil.PRAISEUP);
                sendBroadcast(intent);
            } else if (sourceTag.equals("1")) {
                Intent intent = new Intent(SPUtil.myBrHomeName);
                intent.putExtra("tag", SPUtil.PRAISEUP);
                sendBroadcast(intent);
            }
        } else {
            supportIcon.setImageResource(R.mipmap.ic_like_normal);
            BbsDetailInfo.DataBeanX.DataBean.CircleBean circle = detail.getData().getData().getCircle();
            int praise = 1;
            try {
                praise = circle.getPraiseCounts();
            } catch (Exception e) {
            }
            supportCountView.setText((praise - 1) + "人点赞");
            praise--;
            circle.setPraiseCounts(praise);
            //将消息发出去，让上一个页面改变
            if (sourceTag.equals("0")) {
                Intent intent = new Intent(SPUtil.myBrName);
                intent.putExtra("tag", SPUtil.PRAISEDOWN);
                sendBroadcast(intent);
            } else if (sourceTag.equals("1")) {
                Intent intent = new Intent(SPUtil.myBrHomeName);
                intent.putExtra("tag", SPUtil.PRAISEDOWN);
                sendBroadcast(intent);
            }
        }
        showPraiseList(circleHomePraise.getData().getData().getPraiseList());
    }

    /**
     * Reads the intent extras and wires up the header views, the input bar, the list, the adapter
     * and their listeners. It must run before the first detail result arrives, because showDetail
     * writes into these views.
     */
    private void initHeaderAndList() {
        // The tags extra is optional; without it sourceTag keeps its default "0".
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("tags") != null) {
            sourceTag = getIntent().getExtras().getString("tags");
        }
        // A passed post takes priority. topic_id and reply_id are read only when no bbs_item was
        // given.
        bbs = (BBS) getIntent().getSerializableExtra("bbs_item");
        if (bbs == null) {
            topicId = getIntent().getStringExtra("topic_id");
            replyId = getIntent().getStringExtra("reply_id");
        }

        // Inflated without a parent because it is attached to the list as a header view further
        // down, not to a layout.
        View headView = LayoutInflater.from(this).inflate(R.layout.bbs_detail_header, null);
        headerImage = (CircleImageView) headView.findViewById(R.id.header_img);
        agreeLayout = (LinearLayout) headView.findViewById(R.id.ll_agree);
        lookAgoArrowView = (TextView) headView.findViewById(R.id.look_ago_arrow_tv);
        praiseAvatarsLayout = (LinearLayout) headView.findViewById(R.id.ly_likes_user);
        nameView = (TextView) headView.findViewById(R.id.user_name);
        titleView = (TextView) headView.findViewById(R.id.hot_title);
        announceTimeView = (TextView) headView.findViewById(R.id.announce_time);
        followView = (ImageView) headView.findViewById(R.id.iv_follow);
        moreView = (ImageView) headView.findViewById(R.id.iv_more);
        contentView = (TextView) headView.findViewById(R.id.content);
        statusView = (TextView) headView.findViewById(R.id.status);
        commentNumView = (TextView) headView.findViewById(R.id.pinglun_num);
        picsLayout = (LinearLayout) headView.findViewById(R.id.pics_linear);
        supportCountView = (TextView) headView.findViewById(R.id.support);
        supportIcon = (ImageView) headView.findViewById(R.id.support_iv);


        // The input box, publish button and refresh list live in the activity layout, not in the
        // header, so they are looked up on the activity.
        replyEdit = (EditText) findViewById(R.id.reply_edit);
        AndroidUtil.setEmojiFilter(replyEdit);
        // Lets long text scroll inside the input box instead of growing it.
        replyEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
        publishButton = (TextView) findViewById(R.id.btn_publish);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pullTo_refresh_view);

        ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示

        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisiblePosition, int i1, int i2) {
                // The list counts as at the top only when row 0 is showing and its top edge sits
                // at the list's top. Anywhere else pull-to-refresh is disabled, so a pull can only
                // start from the very top.
                boolean top = listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0;
                if (top) {
                    refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
        listView = refreshListView.getRefreshableView();
        // The header is added before setAdapter is called below, which older ListView versions
        // require.
        listView.addHeaderView(headView);
        // The load-more callback runs loadTopicData only while requestLoaded is false. The third
        // argument is the post's uid, or empty when the screen was opened by topic id.
        replyAdapter = new BbsReplyAdapter(listView,
                new BbsReplyAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(Integer position) {
                        if (!requestLoaded) {
                            loadTopicData(false);
                        }
                    }
                },
                bbs != null ? bbs.uid : ""
        );

        // 添加下拉刷新监听器
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloads the detail. onDetailLoaded ends the refresh animation when the result
                // arrives.
                presenter.loadDetail();
                loadTopicData(true);
            }
        });
        replyAdapter.setOnReplyClickListener(new BbsReplyAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(final int i) {

                // Stored before calling the presenter, which reads it back through
                // getSelectedReplyPostmanId.
                selectedReplyIndex = i;
                // 评论回复

                presenter.replyToSelectedComment();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent,
                                                                    final View view,
                                                                    int position, long id) {
                                                // Tapping the header returns null, because
                                                // addHeaderView without data registers a null item.
                                                // That case falls into the else branch and returns
                                                // to commenting on the post itself.
                                                BbsDetailInfo.DataBeanX.DataBean.CirclerReplyBean reply
                                                        = (BbsDetailInfo.DataBeanX.DataBean.CirclerReplyBean) parent.getItemAtPosition(position);


                                                if (reply != null) {
                                                    selectedReply = reply;


                                                    // Makes the input focusable before requesting focus,
                                                    // so the soft keyboard can attach to it.
                                                    replyEdit.setFocusable(true);
                                                    replyEdit.setFocusableInTouchMode(true);
                                                    replyEdit.requestFocus();
                                                    replyEdit.setText("");

                                                    DeviceUtils.showSoftInput(view.getContext(), replyEdit.getWindowToken());

                                                    // 弹出输入

                                                    String str = "回复:" + reply.getNickname() + ":";
                                                    replyEdit.setHint(str);
                                                    InputMethodManager imm = (InputMethodManager) replyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.showSoftInput(replyEdit, 0);

                                                    // An empty or null postman id is stored as an empty
                                                    // string.
                                                    if (!TextUtils.isEmpty(reply.getPostmanId())) {
                                                        replyPostmanId = reply.getPostmanId();
                                                    } else {
                                                        replyPostmanId = "";
                                                    }

                                                    // Together with replyPostmanId, this is what the
                                                    // presenter reads when publishing in reply mode.
                                                    replyCirclePostId = reply.getCirclePostId();

                                                    replyMode = 1;
                                                } else {
                                                    replyEdit.setHint("说点什么吧~");
                                                    replyPostmanId = "";
                                                    replyCirclePostId = "";
                                                    replyMode = 0;
                                                }
                                            }
                                        }

        );

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps. Blank or whitespace-only text only shows a toast and
                // sends nothing.
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (!TextUtils.isEmpty(replyEdit.getText().toString().trim())) {
                        // Mode 0 posts a top-level comment. Otherwise a reply is posted using
                        // replyPostmanId and replyCirclePostId.
                        if (replyMode == 0) {
                            presenter.publishComment();
                        } else {
                            presenter.publishReply();
                        }
                    } else {
                        ToastUtils.showShort("请填写评论内容");
                    }
                }
            }
        });

        listView.setAdapter(replyAdapter);
        // With no reply_id, the topic load starts at once. With one, the look-ago arrow is shown
        // and no topic load is started here.
        if (TextUtils.isEmpty(replyId)) {
            lookAgoArrowView.setVisibility(View.GONE);
            loadTopicData(true);
        } else {
            lookAgoArrowView.setVisibility(View.VISIBLE);
        }

        lookAgoArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Guard for loadTopicData. It is set on the first call, and both loadTopicData and the
     * load-more callback check it, so the load runs at most once while it stays true.
     */
    private boolean requestLoaded = false;

    private void loadTopicData(final boolean isRefresh) {
        if (!requestLoaded) {
            requestLoaded = true;
            String tid = bbs == null ? topicId : bbs.topic_id;
        }
    }

    /**
     * Rebuilds the praise avatar row from the detail response. It clears the row, leaves it empty
     * for a null list, and stops after five avatars, since the size check comes after each add.
     * Images load only while the base class's onAttachToWindow flag is set; otherwise the circles
     * stay blank.
     */
    private void showCirclePraises(List<BbsDetailInfo.DataBeanX.DataBean.CircleBean.CirclePraiseBean> circlePraise) {
        praiseAvatarsLayout.removeAllViews();
        if (circlePraise == null) return;
        for (BbsDetailInfo.DataBeanX.DataBean.CircleBean.CirclePraiseBean praiseBean : circlePraise) {
            CircleImageView avatarView = new CircleImageView(this);
            int size = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
            praiseAvatarsLayout.addView(avatarView, new LinearLayout.LayoutParams(size, size));
            if (onAttachToWindow) {
                ImageUtil.display(AndroidUtil.getHeadImgUrl() + praiseBean.getUserAvatar(), avatarView, R.mipmap.iv_no_image);
            }
            if (praiseAvatarsLayout.getChildCount() >= 5) return;
        }
    }

    /**
     * Fills the header and reply list from a detail response. A null code changes nothing, and a
     * code other than "200" only shows the message as a toast. Otherwise the circle, if present,
     * fills the author row, title, time, follow button, content and pictures, and the replies
     * replace the adapter's data.
     */
    private void showDetail(final BbsDetailInfo detail) {
        if (detail.code != null) {
            if (!detail.code.equals("200")) {
                ToastUtils.showShort(detail.message);
            } else {
                BbsDetailInfo.DataBeanX.DataBean.CircleBean circle = detail.getData().getData().getCircle();
                if (circle != null) {

                    if (onAttachToWindow) {
                        ImageUtil.display(AndroidUtil.getHeadImgUrl() + circle.getUserAvatar(), headerImage, R.mipmap.iv_no_image);
                    }
                    nameView.setText(circle.getNickname());
                    // The role label is hidden when the role is empty.
                    statusView.setVisibility(TextUtils.isEmpty(circle.getUserRole()) ? View.GONE : View.VISIBLE);
                    statusView.setText(circle.getUserRole());
                    // Null, empty or whitespace-only titles hide the title view.
                    if (!TextUtils.isEmpty(circle.getTitle())) {
                        if (circle.getTitle().trim().equals("")) {
                            titleView.setVisibility(View.GONE);
                        } else {
                            ViewHelper.safelySetText(titleView, circle.getTitle());
                            titleView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                    titleView.setText(circle.getTitle());
                    // For example, a commentNum of 12 shows as "(12)".
                    commentNumView.setText(String.format("(%s)", circle.getCommentNum()));
                    announceTimeView.setText(AndroidUtil.splitDate(circle.getModifyTime()));

                    // The follow button is made invisible, keeping its space, when the author is
                    // the current customer. With no postman id, its visibility is left as it was.
                    if (!TextUtils.isEmpty(circle.getPostmanId())) {
                        if (circle.getPostmanId().equals(AndroidUtil.getCustomerId(this))) {
                            followView.setVisibility(View.INVISIBLE);
                        } else {
                            followView.setVisibility(View.VISIBLE);
                        }
                    }
                    //isAttention为1表示已推荐，0表示未推荐
                    if (!TextUtils.isEmpty(circle.getIsAttention() + "")) {
                        followView.setImageResource((circle.getIsAttention() + "").equals("1") ? R.mipmap.already_recommend : R.mipmap.add_recommend);
                    }

                    showCirclePraises(detail.getData().getData().getCircle().getCirclePraise());

                    // The listener reads the response passed to this call. Each reload attaches a
                    // new one.
                    headerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                if (!TextUtils.isEmpty(detail.getData().getData().getCircle().getPostmanId())) {
                                    Intent intent = new Intent(BBSDetailActivity.this, BBSMineActivity.class);
                                    intent.putExtra("customerId", detail.getData().getData().getCircle().getPostmanId());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    followView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                presenter.toggleAttention();
                            }
                        }
                    });


                    // Line spacing multiplier of 1.2, with no extra pixels added.
                    contentView.setLineSpacing(0, Float.valueOf("1.2"));
                    contentView.setGravity(Gravity.START);
                    if (!TextUtils.isEmpty(circle.getContent())) {
                        contentView.setText(circle.getContent());
                    }
                    picsLayout.setVisibility(View.VISIBLE);
                    picsLayout.removeAllViews();
                    showPictures(circle.getPicList());
                }


                // This sits outside the null check above, so it checks circle again itself.
                if (circle != null && !TextUtils.isEmpty(circle.getIsPraise() + "")) {
                    // Both states get the same toggle listener; only the icon differs. A value
                    // other than 0 or 1 leaves both the icon and the listener unchanged.
                    if ((circle.getIsPraise() + "").equals("0")) {
                        supportIcon.setImageResource(R.mipmap.ic_like_normal);
                        supportIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!DeviceUtils.isFastDoubleClick()) {
                                    presenter.togglePraise();
                                }
                            }
                        });
                    } else if ((circle.getIsPraise() + "").equals("1")) {
                        supportIcon.setImageResource(R.mipmap.ic_like_action);
                        supportIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!DeviceUtils.isFastDoubleClick()) {
                                    presenter.togglePraise();
                                }
                            }
                        });
                    }
                }


                if (circle != null && !TextUtils.isEmpty(circle.getPraiseCounts() + "")) {
                    supportCountView.setText(circle.getPraiseCounts() + "人点赞");
                    // A zero count hides the agree row. A non-zero count leaves its visibility as
                    // it is.
                    if ((circle.getPraiseCounts() + "").equals("0")) {
                        agreeLayout.setVisibility(View.GONE);
                    }
                }

                // Replaces the adapter's rows with the replies from this response.
                replyAdapter.setDatas(detail.getData().getData().getCirclerReply());

            }
        }
    }

    /**
     * Same avatar-row rebuild as showCirclePraises, but from the PraiseBean list in the praise
     * toggle response, and again capped at five avatars.
     */
    private void showPraiseList(List<PraiseBean> praiseList) {
        praiseAvatarsLayout.removeAllViews();
        if (praiseList == null) return;
        for (PraiseBean praiseBean : praiseList) {
            CircleImageView avatarView = new CircleImageView(this);
            int size = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
            praiseAvatarsLayout.addView(avatarView, new LinearLayout.LayoutParams(size, size));
            if (onAttachToWindow) {
                ImageUtil.display(AndroidUtil.getHeadImgUrl() + praiseBean.getUserAvatar(), avatarView, R.mipmap.iv_no_image);
            }
            if (praiseAvatarsLayout.getChildCount() >= 5) return;
        }
    }

    /**
     * Adds one ImageView per picture path and shows a placeholder until Glide delivers the bitmap.
     * The view is then sized to the screen width minus 24dp, keeping the bitmap's aspect ratio. A
     * null or empty list leaves the layout visible but empty.
     */
    private void showPictures(List<String> picList) {

        picsLayout.setVisibility(View.VISIBLE);
        picsLayout.removeAllViews();
        if (picList != null && picList.size() != 0) {
            for (String pic : picList) {
                final ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageView.setImageResource(R.mipmap.other_empty);
                params.topMargin = DeviceUtils.dip2px(BBSDetailActivity.this, 4);
                picsLayout.addView(imageView);

                // Computed once per picture and captured by the Glide callback, which runs later.
                final int maxWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 24);

                // Picture paths are relative; the image base URL from AndroidUtil is put in front.
                String picUrl = AndroidUtil.getImgUrl() + pic;
                Log.e("picurls***", "" + picUrl);
                Glide.with(this).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // scale to the available width, keeping the aspect ratio
                        int thisHeight = (int) ((float) height * maxWidth / width);
                        // Example: a 1080px screen at density 3 turns 24dp into 72px, so maxWidth
                        // is 1008. An 800x600 bitmap then gets 600*1008/800 = 756px of height. The
                        // cast works because addView without params gives the child the
                        // LinearLayout's default params.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        params.width = maxWidth;
                        params.height = thisHeight;
                        params.topMargin = DeviceUtils.dip2px(BBSDetailActivity.this, 4);
                        imageView.setImageBitmap(bitmap);
                        imageView.requestLayout();
                    }
                });
            }
        }
    }


    /**
     * Builds the views before requesting the detail, so showDetail has targets when the result
     * arrives.
     */
    @Override
    public void initView() {
        initHeaderAndList();
        presenter.loadDetail();

    }

    @Override
    public void showLoading() {
        showLoaingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Same detail request as pull-to-refresh, without starting the topic load.
     */
    public void reloadData() {
        presenter.loadDetail();
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to cancel its work when the screen is destroyed.
        presenter.cancel();
    }

    @Override
    protected void onReload(Context context) {
        // Hides the error page shown by netError, then requests the detail again.
        super.onReload(context);
        closeLoadingPage();
        presenter.loadDetail();
    }

    /**
     * Returns the circleId extra. It returns "1" when the extras are missing (the resulting
     * exception is caught) or when the key is absent.
     */
    @Override
    public String getCircleIdFromIntent() {
        String id="1";
        try {
            id=getIntent().getExtras().getString("circleId");

        } catch (Exception e) {
          return  id="1";
        }
        if(id==null){
            id="1";
        }
        return id;
    }

    @Override
    public String getDetailCircleId() {

        // Requires a loaded detail that contains a circle.
        return detail.getData().getData().getCircle().getCircleId();
    }

    @Override
    public String getDetailPostmanId() {

        return !TextUtils.isEmpty(detail.getData().getData().getCircle().getPostmanId()) ? detail.getData().getData().getCircle().getPostmanId() : "";
    }

    @Override
    public String getSelectedReplyPostmanId() {
        // Looks up the reply at selectedReplyIndex in the loaded list. An empty or null postman id
        // becomes an empty string.
        return !TextUtils.isEmpty((detail.getData().getData().getCirclerReply().get(selectedReplyIndex).getPostmanId()))
                ? detail.getData().getData().getCirclerReply().get(selectedReplyIndex).getPostmanId() : "";
    }

    /**
     * Adds the new comment to the adapter, clears the input, returns to mode 0 with the default
     * hint, and scrolls to position 1, the first row after the header. The comment count then
     * rises by one locally: 7 shows as "(8)", or 2 if reading it throws. A "comment" broadcast
     * goes to the opener chosen by sourceTag.
     */
    @Override
    public void onCommentSuccess(BbsDetailCommentInfo comment) {
        replyAdapter.addComment(comment);
        replyEdit.setText("");

        replyMode = 0;
        replyEdit.setHint("说点什么吧~");

        listView.smoothScrollToPosition(1);

        BbsDetailInfo.DataBeanX.DataBean.CircleBean circle = detail.getData().getData().getCircle();
        int count = 1;
        try {
            count = circle.getCommentNum();
        } catch (Exception e) {

        }
        count++;
        circle.setCommentNum(count);
        commentNumView.setText(String.format("(%s)", circle.getCommentNum()));

        if (sourceTag.equals("0")) {
            Intent intent = new Intent(SPUtil.myBrName);
            intent.putExtra("tag", "comment");
            sendBroadcast(intent);
        } else if (sourceTag.equals("1")) {
            Intent intent = new Intent(SPUtil.myBrHomeName);
            intent.putExtra("tag", "comment");
            sendBroadcast(intent);
        }
    }

    @Override
    public String getReplyContent() {
        // Returned untrimmed. Only the emptiness check in the publish listener trims the text.
        return replyEdit.getText().toString();
    }

    @Override
    public String getReplyPostmanId() {

        return replyPostmanId;
    }

    @Override
    public String getReplyCirclePostId() {

        return replyCirclePostId;
    }

    @Override
    public String getToken() {

        return AndroidUtil.getToken(this);
    }

    @Override
    public void onDetailLoaded(BbsDetailInfo detail) {
        // Ends any running pull-to-refresh before storing the response, which the later getters
        // and local count updates use.
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }

        this.detail = detail;
        showDetail(detail);
    }

    /**
     * Attention "1" shows the recommended icon and broadcasts ATTENTIONUP. "0" shows the add icon
     * and broadcasts ATTENTIONDOWN. Any other value skips both. In every case the detail is then
     * reloaded, so the header reflects the server's state.
     */
    @Override
    public void onAttentionChanged(CircleHomeAttention attention) {
        if ("1".equals(attention.getData().getData().getAttention())) {
            followView.setImageResource(R.mipmap.already_recommend);
            //将消息发出去，让上一个页面改变
            if (sourceTag.equals("0")) {
                Intent intent = new Intent(SPUtil.myBrName);
                intent.putExtra("tag", SPUtil.ATTENTIONUP);
                sendBroadcast(intent);
            } else if (sourceTag.equals("1")) {
                Intent intent = new Intent(SPUtil.myBrHomeName);
                intent.putExtra("tag", SPUtil.ATTENTIONUP);
                sendBroadcast(intent);
            }
        } else if ("0".equals(attention.getData().getData().getAttention())) {
            followView.setImageResource(R.mipmap.add_recommend);
            //将消息发出去，让上一个页面改变
            if (sourceTag.equals("0")) {
                Intent intent = new Intent(SPUtil.myBrName);
                intent.putExtra("tag", SPUtil.ATTENTIONDOWN);
                sendBroadcast(intent);
            } else if (sourceTag.equals("1")) {
                Intent intent = new Intent(SPUtil.myBrHomeName);
                intent.putExtra("tag", SPUtil.ATTENTIONDOWN);
                sendBroadcast(intent);
            }
        }

        //刷新一遍圈子详情
        presenter.loadDetail();
    }
}
