/*
 * Shows one user's community profile header and a paged list of their posts, driven by
 * BbsMinePresenter, which is built with this activity as its view. Resume, pull-down and network
 * reload all reset pageNo and request again; pull-up requests with the current pageNo, and
 * getPageOffset turns that counter into the offset the view interface hands out. showMineItem
 * fills the header and turns each post into a BBS row, replacing the adapter data for the first
 * page and appending for later ones. Follow and praise replies patch local counts, post EventBus
 * messages to other screens, and a praise reply also reloads the first page.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.model.KeyedPayload;
import com.ralvato.calftrader.model.StringTuple;
import com.ralvato.calftrader.ui.community.adapter.BbsListAdapter;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;
import com.ralvato.calftrader.ui.community.contract.BBSMineContract;
import com.ralvato.calftrader.ui.community.presenter.BbsMinePresenter;
import com.ralvato.calftrader.ui.home.bean.AttutudeUser;
import com.ralvato.calftrader.ui.home.bean.BBS;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.Utils;
import com.ralvato.calftrader.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户帖子（我的帖子）
 */

public class BBSMineActivity extends BaseActivity implements BBSMineContract.BBSMineView {
    @BindView(R.id.iv_left_action_img)
    ImageView mLeftActionImg;
    @BindView(R.id.iv_more)
    ImageView mQuanYou;
    @BindView(R.id.frame_lv)
    FrameLayout mRootView;
    @BindView(R.id.pullToRefreshListView)
    SmartRefreshLayout mPullToRefreshListView;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.layout_content)
    FrameLayout mContentLayout;
    @BindView(R.id.tv_hintText)
    TextView mHintEmptyText;
    @BindView(R.id.tv_goPost)
    TextView mGoPost;
    @BindView(R.id.emptyView)
    View mEmptyView;

    /**
     * The header widgets below are looked up by id in initViews and filled from the customer info
     * in bindCustomerInfo.
     */
    private ImageView headerImage;
    private ImageView followButton;
    private TextView flagView;                  //头衔
    private TextView userNameView;               //用户名
    private TextView attentionNumView;          //关注数
    private TextView endorseNumView;            //粉丝数
    private TextView topicNumView;              //帖子数


    private CircleMineItem mineItem;

    private BbsListAdapter adapter;
    private List<BBS> bbsList;
    /**
     * Positions from the adapter's support click index into this list, so it must hold every bound
     * page in adapter order.
     */
    private List<BBS> allBbsList;

    private CircleHomePraise praiseResult;
    private String customerId;
    private final String tag = "BBSMineActivity";
    private ScrollListener scrollListener;

    private BbsMinePresenter presenter = new BbsMinePresenter(this);

    /**
     * Set from the adapter's item click; nothing else in this class reads it.
     */
    private int followPosition = 0;          //点击关注的位置
    private int selectedPosition = 0;    //点击点赞的条目位置

    private boolean loading = false;
    private boolean lastPage = false;

    /**
     * Handed to the adapter once as its keyword; nothing here changes it afterwards.
     */
    private String filterText = "";                 //搜索的关键字，用于筛选
    /**
     * Only startLoad writes this field; bindPosts uses a local of the same name for its own page
     * arithmetic.
     */
    private String pageStart = "0";                // 分页起始值
    private String pageNext = "0";                // 分页下一页起始值
    private String pageCursor = "0";             // 分页请求cursor值

    /**
     * Set after a praise reply; the next non-empty bindPosts clears it.
     */
    boolean needReload = false;

    /**
     * Never assigned above zero here, so an empty content area falls back to the 200dp dimension.
     */
    private int minHeight = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bbs_mine;
    }

    @Override
    public void initView() {
        initViews();
        bindListeners();

        applyFont(attentionNumView);
        applyFont(endorseNumView);
        applyFont(topicNumView);
    }

    private void applyFont(TextView textView) {
        // A new Typeface is created from the asset on each call, three times per initView.
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dincond-regular.ttf"));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onDestroy() {
        // presenter.cancel() follows so that no presenter callback reaches views after
        // destruction, and the EventBus registration is dropped last.
        super.onDestroy();
        // Glide takes no call for a destroyed activity, which this one already is here, so the
        // pause is skipped; Glide's own lifecycle clears this page's loads at destroy.
        if (Util.isOnMainThread() && !isDestroyed()) {
            Glide.with(this).pauseRequests();
        }
        presenter.cancel();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Counts pages bound since the last reset: 0 after a reset, then one more for each non-empty
     * page bindPosts receives.
     */
    private int pageNo = 0;

    private void reloadFirstPage() {
        pageNo = 0;
        presenter.loadMineInfo();
        // finishRefresh runs right after loadMineInfo returns, so the pull indicator closes
        // without waiting for bindPosts.
        mPullToRefreshListView.finishRefresh();
    }

    /**
     * Unlike reloadFirstPage this keeps pageNo, so getPageOffset points past the pages already
     * bound.
     */
    public void loadMore() {
        presenter.loadMineInfo();
        mPullToRefreshListView.finishLoadmore();
    }

    private void initViews() {
        // customerId is the profile being shown; the adapter, the empty-hint choice and several
        // view-interface getters all read it.
        this.customerId = Utils.getStringExtra(this, "customerId");
        mPullToRefreshListView.setEnableRefresh(true);
        View headerView = getLayoutInflater().inflate(R.layout.bbs_mine_transparent_header, null);
        // The header is added as not selectable, so taps on it don't count as list item clicks.
        mListView.addHeaderView(headerView, null, false);
        headerImage = (CircleImageView) this.findViewById(R.id.header_img);
        followButton = (ImageView) this.findViewById(R.id.iv_follow);
        flagView = (TextView) this.findViewById(R.id.flag);
        userNameView = (TextView) this.findViewById(R.id.user_name);
        topicNumView = (TextView) this.findViewById(R.id.topic_num);
        endorseNumView = (TextView) this.findViewById(R.id.endorse_num);
        attentionNumView = (TextView) this.findViewById(R.id.attention_num);

        adapter = new BbsListAdapter(this.customerId,mListView, this, loadMoreListener);
        adapter.setKeyword(filterText);
        mListView.setEmptyView(mEmptyView);
        mListView.setAdapter(adapter);


        // The post button stays invisible on this screen; only the hint text changes between own
        // profile and another user's.
        mGoPost.setVisibility(View.INVISIBLE);
        // Own profile means customerId equals the id AndroidUtil reports for the logged-in user;
        // an empty customerId always gets the other-user text.
        if (!TextUtils.isEmpty(customerId) && customerId.equals(AndroidUtil.getCustomerId(this))) {
            mHintEmptyText.setText(R.string.bbs_mine_you_none_post_content);
        } else {
            mHintEmptyText.setText(R.string.bbs_mine_none_post_content);
        }


    }

    private int followOffsetY;
    private int followOffsetX;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Offsets are taken only on focus gain, when followButton has been laid out; the vertical
        // offset subtracts 50dp, e.g. top 300px at density 3 gives 300 - 150 = 150px.
        if (hasFocus) {
            this.followOffsetX = this.followButton.getLeft();
            this.followOffsetY = this.followButton.getTop() - AndroidUtil.dip2px(this, 50.0F);
        }
    }

    private int followBtnLeft;
    private int followBtnTop;
    private int followBtnRight;
    private int followBtnBottom;

    private int moreBtnLeft;
    private int moreBtnTop;
    private int moreBtnRight;
    private int moreBtnBottom;

    private void bindListeners() {
        // 将列表上的触摸事件转发给透明头部下方的关注/圈友按钮
        this.mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A copy is transformed so the original event still reaches the list unchanged;
                // the copy is recycled at the end of onTouch.
                MotionEvent event1 = MotionEvent.obtain(event);
                Matrix matrix = new Matrix();
                // Shifting by the follow button's offset turns list coordinates into coordinates
                // local to the button before dispatching.
                matrix.setTranslate(-followOffsetX, -followOffsetY);
                event1.transform(matrix);

                // Hit-testing uses raw screen coordinates against window locations of the buttons.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                if (followButton.getVisibility() == View.VISIBLE) {
                    // Bounds are computed once and cached; a left or top of zero or less counts as
                    // not yet measured and is recomputed next time.
                    if (followBtnLeft <= 0 || followBtnTop <= 0) {
                        int[] followBtnLocation = new int[2];
                        followButton.getLocationInWindow(followBtnLocation);

                        followBtnLeft = followBtnLocation[0];
                        followBtnTop = followBtnLocation[1];
                        // Hit areas use fixed sizes, 50dp by 21dp here and 60dp by 21dp for the
                        // more button, instead of the views' measured sizes.
                        followBtnRight = followBtnLeft + getResources().getDimensionPixelSize(R.dimen.dimen_50dp);
                        followBtnBottom = followBtnTop + getResources().getDimensionPixelSize(R.dimen.dimen_21dp);
                    }
                    if (x >= followBtnLeft && x <= followBtnRight && y >= followBtnTop && y <= followBtnBottom) {
                        followButton.dispatchTouchEvent(event1);
                    }
                } else if (mQuanYou.getVisibility() == View.VISIBLE) {
                    if (moreBtnLeft <= 0 || moreBtnTop <= 0) {
                        int[] moreBtnLocation = new int[2];
                        mQuanYou.getLocationInWindow(moreBtnLocation);

                        moreBtnLeft = moreBtnLocation[0];
                        moreBtnTop = moreBtnLocation[1];
                        moreBtnRight = moreBtnLeft + getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                        moreBtnBottom = moreBtnTop + getResources().getDimensionPixelSize(R.dimen.dimen_21dp);
                    }
                    if (x >= moreBtnLeft && x <= moreBtnRight && y >= moreBtnTop && y <= moreBtnBottom) {
                        mQuanYou.dispatchTouchEvent(event1);
                    }
                }
                event1.recycle();
                // Returning false leaves scrolling and item clicks to the list itself.
                return false;
            }
        });


        mLeftActionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mQuanYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyFriendActivity for this profile's customerId with 0 as its second
                // argument.
                MyFriendActivity.start(BBSMineActivity.this, 0, customerId);
            }
        });

        this.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadItems();
            }
        });

        this.adapter.setItemActionListener(new BbsListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                followPosition = position;
                presenter.loadItems();
            }

            @Override
            public void onSupportClick(int position) {
                selectedPosition = position;
                // A request goes out only when the post's ispraise is "0"; any other value does
                // nothing on tap.
                if (TextUtils.equals(allBbsList.get(selectedPosition).ispraise, "0")) {
                    presenter.loadMore();
                }
            }
        });

        mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts from the first page; pull-up keeps the page counter and
                // fetches the next one.
                reloadFirstPage();
            }
        });
        mPullToRefreshListView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                // Rapid repeat taps return early; other taps fall through with no further action.
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
            }
        });

    }

    /**
     * The adapter calls this when it wants more rows; it only reaches startLoad while no load is
     * flagged.
     */
    BbsListAdapter.LoadMoreListener loadMoreListener = new BbsListAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore(Integer pageNume) {
            if (!loading) {
                startLoad("pull_up");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so returning from another
        // screen always rebinds page one.
        reloadFirstPage();
    }

    public void bindMineData(CircleMineItem mineItem) {
        bindCustomerInfo(mineItem);
        bindPosts(mineItem);
    }

    private void bindPosts(CircleMineItem mineItem) {
        // Any null link in the chain, or an empty circle list, disables load-more instead, which
        // is how paging stops at the end.
        if (mineItem != null && mineItem.getData() != null && mineItem.getData().getData() != null && mineItem.getData().getData().getCircleList() !=null && mineItem.getData().getData().getCircleList().size() != 0) {
            // Counted before pageStart is derived: after a reset the first page makes pageNo 1 and
            // pageStart 0, and the next page makes pageNo 2 and pageStart 1.
            pageNo++;
            if (!this.mPullToRefreshListView.isEnableLoadmore()){
                this.mPullToRefreshListView.setEnableLoadmore(true);
            }
            // bbsList holds only the latest page; allBbsList collects every bound page so positions
            // used by praise and getTime match the whole adapter list.
            bbsList = new ArrayList<>();
            List<CircleMineItem.DataBeanX.DataBean.CircleListBean> circleList = mineItem.getData().getData().getCircleList();

            if (circleList != null && circleList.size() > 0) {
                for (CircleMineItem.DataBeanX.DataBean.CircleListBean circleListBean : circleList) {
                    BBS bbs = new BBS();
                    // Every row carries the profile's customerId, or "" when none was passed in,
                    // so the adapter never sees null here.
                    if (!TextUtils.isEmpty(this.customerId)) {
                        bbs.customerId = this.customerId;
                    } else {
                        bbs.customerId = "";
                    }
                    bbs.circleId = circleListBean.getCircleId();
                    bbs.user_name = circleListBean.getNickname();
                    bbs.user_level = circleListBean.getUserRole();
                    bbs.content = circleListBean.getContent();
                    bbs.header_img = circleListBean.getUserAvatar();
                    bbs.hot_topic_title = circleListBean.getTitle();
                    bbs.isAttention = circleListBean.getIsAttention() + "";                  //是否关注
                    bbs.announce_time = circleListBean.getModifyTime();
                    bbs.support_num = circleListBean.getPraiseCounts() + "";
                    bbs.reply_num = circleListBean.getCommentNum() + "";
                    bbs.subfiledTime = circleListBean.getModifyTime() + "";
                    bbs.piclist = circleListBean.getPicList();
                    bbs.ispraise = circleListBean.getIsPraise() + "";
                    // Btype comes from the profile's customer info, so all rows of a page share
                    // one type.
                    if (mineItem.getData().getData().getCustomerInfo() != null) {
                        bbs.Btype = mineItem.getData().getData().getCustomerInfo().getType();
                    }

                    bbsList.add(bbs);
                }
            }

            // A non-empty page lets the content area fill its parent; the else branch sizes it to
            // minHeight or 200dp.
            if (this.bbsList != null && this.bbsList.size() > 0) {
                ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mContentLayout.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
                params.height = minHeight > 0 ? minHeight : getResources().getDimensionPixelSize(R.dimen.dimen_200dp);
                mContentLayout.setLayoutParams(params);
            }
            int pageStart = pageNo - 1;
            // pageStart 0 starts a new accumulated list, so praise positions restart with the
            // first page.
            if (pageStart > 0 && allBbsList != null) {
                allBbsList.addAll(this.bbsList);
            } else {
                allBbsList = new ArrayList<>(this.bbsList);
            }
            // Every branch below replaces adapter data for page zero and appends for later pages.
            if (needReload) {
                needReload = false;
                if (pageStart > 0) {
                    this.adapter.addDatas(this.bbsList);
                } else {
                    this.adapter.setDatas(this.bbsList);
                }
            } else {
                // If the list has lost its adapter it is reattached before data is set.
                if (mListView.getAdapter() == null) {
                    mListView.setAdapter(adapter);
                    if (pageStart > 0) {
                        this.adapter.addDatas(this.bbsList);
                    } else {
                        this.adapter.setDatas(this.bbsList);
                    }
                } else {
                    if (pageStart > 0) {
                        this.adapter.addDatas(this.bbsList);
                    } else {
                        this.adapter.setDatas(this.bbsList);
                    }
                }
            }
        } else {
            mPullToRefreshListView.setEnableLoadmore(false);
        }


    }

    private void bindCustomerInfo(CircleMineItem mineItem) {
        // Returns without touching the header when the response lacks either data level.
        if (mineItem == null || mineItem.getData() == null) {
            return;
        }
        if (mineItem.getData().getData() == null) {
            return;
        }
        CircleMineItem.DataBeanX.DataBean.CustomerInfoBean customerInfoBean = mineItem.getData().getData().getCustomerInfo();
        if (customerInfoBean != null) {
            ImageUtil.display(AndroidUtil.getHeadImgUrl() + customerInfoBean.getUserAvatar(), this.headerImage, R.mipmap.iv_no_image);
            if (!TextUtils.isEmpty(customerInfoBean.getNickName())) {
                this.userNameView.setText(customerInfoBean.getNickName());
            }
            this.attentionNumView.setText(String.valueOf(customerInfoBean.getAttentionCount()));
            this.endorseNumView.setText(String.valueOf(customerInfoBean.getFansCount()));
            this.topicNumView.setText(String.valueOf(customerInfoBean.getPostCount()));
        }

        // type "1" shows the follow button and hides the circle-friend button; any other value, or
        // no customer info, does the reverse.
        if (customerInfoBean != null && !TextUtils.isEmpty(customerInfoBean.getType()) && customerInfoBean.getType().equals("1")) {
            followButton.setVisibility(View.VISIBLE);
            mQuanYou.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.GONE);
            mQuanYou.setVisibility(View.VISIBLE);
        }
        // 推荐关注的好友
        if (customerInfoBean != null && customerInfoBean.getAttentionRec() != null && customerInfoBean.getAttentionRec().size() > 0) {
            List<AttutudeUser> rec = new ArrayList<>();
            List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean> attentionRec = customerInfoBean.getAttentionRec();
            for (CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean rec1 : attentionRec) {
                AttutudeUser recommend = new AttutudeUser();
                recommend.user_name = rec1.getNickname();
                recommend.headimgurl = AndroidUtil.getHeadImgUrl() + rec1.getUserAvatar();
                rec.add(recommend);
            }
        }
        // With no customer info isFollow stays "", so the not-following icon is shown.
        String isFollow = "";
        if (customerInfoBean != null) {
            isFollow = customerInfoBean.getIsAttention() + "";
        }
        if (!TextUtils.isEmpty(isFollow) && isFollow.equals("1")) {
            followButton.setImageResource(R.mipmap.already_recommend);
        } else {
            followButton.setImageResource(R.mipmap.btn_guanzhu);
        }


    }

    private void startLoad(String type) {
        // Does nothing while a load is flagged or lastPage is set; otherwise it flags loading and
        // picks the start value for the given direction.
        if (loading || lastPage) {
            return;
        }

        loading = true;
        if (type.equals("pull_up")) {
            // pull_up advances to pageNext; pull_down restarts at "0"; other types only set the
            // loading flag.
            pageStart = pageNext;
        } else if (type.equals("pull_down")) {
            pageStart = "0";
        }

    }

    @Override
    public void showMineItem(CircleMineItem circleHomeHotItem) {
        // The reply is kept so showAttention can later adjust its fan count in place.
        this.mineItem = circleHomeHotItem;
        bindMineData(mineItem);
    }

    @Override
    public void showAttention(CircleHomeAttention attutide) {
        // Code "400" only shows the server message; nothing else changes.
        if (attutide != null && !TextUtils.isEmpty(attutide.code) && attutide.code.equals("400")) {
            ToastUtils.showShort(attutide.message);
        } else {
            if (attutide != null && attutide.getData() != null && attutide.getData().getData() != null) {
                if (attutide != null && attutide.getData() != null && attutide.getData().getData() != null && !TextUtils.isEmpty(attutide.getData().getData().getAttention())) {
                    // The follow state string is posted under TO_BBSDETAIL_FOLLOW_MSG whenever it
                    // is non-empty.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new KeyedPayload("TO_BBSDETAIL_FOLLOW_MSG", attutide.getData().getData().getAttention()));
                }

                //设置关注按钮状态
                String type = attutide.getData().getData().getAttention();
                if (!TextUtils.isEmpty(type)) {
                    if (this.mineItem != null && this.mineItem.getData() != null && this.mineItem.getData().getData() != null && this.mineItem.getData().getData().getCustomerInfo()   != null) {
                        CircleMineItem.DataBeanX.DataBean.CustomerInfoBean customerInfo = this.mineItem.getData().getData().getCustomerInfo();
                        // "1" means now following, so the fan count goes up by one; "0" takes one
                        // off; other values leave icon and count alone, e.g. 12 fans becomes 13 on
                        // "1".
                        if ("1".equals(type)) {
                            followButton.setImageResource(R.mipmap.already_recommend);
                            // The count is changed in the cached mineItem, so it stays in step
                            // with the text until the next showMineItem replaces that object.
                            customerInfo.setFansCount(customerInfo.getFansCount() + 1);
                            endorseNumView.setText(String.valueOf(customerInfo.getFansCount()));
                        } else if ("0".equals(type)) {
                            followButton.setImageResource(R.mipmap.btn_guanzhu);
                            customerInfo.setFansCount(customerInfo.getFansCount() - 1);
                            endorseNumView.setText(String.valueOf(customerInfo.getFansCount()));
                        }
                    }
                }

                // 通知好友页面数据已变更
                org.greenrobot.eventbus.EventBus.getDefault().post(new KeyedPayload("to_myfriend_event_dataupdate", null));

                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(customerId)) {
                    // Carries the new follow state together with the profile's customerId.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StringTuple("to_bbsmine_event_follownotify", type, customerId));
                }
            }
        }

    }

    @Override
    public String getUserIdStr() {
        // Both getUserIdStr and getToken hand back the profile's customerId.
        return customerId;
    }

    @Override
    public String getToken() {
        return customerId;
    }

    @Override
    public String getBbsId() {
        // Returns the stored value from AndroidUtil.getToken for this context.
        return AndroidUtil.getToken(BBSMineActivity.this);
    }

    @Override
    public String getPageOffset() {
        // Ten times the pages already bound: pageNo 0 gives "0", pageNo 2 gives "20".
        return pageNo * 10 + "";
    }

    @Override
    public String getContent() {
        // Returns the same 10 that getPageOffset steps by.
        return "10";
    }

    @Override
    public void showPraise(CircleHomePraise praiseBack) {
        if (praiseBack != null) {
            // Any reply with a message is shown as a toast, even one without data.
            ToastUtils.showShort(praiseBack.message);
        }
        if (praiseBack != null && praiseBack.getData() != null && praiseBack.getData().getData() != null) {
            this.praiseResult = praiseBack;
            String isPraise = praiseBack.getData().getData().getIsPraise() + "";
            if (allBbsList != null) {
                // Patches the row at selectedPosition; Integer.parseInt throws
                // NumberFormatException if support_num is not a whole number.
                allBbsList.get(selectedPosition).ispraise=isPraise;
                allBbsList.get(selectedPosition).support_num=String.valueOf(Integer.parseInt(allBbsList.get(selectedPosition).support_num) + 1);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new KeyedPayload("to_bbsdetail_follow_refresh_head_msg", null));
            // The reload runs first and needReload is then set, so the next non-empty bindPosts
            // clears it.
            reloadFirstPage();
            needReload = true;
        }
    }

    @Override
    public String getTime() {
        // Returns the circleId of the row at selectedPosition, or "" before any page has been
        // bound.
        return allBbsList != null ? allBbsList.get(selectedPosition).circleId : "";
    }


    @Override
    public void showToast(String tip) {

    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // Hides the error page before reloading, so a failed reload can show it again through
        // netError.
        closeLoadingPage();
        reloadFirstPage();
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Callback for a scroll alpha value; setScrollListener only stores it.
     */
    public interface ScrollListener {
        void onScroll(float alpha);
    }

}
