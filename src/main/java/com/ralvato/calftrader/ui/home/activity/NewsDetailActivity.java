/*
 * Shows one news item with its author header, HTML body, pictures, likers and comment list, and
 * lets the user comment, reply to a comment, follow the author and praise the item. The header
 * views are inflated into a separate layout and added as the ListView header, so the comments from
 * TopicCommentAdapter scroll beneath them. Each resume, pull-to-refresh and reload asks
 * NewsDetailPresenter to load the item by informationId. The presenter answers through the
 * NewsDetailView callbacks, and showNews refills the header and comments. The fetched information
 * bean is shared state: the header click handlers read it, and showPraise and showAttention update
 * it in place, so all of them rely on showNews having run first.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.onIconClickListener;
import com.ralvato.calftrader.ui.community.activity.BBSMineActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.home.contract.NewsDetailContract;
import com.ralvato.calftrader.ui.home.adapter.TopicCommentAdapter;
import com.ralvato.calftrader.ui.home.bean.Comment;
import com.ralvato.calftrader.ui.home.bean.InformationCommentBean;
import com.ralvato.calftrader.ui.home.bean.News;
import com.ralvato.calftrader.ui.home.bean.PraiseBean;
import com.ralvato.calftrader.ui.home.presenter.NewsDetailPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class  NewsDetailActivity extends BaseActivity implements NewsDetailContract.NewsDetailView {
    @BindView(R.id.pullTo_refresh_view)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.reply_edit)
    EditText mInputEdit;
    @BindView(R.id.btn_publish)
    TextView mPublishBtn;
    private ImageView headerImage;
    private TextView userName, commentNumView;
    private WebView contentWebView;
    private ImageView followIcon, supportIcon, placeholderIcon;
    private LinearLayout placeholderLayout, picsLayout;
    private TextView hotTitle, announceTime;
    private TextView supportCountView;

    private TextView statusView;

    private LinearLayout agreeLayout, likesUserLayout, headerLayout;
    private TextView lookAgoArrow;

    /**
     * Created with this activity as its view, so results come back through the show* callbacks;
     * its work is cancelled in onDestroy.
     */
    private NewsDetailPresenter presenter = new NewsDetailPresenter(this);
    /**
     * Null until the first showNews; the header click listeners are attached only inside showNews,
     * after this is set.
     */
    private News.DataBeanX.DataBean.InformationBean information;


    /**
     * 回复方式(0评论信息,1评论评论)
     */
    private int replyMode = 0;
    private TopicCommentAdapter commentAdapter;
    /**
     * Taken from the informationId intent extra and passed as-is to every loadNews call; it stays
     * null if the extra is missing.
     */
    private String informationId;
    private boolean isRefreshing = false;
    /**
     * Empty for a top-level comment; set from the tapped comment's postmanId when replying to it.
     */
    private String replyPostmanId = "";
    /**
     * 当前item的位置,随点赞广播发出
     */
    private String position = "0";
    /**
     * Set from isPraise in showNews and cleared by showPraise, so the praise icon sends at most
     * one request until the next load.
     */
    private boolean canPraise = false;
    private List<PraiseBean> praiseList;
    /**
     * Parent comment id sent with a reply; empty for a top-level comment.
     */
    private String replyFatherId = "";
    /**
     * Stops the WebView body from being loaded again on later showNews calls, which come on every
     * resume and refresh.
     */
    private boolean contentLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        // Both extras are optional; without pos, the broadcast in showPraise reports position "0".
        if (getIntent().hasExtra("informationId")) {
            informationId = getIntent().getStringExtra("informationId");
        }
        if (getIntent().hasExtra("pos")) {
            position = getIntent().getStringExtra("pos");
        }

        // Inflated with no parent because the ListView takes it over once it is added as a header
        // below.
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.news_detail_header, null);
        headerImage = (CircleImageView) headerLayout.findViewById(R.id.header_img);
        agreeLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_agree);
        lookAgoArrow = (TextView) headerLayout.findViewById(R.id.look_ago_arrow_tv);
        likesUserLayout = (LinearLayout) headerLayout.findViewById(R.id.ly_likes_user);

        userName = (TextView) headerLayout.findViewById(R.id.user_name);
        hotTitle = (TextView) headerLayout.findViewById(R.id.hot_title);
        announceTime = (TextView) headerLayout.findViewById(R.id.announce_time);
        followIcon = (ImageView) headerLayout.findViewById(R.id.iv_follow);
        contentWebView = (WebView) headerLayout.findViewById(R.id.content);
        statusView = (TextView) headerLayout.findViewById(R.id.status);
        commentNumView = (TextView) headerLayout.findViewById(R.id.pinglun_num);
        picsLayout = (LinearLayout) headerLayout.findViewById(R.id.pics_linear);
        supportCountView = (TextView) headerLayout.findViewById(R.id.support);
        supportIcon = (ImageView) headerLayout.findViewById(R.id.support_iv);
        AndroidUtil.setEmojiFilter(mInputEdit);
        // Lets a long reply scroll inside the edit box.
        mInputEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Added before setAdapter, as older platforms require; the header then takes list position
        // 0, so comments start at position 1.
        mListView.addHeaderView(headerLayout);
        commentAdapter = new TopicCommentAdapter();
        mListView.setAdapter(commentAdapter);
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on the first resume and on every later one, so coming back from a profile screen
        // shows fresh counts and comments.
        presenter.loadNews(informationId);
    }

    private void setListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For the header row this returns null, since the header was added without data;
                // that branch resets the reply target to a top-level comment.
                final InformationCommentBean bean = (InformationCommentBean) parent.getItemAtPosition(position);
                if (bean != null) {
                    mInputEdit.setFocusable(true);
                    mInputEdit.setFocusableInTouchMode(true);
                    mInputEdit.requestFocus();
                    mInputEdit.setText("");
                    // The hint names the comment's author so the user sees who the reply goes to.
                    String hint = "回复:" + bean.getNickname() + ":";
                    mInputEdit.setHint(hint);
                    InputMethodManager inputMethodManager = (InputMethodManager) mInputEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(mInputEdit, 0);

                    // A comment without a postmanId is replied to with an empty postman id.
                    if (!TextUtils.isEmpty(bean.getPostmanId())) {
                        replyPostmanId = bean.getPostmanId();
                    } else {
                        replyPostmanId = "";
                    }
                    // These ids go out with the next publish; showComment clears them after the
                    // post succeeds.
                    replyFatherId = bean.getFatherId();
                    replyMode = 1;
                } else {
                    mInputEdit.setHint("说点什么吧~");
                    replyPostmanId = "";
                    replyFatherId = "";
                    replyMode = 0;
                }
            }
        });
        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced tap; emptiness is judged on the trimmed text, but the untrimmed text
                // is sent, and information must already be set by showNews.
                if (!DeviceUtils.isFastDoubleClick()) {
                {
                    if (!TextUtils.isEmpty(mInputEdit.getText().toString().trim())) {
                        String content = mInputEdit.getText().toString();
                        presenter.sendComment(information.getInformationId(), content,
                                replyPostmanId, replyFatherId);
                    } else {
                        ToastUtils.showShort("请填写评论内容");
                    }
                }
            }
            }

        });
        // A pull reloads the whole item, header and comments alike.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadNews(informationId);
            }
        });
        // Tapping an avatar in a comment row opens that poster's profile, keyed by customerId.
        commentAdapter.setIconClickListener(new onIconClickListener() {
            @Override
            public void clickIcon(String postmanId) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("customerId", postmanId);
                    startActivity(BBSMineActivity.class, bundle);
                }
            }
        });

    }

    @Override
    public void showNews(News.DataBeanX.DataBean bean) {

        // Stops the pull-to-refresh indicator whether this load came from a pull or not.
        mRefreshView.finishRefresh();
        information = bean.getInformation();
        final List<InformationCommentBean> comments = bean.getInformationComment();

        if (bean.getInformation() != null && bean.getInformation().getTitle() != null) {
            hotTitle.setText("" + bean.getInformation().getTitle());
        }

        if (information != null) {
            commentAdapter.setCurrentNickname(information.getNickname());
            mInputEdit.setFocusable(true);
            mInputEdit.setFocusableInTouchMode(true);
            mInputEdit.requestFocus();
            // Avatars load only while the inherited onAttachToWindow flag is true; the URL is the
            // head-image base path followed by the avatar path.
            if (onAttachToWindow) {
                ImageUtil.display(AndroidUtil.getHeadImgUrl() + information.getUserAvatar(), headerImage, R.mipmap.iv_no_image);
            }
            userName.setText(information.getNickname());
            // The role badge is hidden when the role is empty.
            statusView.setVisibility(TextUtils.isEmpty(information.getUserRole()) ? View.GONE : View.VISIBLE);
            statusView.setText(information.getUserRole());
            // The total is shown in parentheses, so 12 is displayed as "(12)".
            commentNumView.setText(String.format("(%s)",bean.getCommentNum()));
            announceTime.setText(AndroidUtil.splitDate(information.getModifyTime()));
            // isAttention "1" shows the already-following icon; any other value shows the follow
            // icon.
            followIcon.setImageResource("1".equals(information.getIsAttention()) ? R.mipmap.already_recommend_gray : R.mipmap.add_recommend);
            showLikers(information.getInformationPraise());
            // Listeners are attached again on each load; they read whatever information holds when
            // they are clicked.
            setHeaderListeners();
            // isPraise "0" allows praising and "1" does not; any other value leaves the icon and
            // canPraise as they were.
            if (information.getIsPraise().equals("0")) {
                //可以赞
                supportIcon.setImageResource(R.mipmap.ic_support_normal);
                canPraise = true;
            } else if (information.getIsPraise().equals("1")) {
                //不可以赞
                supportIcon.setImageResource(R.mipmap.ic_support_pressdown);
                canPraise = false;
            }
            WebSettings contentSettings = contentWebView.getSettings();
            contentSettings.setSupportZoom(true);
            contentSettings.setTextSize(WebSettings.TextSize.NORMAL);
            if (!contentLoaded) {
                contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // No base URL is given, and the HTML passes through formatContent first so images
                // fit the column.
                contentWebView.loadDataWithBaseURL(null, formatContent(information.getContent()), "text/html", "utf-8", null);
                contentLoaded = true;
            }

            showPics(information.getPicList());

            // updateSupportCount hides the agree row when the count is "0".
            updateSupportCount(information.getPraiseCounts());
            showLikers(information.getInformationPraise());
        }
        // A null or empty list leaves the adapter's previous comments in place.
        if (comments != null && comments.size() != 0) {
            commentAdapter.setDatas(comments);
        }
    }

    /**
     * A null or empty count changes nothing; otherwise the count text is set and the agree row is
     * shown unless the count is exactly "0".
     */
    private void updateSupportCount(String praiseCounts) {
        if (!TextUtils.isEmpty(praiseCounts)) {
            this.supportCountView.setText("" + praiseCounts);
            if (praiseCounts.equals("0")) {
                agreeLayout.setVisibility(View.GONE);
            } else {
                agreeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the picture column: each URL gets a placeholder ImageView at once, then Glide
     * decodes the bitmap asynchronously and resizes that view to the content width, keeping the
     * aspect ratio.
     */
    private void showPics(List<String> picList) {
        picsLayout.setVisibility(View.VISIBLE);
        picsLayout.removeAllViews();
        if (picList != null && picList.size() != 0) {
            for (String bean : picList) {
                final ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                imageView.setImageResource(R.mipmap.other_empty);
                params.topMargin = DeviceUtils.dip2px(this, 4);
                picsLayout.addView(imageView);
                // Screen width minus 24dp of side padding.
                final int contentWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 24);
                Glide.with(this).load(bean).asBitmap().into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object o, GlideAnimation outAnimation) {
                        Bitmap bitmap = (Bitmap) o;
                        int width = bitmap.getWidth();
                        // Scales the height to the content width; a 600x400 bitmap on a 1000px
                        // content width gives 400*1000/600 = 666px.
                        int height = (int) ((float) bitmap.getHeight() * contentWidth / width);
                        // These are the layout params addView gave the view, so they are
                        // LinearLayout params because picsLayout is a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

                        layoutParams.width = contentWidth;
                        layoutParams.height = height;
                        layoutParams.topMargin = DeviceUtils.dip2px(NewsDetailActivity.this, 4);
                        imageView.setImageBitmap(bitmap);
                        imageView.requestLayout();
                    }
                });
            }
        }

    }

    private void setHeaderListeners() {
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // Opens the article author's profile.
                    bundle.putString("customerId", information.getAuthorId());
                    startActivity(BBSMineActivity.class, bundle);
                }
            }
        });
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows only when the author id is known; the result arrives in showAttention.
                if (!TextUtils.isEmpty(information.getAuthorId())) {
                    presenter.followAuthor(information.getAuthorId());
                }
            }
        });
        supportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both the server flag "0" and canPraise; prefixing "" turns a null flag
                // into "null", which fails the "0" test instead of throwing.
                if (!TextUtils.isEmpty("" + information.getIsPraise())
                        && ("" + information.getIsPraise()).equals("0")) {//0 可赞 1 不可赞
                    if (canPraise) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            //控制赞
                            if (!TextUtils.isEmpty(information.getInformationId()))
                                presenter.praiseNews(information.getInformationId());
                        }
                    }

                }

            }
        });
    }

    /**
     * Applies a praise result locally without reloading: the icon, the cached praise count and the
     * likers row are updated from the response, and a broadcast sends the list position and new
     * state to other screens.
     */
    @Override
    public void showPraise(CircleHomePraise circleHomePraise) {
        int praiseCount = 0;
        int isPraise = circleHomePraise.getData().getData().getIsPraise();
        // Cleared whatever the result, so this screen sends no further praise request until the
        // next showNews.
        canPraise = false;//不重复点赞
        try {
            // A count that cannot be parsed is treated as 0 before the adjustment.
            praiseCount = Integer.parseInt(information.getPraiseCounts());
        } catch (Exception e) {

        }
        // State 0 means the praise was removed, so the count drops by one ("5" becomes "4"); any
        // other state raises it ("5" becomes "6").
        if (circleHomePraise.getData().getData().getIsPraise() == 0) {
            supportIcon.setImageResource(R.mipmap.ic_support_normal);
            //取消点赞
            information.setPraiseCounts("" + (--praiseCount));
        } else {
            supportIcon.setImageResource(R.mipmap.ic_support_pressdown);
            //点赞
            information.setPraiseCounts("" + (++praiseCount));
        }
        //发送广播通知
        Intent picintent = new Intent(SPUtil.REFRESHMESSAGEDATA);
        // Receivers get pos from the opening intent and data as the new isPraise number.
        Bundle data = new Bundle();
        data.putString("pos", "" + position);
        data.putString("data", "" + isPraise);
        picintent.putExtras(data);
        sendBroadcast(picintent);
        updateSupportCount(information.getPraiseCounts());
        showLikers(circleHomePraise.getData().getData().getPraiseList());
    }

    @Override
    public void showAttention(CircleHomeAttention circleHomeAttention) {
        // "0" from the server means not following; any other value is stored as following.
        if ("0".equals(circleHomeAttention.getData().getData().getAttention())) {
            //未关注
            followIcon.setImageResource(R.mipmap.add_recommend);
            information.setIsAttention("0");
        } else {
            //已关注
            followIcon.setImageResource(R.mipmap.already_recommend_gray);
            information.setIsAttention("1");
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after a comment is posted; the response carries the full comment list, which replaces
     * the adapter contents, and its size becomes the displayed count.
     */
    @Override
    public void showComment(Comment circleHomeComment) {
        mInputEdit.setText("");
        mInputEdit.setHint("说点什么吧~");
        // Clearing the reply targets makes the next publish a top-level comment.
        replyPostmanId = "";
        replyFatherId = "";

        commentAdapter.clearDatas();
        commentAdapter.setDatas(circleHomeComment.getData().getData());
        commentNumView.setText(String.format("(%s)", circleHomeComment.getData().getData().size()));
        // Position 1 is the first comment, just below the header.
        mListView.setSelection(1);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard now that the comment is sent.
        imm.hideSoftInputFromWindow(mInputEdit.getWindowToken(), 0);
    }

    @Override
    public void showMessage(String msg) {

        // Stops any refresh in progress before showing the message.
        if (mRefreshView != null) {
            mRefreshView.finishRefresh();
        }
        ToastUtils.showShort(msg);
    }

    /**
     * 图标用户所列表
     *
     * @param al_likesUser
     */
    private void showLikers(List<PraiseBean> al_likesUser) {
        this.praiseList = al_likesUser;
        likesUserLayout.removeAllViews();
        if (al_likesUser != null) {
            for (PraiseBean praiseBean : al_likesUser) {
                CircleImageView avatarView = new CircleImageView(this);
                int avatarSize = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
                likesUserLayout.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));
                if (onAttachToWindow) {
                    ImageUtil.display(AndroidUtil.getHeadImgUrl() + praiseBean.getUserAvatar(), avatarView, R.mipmap.iv_no_image);
                }
                if (likesUserLayout.getChildCount() >= 5) {
                    break;
                }
            }
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    protected void onReload(Context context1) {
        super.onReload(context1);
        closeLoadingPage();
        presenter.loadNews(informationId);
    }

    @OnClick({R.id.btn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    /**
     * Parses the HTML with jsoup, sets every img to width 70% and height auto, and returns the
     * whole serialized document, so the WebView scales images to the column.
     */
    public static String formatContent(String content) {
        org.jsoup.nodes.Document document = Jsoup.parse(content);
        Elements elements = document.select("img");
        for (Element element : elements) {
            element.attr("width", "70%").attr("height", "auto");
        }
        return document.toString();
    }
}
