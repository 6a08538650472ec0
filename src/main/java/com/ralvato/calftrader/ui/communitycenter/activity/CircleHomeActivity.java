/*
 * Shows a paged, pull-to-refresh list of circle posts and keeps each row's praise, comment and
 * follow state in step with server replies and with broadcasts from other screens. initView sets
 * the refresh labels, registers the broadcast receiver, wires listeners through setupListeners and
 * asks the presenter for the list. onListLoaded, onAttentionResult and onPraiseResult take the
 * loaded page and the follow and praise results, and the public getters expose the token, page
 * number and the ids of the rows chosen for praise and follow. homeItem holds the rows the adapter
 * draws, while latestItem holds only the last page fetched.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.communitycenter.contract.CircleHomeContract;
import com.ralvato.calftrader.ui.communitycenter.adapter.CircleHomeAdapter;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomeItem;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.communitycenter.presenter.CircleHomePresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.CircleImageView;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.List;

public class CircleHomeActivity extends BaseActivity implements CircleHomeContract.CircleHomeView {
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.iv_publish)
    ImageView ivPublish;
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    private CircleImageView headImage;
    ListView listView;
    private CircleHomeAdapter adapter;
    /**
     * homeItem is changed in place by praise, follow and comment updates and then pushed back to
     * the adapter, while latestItem only decides whether another page may be asked for.
     */
    CircleHomeItem homeItem, latestItem;
    CircleHomeAttention attentionResult;
    CircleHomePraise praiseResult;
    /**
     * Row indexes recorded by the last follow tap, praise tap and item click; later results and
     * broadcasts apply to whichever row these point at.
     */
    int attentionPosition = 0;
    int praisePosition = 0;
    int clickPosition = 0;
    /**
     * Page number for list requests, reset to 1 on refresh or a refresh broadcast and raised by
     * one per load-more.
     */
    int pageIndex = 1;
    /**
     * "1" makes the next onListLoaded append the page and "0" makes it replace the list;
     * onListLoaded sets it back to "0" after an append.
     */
    String loadMode = "0";
    /**
     * Set when an appended page comes back empty, after which loadData does nothing for the rest
     * of the activity's life.
     */
    private boolean noMoreData = false;
    CircleHomePresenter presenter = new CircleHomePresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bbs_newest;
    }

    @Override
    public void initView() {
        // Only the start (pull-down) end gets these labels, since the first flag is true and the
        // second false.
        ILoadingLayout startLabels = mPullToRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(receiver, new IntentFilter(SPUtil.myBrHomeName));
        setupListeners();
        presenter.loadCircleList();
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    /**
     * Applies changes made on other screens to the shown list: the "tag" extra selects follow on
     * or off, praise on or off, a full reload, or one more comment, each aimed at the row at
     * clickPosition, and the adapter is refreshed after each change.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                // Follow state belongs to the poster, so every row whose poster id equals the
                // clicked row's is marked, and rows with an empty poster id are skipped.
                if (intent.getExtras().getString("tag").equals(SPUtil.ATTENTIONUP)) {
                    List<CircleHomeItem.DataBeanX.DataBean> list1 = homeItem.getData().getData();
                    for (int i = 0; i < list1.size(); i++) {
                        if (!TextUtils.isEmpty(list1.get(clickPosition).getPostmanId()) && !TextUtils.isEmpty(list1.get(i).getPostmanId())) {
                            String id1 = list1.get(clickPosition).getPostmanId();
                            if (list1.get(i).getPostmanId().equals(id1)) {
                                list1.get(i).setIsAttention(1);
                            }
                        }
                    }
                    adapter.updateData(homeItem);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.ATTENTIONDOWN)) {
                    List<CircleHomeItem.DataBeanX.DataBean> list1 = homeItem.getData().getData();
                    for (int i = 0; i < list1.size(); i++) {
                        if (!TextUtils.isEmpty(list1.get(clickPosition).getPostmanId()) && !TextUtils.isEmpty(list1.get(i).getPostmanId())) {
                            String id1 = list1.get(clickPosition).getPostmanId();
                            if (list1.get(i).getPostmanId().equals(id1)) {
                                list1.get(i).setIsAttention(0);
                            }
                        }
                    }
                    adapter.updateData(homeItem);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.PRAISEUP)) {
                    // If reading the count throws, number stays 0 and the row ends with 1 praise;
                    // otherwise a count of 4 becomes 5.
                    int number = 0;
                    try {
                        number = homeItem.getData().getData().get(clickPosition).getPraiseCounts();
                    } catch (Exception e) {
                    }
                    homeItem.getData().getData().get(clickPosition).setPraiseCounts(number + 1);
                    homeItem.getData().getData().get(clickPosition).setIsPraise(1);
                    adapter.updateData(homeItem);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.PRAISEDOWN)) {
                    // Starts at 1 so a failed read leaves the count at 0 after the decrement; a
                    // count of 4 becomes 3.
                    int num = 1;
                    try {
                        num = homeItem.getData().getData().get(clickPosition).getPraiseCounts();
                    } catch (Exception e) {
                    }
                    homeItem.getData().getData().get(clickPosition).setPraiseCounts(num - 1);
                    homeItem.getData().getData().get(clickPosition).setIsPraise(0);
                    adapter.updateData(homeItem);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.REFRESHDATA)) {
                    // Starts again from page one, and since loadMode is "0" here the reply
                    // replaces the whole list.
                    pageIndex = 1;
                    presenter.loadCircleList();
                }else if (intent.getExtras().getString("tag").equals("comment")) {
                    // A failed read leaves num at 1, so the row shows 2 comments; otherwise a
                    // count of 5 becomes 6.
                    int num = 1;
                    try {
                        num = homeItem.getData().getData().get(clickPosition).getCommentNum();
                    } catch (Exception e) {
                    }
                    homeItem.getData().getData().get(clickPosition).setCommentNum(num + 1);
                    adapter.updateData(homeItem);
                }
            }
        }
    };

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showLoading() {
        showLoaingDialog();
    }


    /**
     * Code "400" only shows the message, and any other code copies the reply's attention value to
     * every row sharing the poster of the row at attentionPosition. Only "1" or "0" changes the
     * rows, and any other value leaves them as they were.
     */
    public void onAttentionResult(CircleHomeAttention body) {
        ToastUtils.showShort(body.message);
        attentionResult = body;
        if (body.code.equals("400")) {
            ToastUtils.showShort(body.message);
        } else {
            List<CircleHomeItem.DataBeanX.DataBean> list1 = homeItem.getData().getData();
            if ("1".equals(body.getData().getData().getAttention())) {
                for (int i = 0; i < list1.size(); i++) {
                    if (!TextUtils.isEmpty(list1.get(attentionPosition).getPostmanId()) && !TextUtils.isEmpty(list1.get(i).getPostmanId())) {
                        String id1 = list1.get(attentionPosition).getPostmanId();
                        if (list1.get(i).getPostmanId().equals(id1)) {
                            list1.get(i).setIsAttention(1);
                        }
                    }
                }
                adapter.updateData(homeItem);
            } else if ("0".equals(body.getData().getData().getAttention())) {
                for (int i = 0; i < list1.size(); i++) {
                    if (!TextUtils.isEmpty(list1.get(attentionPosition).getPostmanId()) && !TextUtils.isEmpty(list1.get(i).getPostmanId())) {
                        String id1 = list1.get(attentionPosition).getPostmanId();
                        if (list1.get(i).getPostmanId().equals(id1)) {
                            list1.get(i).setIsAttention(0);
                        }
                    }
                }
                adapter.updateData(homeItem);
            }
        }

    }

    /**
     * Keeps latestItem as the last page for loadData's size check whichever mode the reply arrives
     * in.
     */
    public void onListLoaded(CircleHomeItem item) {
        latestItem = item;
        if (loadMode.equals("1")) {
            loadMode = "0";
            // An empty appended page means paging has ended, so noMoreData blocks further
            // load-more calls.
            if (item.getData().getData().size() == 0) {
                noMoreData = true;
            }
            // After the adapter appends the page, homeItem's list is rebuilt from the adapter's
            // full list so row indexes used by clicks, praise and follow point at the same rows
            // the adapter shows.
            adapter.addData(item);
            homeItem.getData().getData().clear();
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                homeItem.getData().getData().add(adapter.getDataList().get(i));
            }
        } else {
            // Replace mode makes this page the new homeItem, hands it to the adapter and
            // reattaches the adapter to the list.
            homeItem = item;
            adapter.setData(item);
            listView.setAdapter(adapter);
            // Ends the pull-down spinner once the replacing page has been applied.
            if (mPullToRefreshListView != null)
                mPullToRefreshListView.onRefreshComplete();
        }

    }

    /**
     * Shows the message, then changes the row at praisePosition only when code is "200": isPraise
     * "1" adds one praise and "0" removes one.
     */
    public void onPraiseResult(CircleHomePraise body) {
        ToastUtils.showShort(body.message);
        praiseResult = body;
        // Joining with an empty string turns the value into text whatever its type, so it can be
        // compared with "1" and "0".
        String isPraise = "" + body.getData().getData().getIsPraise();
        if (body.code.equals("200")) {
            if ("1".equals(isPraise)) {
                int number = 0;
                try {
                    number = homeItem.getData().getData().get(praisePosition).getPraiseCounts();
                } catch (Exception e) {
                }
                homeItem.getData().getData().get(praisePosition).setPraiseCounts(number + 1);
                homeItem.getData().getData().get(praisePosition).setIsPraise(1);
                adapter.updateData(homeItem);
            } else if ("0".equals(isPraise)) {
                // As in the receiver, a failed read leaves the count at 0 after the decrement.
                int num = 1;
                try {
                    num = homeItem.getData().getData().get(praisePosition).getPraiseCounts();
                } catch (Exception e) {
                }
                homeItem.getData().getData().get(praisePosition).setPraiseCounts(num - 1);
                homeItem.getData().getData().get(praisePosition).setIsPraise(0);
                adapter.updateData(homeItem);
            }
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public String getToken() {
        return AndroidUtil.getToken(this);
    }

    /**
     * Returned as text, so page 3 gives "3".
     */
    public String getPageIndex() {
        return "" + pageIndex;
    }

    /**
     * Reads the post chosen by the last praise tap, so praisePosition must be set before this is
     * used.
     */
    public String getCircleId3() {
        return homeItem.getData().getData().get(praisePosition).getCircleId();
    }

    /**
     * Reads the poster of the row chosen by the last follow tap, so attentionPosition must be set
     * before this is used.
     */
    public String getPostmanId3() {
        return homeItem.getData().getData().get(attentionPosition).getPostmanId();
    }

    /**
     * Must run before any list result arrives, because onListLoaded uses the listView and adapter
     * created here.
     */
    public void setupListeners() {
        String image_url;
        // With a token the avatar is made visible and shows the saved head image; without one it
        // shows the placeholder, and its visibility is left as the layout set it.
        if (!TextUtils.isEmpty(AndroidUtil.getToken(this))) {
            image_url = SPUtil.getString(CircleHomeActivity.this, "head_img", "");
            headImage = (CircleImageView) titlebar.getIvRightCircleimg();
            headImage.setVisibility(View.VISIBLE);
            ImageUtil.display(image_url, headImage, R.mipmap.iv_no_image);
        } else {
            headImage = (CircleImageView) titlebar.getIvRightCircleimg();
            headImage.setImageResource(R.mipmap.iv_no_image);
        }
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleHomeActivity.this, BBSMineActivity.class);
                intent.putExtra("customerId", AndroidUtil.getCustomerId(CircleHomeActivity.this));
                startActivity(intent);
            }
        });
        // A pull-down refresh always starts again from page one.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (mPullToRefreshListView != null) {
                    pageIndex = 1;
                    presenter.loadCircleList();
                }
            }
        });

        listView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Item positions count list headers, so the header count is subtracted; with one
                // header, position 3 selects row 2.
                clickPosition = position - listView.getHeaderViewsCount();
                Intent intent = new Intent(CircleHomeActivity.this, BBSDetailActivity.class);
                if (homeItem.getData().getData().size() > 0) {
                    intent.putExtra("circleId", homeItem.getData().getData().get(clickPosition).getCircleId());
                }
                intent.putExtra("tags", "1");
                startActivity(intent);
            }
        });
        // The adapter gets the load-more listener, so reaching the list's end drives paging
        // through loadData.
        adapter = new CircleHomeAdapter(listView, this, createLoadMoreListener());
        adapter.setListType("new");
        adapter.setItemActionListener(new CircleHomeAdapter.ItemActionListener() {

        });
        // Each tap records its row before the presenter request, so the result handlers and
        // getters act on that row.
        adapter.setPositionListener(new CircleHomeAdapter.PositionListener() {
            @Override
            public void onAttentionClick(int position) {
                attentionPosition = position;
                presenter.changeAttention();
            }

            @Override
            public void onPraiseClick(int position) {
                praisePosition = position;
                presenter.changePraise();
            }
        });

        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public CircleHomeAdapter.LoadMoreListener createLoadMoreListener() {
        return new CircleHomeAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore(Integer totalItemCount) {
                loadData("pull_up");
            }
        };
    }

    /**
     * Does nothing once noMoreData is set, and only "pull_up" requests anything. The loading page
     * is shown first when the adapter is empty. The next page is asked for only if the last page
     * held at least 10 rows, so a last page of 7 rows stops paging.
     */
    private void loadData(final String direction) {
        if (!noMoreData) {

            if (adapter.getCount() == 0) {
                showLoadingPage(R.id.ly_loading_container);
            }

            if (direction.equals("pull_up")) {
                if (latestItem.getData().getData().size() >= 10) {
                    pageIndex += 1;
                    // Marks the coming reply for appending instead of replacing the list.
                    loadMode = "1";
                    presenter.loadCircleList();
                }
            } else if (direction.equals("pull_down")) {

            }

        }
    }

    @OnClick({R.id.iv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_publish:
                startActivity(new Intent(this, PublishPicActivity.class));
                break;
        }
    }

    /**
     * Unregistering pairs with the registration in initView, and the presenter is cancelled as the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        presenter.cancel();
    }

    /**
     * Hides the loading page and requests the list again with the current pageIndex and loadMode.
     */
    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        closeLoadingPage();
        presenter.loadCircleList();
    }
}
