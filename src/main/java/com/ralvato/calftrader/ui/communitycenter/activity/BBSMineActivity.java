/*
 * Shows a community member's profile: a header with avatar, nickname, follow, fan and post counts
 * and up to four followed-user avatars, above a pull-to-refresh list of that member's posts. The
 * activity is the view for CircleMinePresenter, calling loadData on resume, on pull-down, on
 * reload and after a praise. The presenter answers through onDataLoaded, updateAttention and
 * updatePraise. Each load rebuilds bbsList, and getCurrentCircleId reads it at selectedIndex,
 * which the adapter's position listener sets just before requestPraise.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.communitycenter.adapter.CircleMineAdapter;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleMineItem;
import com.ralvato.calftrader.ui.communitycenter.contract.CircleMineContract;
import com.ralvato.calftrader.ui.communitycenter.presenter.CircleMinePresenter;
import com.ralvato.calftrader.ui.main.bean.AttutudeUser;
import com.ralvato.calftrader.ui.main.bean.BBS;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BBSMineActivity extends BaseActivity implements CircleMineContract.CircleMineView {
    private TextView userNameView;
    private TextView attentionNumView;
    private TextView endorseNumView;
    private TextView topicNumView;
    private LinearLayout likesUserLayout;
    /**
     * Latest profile response, stored by onDataLoaded; stays null until the first load arrives.
     */
    CircleMineItem mineItem;
    /**
     * Replaced with a new list on every showMineInfo, so indexes from an earlier load are not
     * kept.
     */
    List<BBS> bbsList;
    CircleHomePraise praise;
    private CircleMineAdapter adapter;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private LinearLayout friendsLayout;//我关注的

    private View emptyView;
    private View headerView;
    private ImageView followImage;
    private ImageView backImage;
    private ImageView headerImage;

    private TextView flagView;//标记
    /**
     * loading and noMore both stop requestPage early; requestPage sets loading to true.
     */
    private boolean loading = false;
    private boolean noMore = false;

    private String requestKey = "";
    /**
     * Page markers are kept as strings; a pull-down resets currentPage to "0" and a pull-up copies
     * nextPage into it.
     */
    private String currentPage = "0";
    private String nextPage = "0";
    private String pageCount = "0";
    int offset = 0;
    /**
     * Adapter position of the post being praised, read by getCurrentCircleId when the presenter
     * builds the praise request.
     */
    int selectedIndex = 0;
    /**
     * Created while the activity is constructed, with this activity as the view it reports to.
     */
    CircleMinePresenter presenter = new CircleMinePresenter(BBSMineActivity.this);
    /**
     * Set by updatePraise so the reload it triggers only swaps the adapter's data instead of
     * setting the adapter on the list again.
     */
    boolean praised = false;


    /**
     * Any index other than "pull_up" or "pull_down" leaves currentPage unchanged but still sets
     * loading.
     */
    private void requestPage(String index) {
        if (loading || noMore) {
            return;
        }
        loading = true;

        if (index.equals("pull_up")) {
            currentPage = nextPage;
        } else if (index.equals("pull_down")) {
            currentPage = "0";
        }
    }

    /**
     * Clears the row first so repeated loads do not pile up avatars; a null list leaves the row
     * empty.
     */
    private void showLikeUsers(List<AttutudeUser> userImagePaths) {
        likesUserLayout.removeAllViews();
        if (userImagePaths == null) {
            return;
        }
        for (AttutudeUser user : userImagePaths) {
            CircleImageView imageView = new CircleImageView(this);
            // Each avatar is a square 36dp view, sized the same on both sides.
            int margin = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin, margin);
            likesUserLayout.addView(imageView, params);
            // onAttachToWindow comes from BaseActivity; when it is false the avatar view is still
            // added but no image is requested.
            if (onAttachToWindow) {
                ImageUtil.display(user.headimgurl, imageView, R.mipmap.iv_no_image);
            }
            // Checked after adding, so the row ends at four avatars: six followed users give four
            // views and the loop breaks.
            if (likesUserLayout.getChildCount() >= 4) {
                break;
            }
        }

    }

    //加载更多监听
    CircleMineAdapter.LoadMoreListener loadMoreListener = new CircleMineAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore(Integer itemCount) {
            if (!loading) {
                requestPage("pull_up");
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!DeviceUtils.isFastDoubleClick()) {
            }
        }
    };


    /**
     * Only pull-down does work here, because bindViews sets PULL_FROM_START; it reloads the whole
     * profile rather than a page.
     */
    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            presenter.loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bbs_mine;
    }

    @Override
    public void initView() {
        // The header is inflated before bindViews, which looks up most of its views inside it.
        headerView = getLayoutInflater().inflate(R.layout.minefragment_header, null);
        bindViews();
    }

    private void bindViews() {
        headerImage = (CircleImageView) headerView.findViewById(R.id.header_img);
        followImage = (ImageView) headerView.findViewById(R.id.iv_follow);
        flagView = (TextView) headerView.findViewById(R.id.flag);
        backImage = (ImageView) headerView.findViewById(R.id.iv_left_action_img);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userNameView = (TextView) headerView.findViewById(R.id.user_name);
        topicNumView = (TextView) headerView.findViewById(R.id.topic_num);
        endorseNumView = (TextView) headerView.findViewById(R.id.endorse_num);
        attentionNumView = (TextView) headerView.findViewById(R.id.attention_num);
        // Unlike the header views, the list comes from the activity's own layout given by
        // getLayoutId.
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // The arguments (true, false) pick the pull-down labels only, matching the single pull
        // mode.
        ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("松开刷新");
        listView = refreshListView.getRefreshableView();
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(refreshListener);

        friendsLayout = (LinearLayout) headerView.findViewById(R.id.layout_friends);
        friendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mineItem.getData().getData().getCustomerInfo().getFansRec();//粉丝
                mineItem.getData().getData().getCustomerInfo().getAttentionRec();//关注

                Intent intent = new Intent(BBSMineActivity.this, MyFriendActivity.class);

                // Forwards the same customerId this screen was opened with, so the friends screen
                // shows the same member's relations.
                intent.putExtra("customerId", "" + getIntent().getExtras().getString("customerId"));
                startActivity(intent);
            }
        });
        likesUserLayout = (LinearLayout) headerView.findViewById(R.id.ly_likes_user);

        emptyView = LayoutInflater.from(mContext).inflate(R.layout.fragment_bbs_empty_me, null);
        followImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleAttention();
            }
        });

        // The adapter is created here but attached to the list only in showMineInfo.
        adapter = new CircleMineAdapter(listView, this, loadMoreListener);
        adapter.setRequestKey(requestKey);

        // The header is added before any setAdapter call, which older ListView versions require
        // for headers to appear.
        listView.addHeaderView(headerView);

        listView.setOnItemClickListener(itemClickListener);

        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The index is stored before requestPraise because the presenter asks for
        // getCurrentCircleId while building the request.
        adapter.setPositionListener(new CircleMineAdapter.PositionListener() {
            @Override
            public void onPositionSelected(int position) {
                selectedIndex = position;
                presenter.requestPraise();
            }
        });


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

    }

    @Override
    public void onDataLoaded(CircleMineItem data) {
        // The response is kept for the friends click handler, then rendered, then the pull-down
        // spinner is stopped.
        mineItem = data;
        showMineInfo(data);
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }

    }

    /**
     * Fills the header, then turns the response's circle list into BBS items for the adapter. Each
     * followed user's avatar and each post's fields come from the same customer-info and
     * circle-list data.
     */
    public void showMineInfo(CircleMineItem mineItem) {
        CircleMineItem.DataBeanX.DataBean.CustomerInfoBean customInfoBean = mineItem.getData().getData().getCustomerInfo();
        ImageUtil.display(AndroidUtil.getHeadImgUrl() + mineItem.getData().getData().getCustomerInfo().getUserAvatar(), headerImage, R.mipmap.iv_no_image);
        userNameView.setText(customInfoBean.getNickName());
        attentionNumView.setText("关注" + customInfoBean.getAttentionCount());
        endorseNumView.setText("粉丝" + customInfoBean.getFansCount());
        topicNumView.setText("发帖" + customInfoBean.getPostCount());
        // Type "1" shows the follow button and hides the friends entry; any other type does the
        // opposite.
        if (customInfoBean.getType().equals("1")) {
            followImage.setVisibility(View.VISIBLE);
            friendsLayout.setVisibility(View.GONE);
        } else {
            followImage.setVisibility(View.GONE);
            friendsLayout.setVisibility(View.VISIBLE);
        }
        List<AttutudeUser> list = new ArrayList<>();
        for (int i = 0; i < customInfoBean.getAttentionRec().size(); i++) {
            AttutudeUser aU = new AttutudeUser();
            aU.user_name = customInfoBean.getAttentionRec().get(i).getNickname();
            // Avatar paths in the response are relative, so the shared head-image base URL is put
            // in front of each one.
            aU.headimgurl = AndroidUtil.getHeadImgUrl() + customInfoBean.getAttentionRec().get(i).getUserAvatar();
            list.add(aU);
        }
        showLikeUsers(list);
        List<CircleMineItem.DataBeanX.DataBean.CircleListBean> bbsBeanList = mineItem.getData().getData().getCircleList();
        // Concatenating with an empty string compares the value as text whatever its type; "1"
        // shows the followed icon, anything else the follow button.
        if (("" + mineItem.getData().getData().getCustomerInfo().getIsAttention()).equals("1")) {
            followImage.setImageResource(R.mipmap.nrzx_ygz);
        } else {
            followImage.setImageResource(R.mipmap.btn_guanzhu);
        }
        bbsList = new ArrayList<>();
        for (int i = 0; i < bbsBeanList.size(); i++) {
            BBS bbs = new BBS();
            bbs.circleId = bbsBeanList.get(i).getCircleId();
            bbs.user_name = bbsBeanList.get(i).getNickname();
            bbs.user_level = bbsBeanList.get(i).getUserRole();
            bbs.content = bbsBeanList.get(i).getContent();
            bbs.header_img = bbsBeanList.get(i).getUserAvatar();
            bbs.hot_topic_title = bbsBeanList.get(i).getTitle();
            bbs.isAttention = "" + bbsBeanList.get(i).getIsAttention();
            bbs.announce_time = bbsBeanList.get(i).getModifyTime();
            bbs.support_num = "" + bbsBeanList.get(i).getPraiseCounts();
            bbs.reply_num = "" + bbsBeanList.get(i).getCommentNum();
            bbs.subfiledTime = "" + bbsBeanList.get(i).getModifyTime();
            bbs.piclist = bbsBeanList.get(i).getPicList();
            bbs.ispraise = "" + bbsBeanList.get(i).getIsPraise();
            // Every post gets the profile's type so the adapter can tell the user's own posts from
            // another member's.
            bbs.Btype = mineItem.getData().getData().getCustomerInfo().getType();//用来区分自己与别人的
            bbsList.add(bbs);


        }

        // After a praise the flag is cleared and the adapter stays attached; on a normal load
        // setAdapter runs again before the data is set.
        if (praised) {
            praised = false;
        } else {
            listView.setAdapter(adapter);
        }
        adapter.setDatas(bbsList);
    }

    @Override
    public String getCustomerId() {
        // Returns an empty string when the customerId extra is missing, while getIntentCustomerId
        // returns the raw value.
        return getIntent().getExtras().getString("customerId") != null ? getIntent().getExtras().getString("customerId") : "";
    }

    @Override
    public String getIntentCustomerId() {
        return getIntent().getExtras().getString("customerId");
    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(BBSMineActivity.this);
    }

    @Override
    public String getCurrentCircleId() {
        // Depends on bbsList from the last load and on selectedIndex from the adapter's position
        // callback.
        return bbsList.get(selectedIndex).circleId;
    }

    @Override
    public void updateAttention(CircleHomeAttention attention) {
        // A "400" code shows the server message and leaves the follow icon unchanged.
        if (attention.code.equals("400")) {
            ToastUtils.showShort(attention.message);
            return;
        }
        String state = attention.getData().getData().getAttention();
        // "1" means followed and "0" not followed; any other state leaves the icon as it is.
        if ("1".equals(state)) {
            followImage.setImageResource(R.mipmap.nrzx_ygz);
        } else if ("0".equals(state)) {
            followImage.setImageResource(R.mipmap.btn_guanzhu);
        }
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    public void updatePraise(CircleHomePraise praise) {
        // Shows the server message, keeps the response, and reloads the profile so the praise
        // counts refresh.
        ToastUtils.showShort(praise.message);
        this.praise = praise;
        String state = "" + praise.getData().getData().getIsPraise();
        presenter.loadData();
        praised = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's work after the activity is destroyed.
        presenter.cancel();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // Runs from the network-error page shown by netError; it closes that page and requests the
        // profile again.
        closeLoadingPage();
        presenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, including the first display, so the profile is refreshed whenever
        // the screen returns to the front.
        presenter.loadData();
    }
}
