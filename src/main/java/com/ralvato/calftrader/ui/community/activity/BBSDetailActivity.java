/*
 * Shows one community post: a header inflated into the list holds the post, its author, praise
 * avatars and pictures, the list below holds its replies, and an input box at the bottom either
 * comments on the post or answers one reply. The activity is the view side of BbsDetailContract:
 * it sends requests through BbsDetailPresenter, exposes request values through the contract
 * getters, and receives results in the show* callbacks. Shared fields carry state between these
 * calls: hasMore and lastId decide whether a reply page is added to the list or replaces it,
 * selectedPosition names the reply a praise click targets, and replyMode chooses between the two
 * publish calls. initHeaderView must run before any presenter request, because the callbacks write
 * to the header views and adapter it creates. Follow, praise and comment changes are reported
 * outward by broadcasts chosen by the tags extra and by EventBus posts. EventBus events from
 * elsewhere set the follow icon or repeat presenter.cancelCollect().
 */
package com.ralvato.calftrader.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.model.KeyedPayload;
import com.ralvato.calftrader.model.StringTuple;
import com.ralvato.calftrader.ui.community.adapter.CircleReplyAdapter;
import com.ralvato.calftrader.ui.community.bean.BbsCommenListInfo;
import com.ralvato.calftrader.ui.community.bean.BbsDetailInfo;
import com.ralvato.calftrader.ui.community.bean.BbsHeadDetailInfo;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.CircleItemPraise;
import com.ralvato.calftrader.ui.community.bean.CircleNewsComment;
import com.ralvato.calftrader.ui.community.contract.BbsDetailContract;
import com.ralvato.calftrader.ui.community.presenter.BbsDetailPresenter;
import com.ralvato.calftrader.ui.home.bean.BBS;
import com.ralvato.calftrader.ui.home.bean.PraiseBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.utils.Utils;
import com.ralvato.calftrader.utils.ViewHelper;
import com.ralvato.calftrader.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 帖子详情
 */

public class BBSDetailActivity extends BaseActivity implements BbsDetailContract.BbsDetailView {

    /**
     * Built when the field is initialised, with this activity as its view, so it exists before
     * initView sends the first requests.
     */
    BbsDetailPresenter presenter = new BbsDetailPresenter(this);
    /**
     * Intent key read only when no "bbs_item" extra is present; a non-empty value makes the
     * lookAgoArrowView arrow visible.
     */
    public static final String REPLY_ID_EXTRA = "reply_id";
    /**
     * Intent key read together with REPLY_ID_EXTRA, only when no "bbs_item" extra is present.
     */
    public static final String TOPIC_ID_EXTRA = "topic_id";
    @BindView(R.id.reply_edit)
    EditText mInputEdit;

    @BindView(R.id.btn_publish)
    TextView mPublishBtn;
    @BindView(R.id.pullTo_refresh_view)
    SmartRefreshLayout mPullToRefreshView;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.layout_error)
    View mLayoutError;
    @BindView(R.id.tv_error)
    TextView mErro;
    @BindView(R.id.iv_imgError)
    ImageView mImgErro;
    @BindView(R.id.frame_lv)
    View mLayoutContent;


    /**
     * Serializable post passed in as "bbs_item"; when it is absent, topicId and replyId come from
     * the intent instead.
     */
    private BBS bbsItem;
    private String topicId;
    private String replyId;
    private CircleReplyAdapter adapter;



    private LinearLayout likesLayout, picsLayout;

    private ImageView headerImage, followView, supportIcon,essenceIcon;
    private LinearLayout agreeLayout;
    private TextView lookAgoArrowView, userNameView, announceTimeView, hotTitleView, contentView, statusView
            , commentNumView, supportCountView;
    /**
     * The reply last tapped in the list; it is recorded here, while the publish path uses
     * replyPostmanId and replyCirclePostId.
     */
    private BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean selectedReply;
    /**
     * Customer id of the reply being answered; empty in direct-comment mode, and returned to the
     * presenter by getType().
     */
    private String replyPostmanId = "";
    /**
     * Post id of the reply being answered; returned by getComment() and cleared when a tap lands
     * on a row with no reply.
     */
    private String replyCirclePostId = "";
    /**
     * Comes from the "tags" extra. "0" sends broadcasts to SPUtil.myBrName, "1" to
     * SPUtil.myBrHomeName, and "3" opens the input box in reply mode at start; any other value
     * sends no broadcast.
     */
    private String tags = "0";
    private int replyMode = 0;//0:直接评论 1:回复某条评论
    private int selectedPosition = 0; //当前点赞的条目
    /**
     * Checked only in initHeaderView, where it is still true, and set to false once a publish
     * result arrives.
     */
    private boolean firstLoad = true;
    /**
     * True only while the shown post is not yet praised; showPraise clears it, so a second tap on
     * the support icon sends no second request.
     */
    private boolean canPraise = false;
    /**
     * Last header response that carried data; getCircleId, getContent, showPraise and
     * showMoreComments read from it and update its counters in place.
     */
    private BbsHeadDetailInfo headDetailInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bbs_detail;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Defaults to "1" and is replaced by the "circleId" extra when the intent has one; the
     * presenter gets it through getUserIdStr().
     */
    private String circleId = "1";

    /**
     * 最后一条评论的ID
     *
     * @return
     */
    @Override
    public String getBbsId() {
        return lastId;
    }

    /**
     * //圈子ID
     *
     * @return
     */
    @Override
    public String getUserIdStr() {
        return circleId;
    }

    /**
     * 帖子所属圈子ID
     *
     * @return
     */
    @Override
    public String getCircleId() {
        // Walks the response chain and returns "" if the header has not loaded yet or any link in
        // the chain is null, so callers never receive null.
        return headDetailInfo != null && headDetailInfo.getData() != null && headDetailInfo.getData().getData() != null && headDetailInfo.getData().getData().getCircle() != null ? headDetailInfo.getData().getData().getCircle().getCircleId() : "";
    }

    /**
     * 发帖人ID
     *
     * @return
     */
    @Override
    public String getContent() {
        // Gives the poster's id, not any content text; it falls back to "" when the header is
        // missing or the id itself is empty.
        return headDetailInfo != null && headDetailInfo.getData() != null && headDetailInfo.getData().getData() != null && headDetailInfo.getData().getData().getCircle() != null && !TextUtils.isEmpty(headDetailInfo.getData().getData().getCircle().getPostmanId()) ? headDetailInfo.getData().getData().getCircle().getPostmanId() : "";
    }

    /**
     * 当前点赞评论的客户ID
     *
     * @return
     */
    @Override
    public String getPicUrl() {
        // Gives the postman id of the reply at selectedPosition. The adapter's praise listener
        // sets selectedPosition just before it calls presenter.attention(), so during that request
        // this is the praised reply's author; it returns "" when the list is empty or the position
        // is past its end.
        String str = "";
        if (adapter != null && adapter.getReplies() != null && adapter.getReplies().size() > 0) {
            List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> list = adapter.getReplies();
            if (selectedPosition < list.size()) {
                str = list.get(selectedPosition).getPostmanId();
            }
        }

        return str;
    }

    /**
     * 输入的评论内容
     *
     * @return
     */
    @Override
    public String getTime() {
        // Returns the input text as typed, untrimmed; the publish button checks the trimmed text
        // is not empty before it sends anything.
        return mInputEdit.getText().toString();
    }

    /**
     * 回复的客户id
     *
     * @return
     */
    @Override
    public String getType() {
        // Set by tapping a reply row, or by the "postmanId" extra when tags is "3"; empty means no
        // reply target.
        return replyPostmanId;
    }

    /**
     * 登录令牌
     *
     * @return
     */
    @Override
    public String getToken() {
        // Login token read through AndroidUtil on each call, so a changed login is picked up on
        // the next request.
        return AndroidUtil.getToken(this);
    }

    /**
     * 回复的帖子ID
     *
     * @return
     */
    @Override
    public String getComment() {
        // Set from the tapped reply's circlePostId, or from the "fatherId" extra when tags is "3".
        return replyCirclePostId;
    }

    @Override
    public String getFromUserId() {
        // Same lookup as getPicUrl, but it returns the selected reply's circlePostId, so both ids
        // describe the reply that praise targets.
        String str = "";
        if (adapter != null && adapter.getReplies() != null && adapter.getReplies().size() > 0) {
            List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> list = adapter.getReplies();
            if (selectedPosition < list.size()) {
                str = list.get(selectedPosition).getCirclePostId();
            }
        }
        return str;
    }

    //最后一条的Id
    private String lastId = "";
    //    0表示没有更多的帖子了  1表示还有更多的帖子
    private String hasMore = "0";
    //调用头部的错误,用来判断刷新的筛选条件
    private String headErrorCode = "";
    //调用关注的错误,用来判断刷新的筛选条件
    private String attentionErrorCode = "";
    //调用点赞的错误,用来判断刷新的筛选条件
    private String praiseErrorCode = "";

    @Override
    public void initView() {
        // Needed for bbsMessageEvent to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (getIntent().hasExtra("circleId")) {
            circleId = getIntent().getStringExtra("circleId");
        }
        // Must come before the presenter calls: it creates the adapter and header views that the
        // show* callbacks write to, and those callbacks would fail on null fields if a response
        // came first.
        initHeaderView();
        // The same two calls, in this order, are made again on pull-to-refresh.
        presenter.cancelCollect();
        presenter.sendComment();

    }

    @Override
    public void showHeadDetail(BbsHeadDetailInfo info) {
        // A response code of "4002" swaps the content area for the error page with a deleted-post
        // message and hides the error image; the data below is still bound if the response carries
        // any.
        if (info != null && !TextUtils.isEmpty(info.getCode()) && info.getCode().equals("4002")) {
//     显示已被删除后的页面
            mLayoutContent.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
            mImgErro.setVisibility(View.INVISIBLE);
            mErro.setText("该帖子已被删除...");
        } else {
//     恢复正常内容页面
            if (mLayoutContent.getVisibility() != View.VISIBLE) {
                mLayoutContent.setVisibility(View.VISIBLE);
                mLayoutError.setVisibility(View.GONE);
            }
        }
        // Only a response with data replaces headDetailInfo; a response without data leaves the
        // last good header and its counters unchanged.
        if (info != null && info.getData() != null && info.getData().getData() != null) {
            headDetailInfo = info;
            final BbsHeadDetailInfo.DataBeanX.DataBean.CircleBean circle = info.getData().getData().getCircle();
            if (circle != null) {
                // Gives the adapter the poster's nickname before the other fields are bound.
                adapter.setCurrentNickname(circle.getNickname());
                mInputEdit.setFocusable(true);
                mInputEdit.setFocusableInTouchMode(true);
                mInputEdit.requestFocus();
                // Avatar loads run only while onAttachToWindow is true; otherwise the view keeps
                // whatever image it already shows.
                if (onAttachToWindow) {
                    ImageUtil.display(AndroidUtil.getHeadImgUrl() + circle.getUserAvatar(), headerImage, R.mipmap.iv_no_image);
                }
                if (!TextUtils.isEmpty(circle.getNickname())) {
                    userNameView.setText(circle.getNickname());
                }
                // An empty role hides the badge, and the text is set only when there is a role to
                // show.
                statusView.setVisibility(TextUtils.isEmpty(circle.getUserRole()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(circle.getUserRole())) {
                    statusView.setText(circle.getUserRole());
                }
                if (!TextUtils.isEmpty(circle.getTitle())) {
                    ViewHelper.safelySetText(hotTitleView, circle.getTitle());
                    hotTitleView.setVisibility(View.VISIBLE);
                } else
                    hotTitleView.setVisibility(View.GONE);
                // The count is shown in brackets, e.g. 12 comments shows as "(12)";
                // showMoreComments updates the same view the same way.
                commentNumView.setText(String.format("(%s)", circle.getCommentNum()));
                if (!TextUtils.isEmpty(circle.getModifyTime())) {
                    announceTimeView.setText(AndroidUtil.splitDate(circle.getModifyTime()));
                }

                // The follow button is hidden when the poster id equals the logged-in customer id;
                // a missing poster id leaves its visibility unchanged.
                if (!TextUtils.isEmpty(circle.getPostmanId())) {
                    //判断是否是自己给自己点关注
                    if (circle.getPostmanId().equals(AndroidUtil.getCustomerId(this))) {
                        followView.setVisibility(View.INVISIBLE);
                    } else {
                        followView.setVisibility(View.VISIBLE);
                    }
                }

                if (!TextUtils.isEmpty(circle.getIsAttention() + "")) {
                    // "1" shows the followed icon; any other value shows the add icon.
                    followView.setImageResource((circle.getIsAttention() + "").equals("1") ? R.mipmap.already_recommend_gray : R.mipmap.add_recommend);
                }
                // Cleared first because this method runs again on every refresh, and the avatars
                // would otherwise pile up.
                likesLayout.removeAllViews();
                if (circle.getCirclePraise() != null && circle.getCirclePraise().size() > 0) {

                    for (BbsHeadDetailInfo.DataBeanX.DataBean.CircleBean.CirclePraiseBean bean : circle.getCirclePraise()) {
                        CircleImageView view = new CircleImageView(this);
                        // Each avatar is a 36dp square view; loading starts right after it is
                        // added to the row.
                        int size = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                        likesLayout.addView(view, params);
                        if (onAttachToWindow) {
                            ImageUtil.display(AndroidUtil.getHeadImgUrl() + bean.getUserAvatar(), view, R.mipmap.iv_no_image);
                        }
                        // Stops after five avatars, so a post with 8 praises shows 5 faces.
                        if (likesLayout.getChildCount() >= 5) {
                            break;
                        }
                    }
                }
                // The badge changes only when both flags are non-empty; topState "1" wins over
                // ifHot "1", and when both are set but neither is "1" the badge is hidden.
                if (!TextUtils.isEmpty(circle.getTopState()) && !TextUtils.isEmpty(circle.getIfHot())){
                    if (TextUtils.equals(circle.getTopState(),"1")){
                        essenceIcon.setVisibility(View.VISIBLE);
                        essenceIcon.setImageResource(R.mipmap.niuquan_jinghua);
                    }else if (TextUtils.equals(circle.getIfHot(),"1")){
                        essenceIcon.setVisibility(View.VISIBLE);
                        essenceIcon.setImageResource(R.mipmap.niuquan_remen);
                    }else {
                        essenceIcon.setVisibility(View.GONE);
                    }
                }
                //头像点击
                headerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DeviceUtils.isFastDoubleClick filters repeated taps, so one tap opens
                        // one profile page.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            if (!TextUtils.isEmpty(circle.getPostmanId())) {
                                Intent intent = new Intent(BBSDetailActivity.this, BBSMineActivity.class);
                                intent.putExtra("customerId", circle.getPostmanId());
                                startActivity(intent);
                            }
                        }
                    }
                });

                // Listeners are set again on each header response, and each new one captures that
                // response's circle object.
                followView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // The follow tap calls presenter.praise(); its result comes back
                            // through showAttention.
                            presenter.praise();
                            UmengUtils.event(BBSDetailActivity.this, UmengEnum.fx_tiezi_guangzhu);
                        }
                    }
                });
                // Sets 1.2x line spacing and start alignment each time the content is bound.
                contentView.setLineSpacing(0, 1.2f);
                contentView.setGravity(Gravity.START);
                if (!TextUtils.isEmpty(circle.getContent())) {
                    contentView.setText(circle.getContent());
                }
                //内容下面的图片区域
                picsLayout.setVisibility(View.VISIBLE);
                // showPictures clears and shows this layout as well, so the images always match
                // the current response.
                picsLayout.removeAllViews();
                showPictures(circle.getPicList());

                // isPraise "0" means not yet praised: normal icon and canPraise true; any other
                // value shows the pressed icon.
                if (!TextUtils.isEmpty(circle.getIsPraise() + "")) {
                    if (("" + circle.getIsPraise()).equals("0")) {
                        supportIcon.setImageResource(R.mipmap.ic_support_normal);
                        canPraise = true;
                    } else {
                        supportIcon.setImageResource(R.mipmap.ic_support_pressdown);
                        canPraise = false;
                    }
                }
                // This listener reads isPraise from the circle it captured, so canPraise is the
                // flag that shows whether a praise was already sent.
                supportIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request goes out only if the post was not praised in the captured
                        // data and no praise has succeeded since.
                        if (!TextUtils.isEmpty(circle.getIsPraise() + "") && ("" + circle.getIsPraise()).equals("0") && canPraise) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                // The praise tap calls presenter.cancelPraise(); its result comes
                                // back through showPraise.
                                presenter.cancelPraise();
                                UmengUtils.event(BBSDetailActivity.this, UmengEnum.fx_tiezi_dianzan);
                            }
                        }
                    }
                });
                // The praise row is hidden when the count reads "0" and shown otherwise, while the
                // number itself is always written.
                if (!TextUtils.isEmpty(circle.getPraiseCounts() + "")) {
                    supportCountView.setText("" + circle.getPraiseCounts());
                    if (("" + circle.getPraiseCounts()).equals("0")) {
                        agreeLayout.setVisibility(View.GONE);
                    } else {
                        agreeLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    /**
     * Receives each reply page. hasMore, as left by the previous page, decides whether this page
     * is appended or replaces the list; pull-to-refresh resets it to "0", so the first page after
     * a refresh always replaces.
     */
    @Override
    public void showComments(BbsCommenListInfo info) {
        if (info != null && info.getData() != null && info.getData().getData() != null) {
            BbsCommenListInfo.DataBeanX.DataBean dataBean = info.getData().getData();
//            是加载更多还是刷新
            if (!TextUtils.isEmpty(hasMore) && hasMore.equals("1")) {
                // Appends after the rows already loaded, because the previous page reported more
                // replies.
                adapter.addReplies(dataBean.getCirclerReply());
            } else {
                // Used for the first page, after a refresh, and whenever the previous page said
                // there was no more.
                adapter.setReplies(dataBean.getCirclerReply());
            }
//            下一页加载的位置
            if (!TextUtils.isEmpty(dataBean.getLastId()))
                lastId = dataBean.getLastId();
//            hasMore:  0表示没有更多的帖子了  1表示还有更多的帖子
            if (!TextUtils.isEmpty(dataBean.getHasMore()) && dataBean.getHasMore().equals("1")) {
                // A value of "1" enables paging again (a refresh may follow a last page);
                // anything else, including empty, disables pull-up loading.
                hasMore = "1";
                // Lets the user pull up again; the load-more listener sends the next request with
                // lastId as the paging position.
                mPullToRefreshView.setEnableLoadmore(true);
            } else {
                hasMore = "0";
//                禁止继续上拉加载
                mPullToRefreshView.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void showDetail(BbsDetailInfo info) {

    }

    @Override
    public void showNewsComment(CircleNewsComment newsComment) {
        // Shows the number of items in the response as a toast.
        ToastUtils.showShort(newsComment.getData().getData().size() + "");
    }

    @Override
    public void showAttention(CircleHomeAttention attention) {
        // Only "1" and "0" change anything; any other attention value leaves the icon as it was
        // and sends no broadcast.
        switch (attention.getData().getData().getAttention()) {
            case "1"://已关注
                followView.setImageResource(R.mipmap.already_recommend_gray);
                if (tags.equals("0")) {
                    sendTagBroadcast(SPUtil.myBrName, SPUtil.ATTENTIONUP);
                } else if (tags.equals("1")) {
                    sendTagBroadcast(SPUtil.myBrHomeName, SPUtil.ATTENTIONUP);
                }
                break;
            case "0"://未关注
                followView.setImageResource(R.mipmap.add_recommend);
                if (tags.equals("0")) {
                    sendTagBroadcast(SPUtil.myBrName, SPUtil.ATTENTIONDOWN);
                } else if (tags.equals("1")) {
                    sendTagBroadcast(SPUtil.myBrHomeName, SPUtil.ATTENTIONDOWN);
                }
                break;
        }
    }

    /**
     * The broadcast action is the target screen's name and the "tag" extra says what changed, for
     * example SPUtil.ATTENTIONUP or "comment".
     */
    private void sendTagBroadcast(String tagActionName, String tagExtraName) {
        Intent intent = new Intent(tagActionName);
        intent.putExtra("tag", tagExtraName);
        sendBroadcast(intent);
    }

    @Override
    public void showPraise(CircleHomePraise praise) {
        // Handles the post-level praise result. Only isPraise "1" locks the icon, bumps the count
        // and broadcasts; the avatar row is rebuilt in every case.
        CircleHomePraise.DataBeanX.DataBean model = praise.getData().getData();
//            1 已赞
        if (("" + model.getIsPraise()).equals("1")) {
            supportIcon.setImageResource(R.mipmap.ic_support_pressdown);
            canPraise = false;
            //点赞成功后，点赞数在本地加一
//            详情点赞个数
            int praiseCountsSize = 1;
            if (headDetailInfo != null && headDetailInfo.getData() != null && headDetailInfo.getData().getData() != null && headDetailInfo.getData().getData().getCircle() != null) {
                BbsHeadDetailInfo.DataBeanX.DataBean.CircleBean circle = headDetailInfo.getData().getData().getCircle();
                // The cached count is raised and also shown, e.g. 3 becomes 4 in headDetailInfo
                // and "4" on screen, so a later refresh that reuses the cache stays in step.
                praiseCountsSize = circle.getPraiseCounts();
                circle.setPraiseCounts(praiseCountsSize + 1);
            }
            praiseCountsSize++;
            supportCountView.setText("" + praiseCountsSize);
//         通知主页更新数据

            if (tags.equals("0")) {
                sendTagBroadcast(SPUtil.myBrName, SPUtil.PRAISEUP);
            } else if (tags.equals("1")) {
                sendTagBroadcast(SPUtil.myBrHomeName, SPUtil.PRAISEUP);
            }
        }
        // The praise row is shown only when the response has at least one praising user.
        if (model.getPraiseList() == null || model.getPraiseList().size() == 0) {
            agreeLayout.setVisibility(View.GONE);
        } else {
            agreeLayout.setVisibility(View.VISIBLE);
        }
        // Rebuilds the avatar row from this response, again with no more than five faces.
        showPraiseAvatars(model.getPraiseList());
    }

    @Override
    public void showItemPraise(CircleItemPraise praise) {
        // Requires a successful response and a selectedPosition still inside the list, since a
        // refresh may have shortened the list since the tap.
        if (null != praise && null != praise.getData() && praise.getData().isSuccessed()
                && null != adapter && null != adapter.getReplies() && selectedPosition < adapter.getReplies().size()) {
//            点赞后，点赞数加一
            BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean bean = adapter.getReplies().get(selectedPosition);
            // The count is raised locally, e.g. 2 becomes 3, and isPraise is set to 1, with no
            // reload from the server.
            bean.setPraiseCounts(bean.getPraiseCounts() + 1);
            bean.setIsPraise(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Runs after a comment or reply is published. It hides the keyboard, replaces the list with
     * the returned replies, resets the input to direct-comment mode, adds one to the shown comment
     * count and notifies other screens.
     */
    @Override
    public void showMoreComments(BbsCommenListInfo info) {
        firstLoad = false;
        // The keyboard is hidden on the next layout pass, not at once, and the listener removes
        // itself so it only runs once. The input box's window token is used, since no view may
        // hold focus at that point.
        mInputEdit.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //关闭软键盘
                        DeviceUtils.hideSoftInput(BBSDetailActivity.this, mInputEdit
                                .getWindowToken());
                        mInputEdit.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }

                });
        // The list is replaced only when the response has a reply list; otherwise the old rows
        // stay.
        if (info != null && info.getData() != null && info.getData().getData() != null && info.getData().getData().getCirclerReply() != null) {
            adapter.setReplies(info.getData().getData().getCirclerReply());
        }
        // Clearing the text, replyMode 0 and the default hint together return the box to
        // commenting on the post itself.
        mInputEdit.setText("");
        replyMode = 0;
        mInputEdit.setHint("说点什么吧~");
        // Row 0 is the header view, so position 1 is the first reply.
        mListView.setSelection(1);

        // The comment count is kept in headDetailInfo and the view is redrawn from it, so it stays
        // correct until the next header load.
        if (headDetailInfo != null && headDetailInfo.getData() != null && headDetailInfo.getData().getData() != null && headDetailInfo.getData().getData().getCircle() != null) {
            BbsHeadDetailInfo.DataBeanX.DataBean.CircleBean circle = headDetailInfo.getData().getData().getCircle();
            // Example: commentNum 4 becomes 5 for display.
            int commentNum = circle.getCommentNum();
            circle.setCommentNum(commentNum + 1);
            commentNumView.setText(String.format("(%s)", circle.getCommentNum()));
        }
        // Only tags "0" and "1" broadcast "comment"; any other tags value sends nothing.
        if (tags.equals("0")) {
            sendTagBroadcast(SPUtil.myBrName, "comment");
        } else if (tags.equals("1")) {
            sendTagBroadcast(SPUtil.myBrHomeName, "comment");
        } else {
            firstLoad = false;
        }

        //通知圈子首页和发现页有新评论
        if (null != info
                && null != info.getData()
                && null != info.getData().getData()
                && null != info.getData().getData().getCirclerReply()) {
            // The first reply in the returned list is what the two EventBus events carry.
            List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> data = info.getData().getData().getCirclerReply();
            if (null != data && data.size() > 0) {
                BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean bean = data.get(0);
                // The two events share the circle id, nickname and content of that reply and
                // differ only in their key, one for each listening screen.
                EventBus.getDefault().post(new StringTuple("to_circlehome_event_publish_msg", bean.getCircleId(), bean.getNickname(), bean.getPostContent()));
                EventBus.getDefault().post(new StringTuple("to_discoverymain_event_publish_msg", bean.getCircleId(), bean.getNickname(), bean.getPostContent()));
            }
        }

    }

    @Override
    public void showToast(String msg) {
        // Short toast of the presenter's message text.
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
        // Shows the base class's network error page; onReload runs when that page asks to load
        // again.
        showNetErrorLoadingPage();
    }

    @Override
    protected void onReload(Context context) {
        // The base class handles the reload first, then the loading page is closed and
        // presenter.loadDetail() is sent.
        super.onReload(context);
        closeLoadingPage();
        presenter.loadDetail();
    }

    private void initHeaderView() {
        //初始化Intent帖子内容
        if (getIntent().getExtras() != null) {
            // tags is read only when the intent has extras; otherwise it keeps its default "0".
            tags = Utils.getStringExtra(this, "tags");
        }
        //隐藏错误区域
        mLayoutError.setVisibility(View.GONE);

        // When the post object is missing, the topic and reply ids are taken from the intent
        // instead.
        bbsItem = (BBS) getIntent().getSerializableExtra("bbs_item");
        if (bbsItem == null) {
            topicId = getIntent().getStringExtra(TOPIC_ID_EXTRA);
            replyId = getIntent().getStringExtra(REPLY_ID_EXTRA);
        }
        // The header is inflated with no parent and added to the list below, so it scrolls with
        // the replies and takes list position 0.
        View headerView = LayoutInflater.from(this).inflate(R.layout.bbs_detail_header, null);
        essenceIcon = (ImageView) headerView.findViewById(R.id.iv_essence);
        headerImage = (CircleImageView) headerView.findViewById(R.id.header_img);
        agreeLayout = (LinearLayout) headerView.findViewById(R.id.ll_agree);
        lookAgoArrowView = (TextView) headerView.findViewById(R.id.look_ago_arrow_tv);
        likesLayout = (LinearLayout) headerView.findViewById(R.id.ly_likes_user);
        userNameView = (TextView) headerView.findViewById(R.id.user_name);
        hotTitleView = (TextView) headerView.findViewById(R.id.hot_title);
        announceTimeView = (TextView) headerView.findViewById(R.id.announce_time);
        followView = (ImageView) headerView.findViewById(R.id.iv_follow);
        contentView = (TextView) headerView.findViewById(R.id.content);
        statusView = (TextView) headerView.findViewById(R.id.status);
        commentNumView = (TextView) headerView.findViewById(R.id.pinglun_num);
        picsLayout = (LinearLayout) headerView.findViewById(R.id.pics_linear);
        supportCountView = (TextView) headerView.findViewById(R.id.support);
        supportIcon = (ImageView) headerView.findViewById(R.id.support_iv);
        // Emoji are filtered out of the input, and long text scrolls inside the box.
        AndroidUtil.setEmojiFilter(mInputEdit);
        mInputEdit.setMovementMethod(ScrollingMovementMethod
                .getInstance());
        mListView.addHeaderView(headerView);
        adapter = new CircleReplyAdapter(this);
        // A refresh clears the paging state first, so the next showComments replaces the list
        // rather than appending to it.
        mPullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                hasMore = "0";
                lastId = "";
                presenter.cancelCollect();
                presenter.sendComment();
                // The refresh spinner is closed at once and does not wait for the responses.
                mPullToRefreshView.finishRefresh();
            }
        });
        mPullToRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A page is requested only while the last response reported more; the spinner is
                // closed in both cases.
                if (!TextUtils.isEmpty(hasMore) && hasMore.equals("1")) {
                    presenter.sendComment();
                }
                mPullToRefreshView.finishLoadmore();
            }
        });

//      点击错误页面时重新请求未成功的数据
        mLayoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                帖子已被删除时不再请求数据
                if (TextUtils.isEmpty(headErrorCode) || !headErrorCode.equals("4002")) {
                    if (TextUtils.isEmpty(attentionErrorCode) || !attentionErrorCode.equals("200")) {
                        presenter.cancelCollect();
                    }
                    if (TextUtils.isEmpty(praiseErrorCode) || !praiseErrorCode.equals("200")) {
                        presenter.sendComment();
                    }
                }
            }
        });
//        评论点赞时记录对应的position并请求点赞
        adapter.setPraiseListener(new CircleReplyAdapter.PraiseClickListener() {
            @Override
            public void onPraiseClick(int position) {
                // The position must be stored before the request, because getPicUrl and
                // getFromUserId read it to build that request.
                selectedPosition = position;
                presenter.attention();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row returns null here, because it was added with no data, so tapping
                // it drops back to direct-comment mode.
                BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean reply = (BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean) parent.getItemAtPosition(position);
                if (reply != null) {
                    selectedReply = reply;
                    // Replaces the input text with a hint naming the reply's author, then opens
                    // the keyboard.
                    setReplyHint(reply.getNickname());
                    showSoftKeyboard();
                    if (!TextUtils.isEmpty(reply.getPostmanId())) {
                        // A reply with no postman id gives an empty target instead of null.
                        replyPostmanId = reply.getPostmanId();
                    } else {
                        replyPostmanId = "";
                    }
                    replyCirclePostId = reply.getCirclePostId();
                    // replyMode 1 makes the publish button call presenter.collect() instead of
                    // presenter.publishComment().
                    replyMode = 1;
                } else {
                    mInputEdit.setHint("说点什么吧~");
                    replyPostmanId = "";
                    replyCirclePostId = "";
                    replyMode = 0;
                }
            }
        });

        // Runs only at start, when the screen is opened with tags "3": it sets up reply mode from
        // the extras and raises the keyboard.
        if (tags.equals("3") && firstLoad) {//跳转到评论的帖子, 自动弹出软键盘
            String name = "";
            String circlePostId = "";
            // If reading the extras throws, the hint shows an empty name and circlePostId stays
            // "".
            try {
                name = getIntent().getExtras().getString("nickname");
                circlePostId = getIntent().getExtras().getString("postmanId");
            } catch (Exception e) {
                name = "";
            }
            setReplyHint(name);
            // Asked at once and again on the first layout pass, since the input box may not be
            // laid out yet.
            DeviceUtils.showSoftInput(this, mInputEdit.getWindowToken());
            mInputEdit.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            showSoftKeyboard();
                            // The listener removes itself, so the keyboard is requested only once.
                            mInputEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
            // The "postmanId" extra becomes the reply target's customer id, and "fatherId" becomes
            // the post being answered.
            replyPostmanId = circlePostId;
            replyCirclePostId = getIntent().getExtras().getString("fatherId");
            replyMode = 1;
        }

        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Whitespace-only input shows a toast and sends no request.
                    if (!TextUtils.isEmpty(mInputEdit.getText().toString().trim())) {
                        if (replyMode == 0) {
                            presenter.publishComment();
                        } else {
                            presenter.collect();
                        }
                    } else {
                        ToastUtils.showShort("请填写评论内容");
                    }
                }
            }
        });
        // The adapter is set only after addHeaderView, so the header appears above the replies.
        mListView.setAdapter(adapter);
        // The arrow is shown only when the intent carried a reply id; its click listener below
        // does nothing.
        if (TextUtils.isEmpty(replyId)) {
            lookAgoArrowView.setVisibility(View.GONE);
        } else {
            lookAgoArrowView.setVisibility(View.VISIBLE);
        }
        lookAgoArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Also clears any draft text. For example, a nickname "abc" gives the hint "回复:abc:".
     */
    private void setReplyHint(String name) {
        mInputEdit.setFocusable(true);
        mInputEdit.setFocusableInTouchMode(true);
        mInputEdit.requestFocus();
        mInputEdit.setText("");
        String str = "回复:" + name + ":";
        mInputEdit.setHint(str);
    }

    /**
     * Flags 0 ask for the keyboard with no special mode; the input box should already have focus
     * for this to work.
     */
    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputEdit, 0);
    }

    /**
     * Rebuilds the praise avatar row from a praise result, with no more than five faces, and logs
     * each URL.
     */
    private void showPraiseAvatars(List<PraiseBean> praises) {
        likesLayout.removeAllViews();
        if (praises != null) {
            for (PraiseBean bean : praises) {
                CircleImageView view = new CircleImageView(this);
                int size = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                if (onAttachToWindow) {
                    Log.e("头像", AndroidUtil.getHeadImgUrl() + bean.getUserAvatar());
                    ImageUtil.display(AndroidUtil.getHeadImgUrl() + bean.getUserAvatar(), view, R.mipmap.iv_no_image);
                }
                likesLayout.addView(view, params);
                if (likesLayout.getChildCount() >= 5) {
                    break;
                }
            }
        }
    }

    /**
     * 图片处理
     *
     * @param picList
     */
    private void showPictures(List<String> picList) {
        // A null or empty list leaves the layout visible but empty.
        picsLayout.setVisibility(View.VISIBLE);
        picsLayout.removeAllViews();
        if (picList != null && picList.size() != 0) {
//            显示图片内容
            for (String url : picList) {
                final ImageView imageView = new ImageView(this);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each image shows a placeholder until its bitmap arrives, and images stack in
                // list order.
                imageView.setImageResource(R.mipmap.other_empty);
                params.topMargin = DeviceUtils.dip2px(this, 4);
                picsLayout.addView(imageView);
                // Images span the screen width less 24dp; for example, if 24dp is 72px on a 1080px
                // screen, each image is 1008px wide.
                final int imageWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 24);
                final String picurls = AndroidUtil.getImgUrl() + url;
                Log.e("picurls***", picurls + "");
                Glide.with(this).load(picurls).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        // 按屏幕可用宽度等比缩放高度
                        int calculateHeight = (int) ((float) bitmapHeight * imageWidth / bitmapWidth);
                        // After addView in a LinearLayout the view holds
                        // LinearLayout.LayoutParams, so the cast holds.
                        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        imageParams.width = imageWidth;
                        imageParams.height = calculateHeight;
                        imageParams.topMargin = DeviceUtils.dip2px(BBSDetailActivity.this, 4);
                        imageView.setImageBitmap(bitmap);
                        // Needed so the new width and height take effect on the next layout.
                        imageView.requestLayout();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide takes no call for a destroyed activity, which this one already is here, so the
        // pause is skipped; Glide's own lifecycle clears this page's loads at destroy.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            if (!isDestroyed()) {
                Glide.with(this).pauseRequests();
            }
        }
        // Cancels the presenter's work so no callback writes to views after destroy.
        presenter.cancel();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void bbsMessageEvent(KeyedPayload payload) {
        // The follow event carries a String payload, "1" for followed; any other string shows the
        // add icon.
        if (payload.key.equals("TO_BBSDETAIL_FOLLOW_MSG")) {
//            监听关注取消关注
            String attentionState = (String) payload.payload;
            followView.setImageResource(attentionState.equals("1") ? R.mipmap.already_recommend_gray : R.mipmap.add_recommend);
        } else if (payload.key.equals("to_bbsdetail_follow_refresh_head_msg")) {
            //        刷新头布局
            if (presenter != null)
                presenter.cancelCollect();
        }
    }
}
