/*
 * Shows a paged, pull-to-refresh list of topic circles and keeps each row's follow, praise and
 * comment state current. bindData replaces the adapter's topics, and showTopic appends the pages
 * that the presenter loads. Both share pageIndex and hasMore: a page with at least PAGE_SIZE
 * circles moves pageIndex on and allows load-more, and pull-to-refresh resets pageIndex to 1.
 * Follow and praise clicks store clickedPosition, which showAttention and showPraise read, while
 * opening a row stores selectedPosition, which onEvent updates. initView must run before any
 * binding or callback, because it creates the adapter and finds the refresh layout.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.model2.TopicModel;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.LoadError;
import com.ralvato.calftrader.ui.community.activity.BBSDetailActivity;
import com.ralvato.calftrader.ui.community.adapter.TopicAdapter;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;
import com.ralvato.calftrader.ui.community.contract.TopicContract;
import com.ralvato.calftrader.ui.community.presenter.TopicPresenter;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TopicCircleViewModel extends
        BaseViewModel<TopicModel, TopicListBean, Object, TopicListBean.DataBeanX.DataBean.TopicManagementBean, String>
        implements AdapterView.OnItemClickListener, TopicContract.TopicView,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * Sent to the listener when a pull-to-refresh starts; DISMISS_DIALOG_EVENT is sent once
     * onRefreshOver finishes the refresh.
     */
    public static  final String REFRESH_EVENT="EVENT_REFRSH";
    public static  final String DISMISS_DIALOG_EVENT="EVENT_DISMISS_PROGRESS_DIALOG";

    private static final String TAG = "TopicCirCleViewModel";
    private SmartRefreshLayout refreshLayout;
    /**
     * Set only when a loaded page holds at least PAGE_SIZE circles; a null page counts as -1 and
     * clears it.
     */
    private boolean hasMore;// 是否还有更多的圈子
    /**
     * Threshold for a full page: a page with fewer circles than this ends paging.
     */
    private static final int PAGE_SIZE=5;// 当前页的页面条目数
    /**
     * Row of the last follow or praise click; showAttention and showPraise update this row, so a
     * second click before the first reply moves the update.
     */
    private int clickedPosition;//当前点击的位置
    /**
     * Next page that load-more requests. For example, a first page of 5 circles sets it to 2 with
     * hasMore true; if page 2 holds 3 circles, hasMore turns false and it stays 2.
     */
    private int pageIndex=1;
    private static final String VIEW_MODEL_KEY="TOPICCIRCLEVIEWMODEL";
    private TopicPresenter presenter;
    private TopicAdapter adapter;
    /**
     * Adapter index, without the header row, of the last opened topic; onEvent applies
     * detail-screen changes to this row.
     */
    private int selectedPosition;
    private ListView listView;

    public TopicCircleViewModel(Context context, String param) {
        super(context, param);
        // The presenter gets this object as its view, so its results come back through the
        // TopicContract.TopicView methods below.
        presenter=new TopicPresenter(this,context);
    }

    @Override
    public TopicModel createModel(Context context, int index, String param) {
        return new TopicModel(context, param);
    }

    @Override
    public int getLayoutId(int index) {
        return R.layout.view_topic_layout;
    }

    @Override
    public String getKey() {
        return VIEW_MODEL_KEY;
    }

    @Override
    public void bindData(TopicListBean data, Object param) {
        // A null result leaves hasMore, pageIndex and the adapter as they were.
        if (data != null) {
            // A full page of PAGE_SIZE circles or more enables load-more; a shorter page counts
            // as the last page.
            if (getCircleCount(data) >= PAGE_SIZE){
                hasMore = true;
                pageIndex++;
            }else{
                hasMore = false;
            }
            // Replaces the list contents, whereas showTopic appends to them.
            adapter.setTopics(data);
        }
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.pullToRefreshListView);
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        // The adapter starts with no data until bindData supplies it.
        adapter = new TopicAdapter(listView, context, null);
        adapter.setActionListener(new TopicAdapter.TopicActionListener() {
            @Override
            public void onFollowClick(int position) {
                // Stored before the request so that the reply can find its row.
                clickedPosition = position;
                TopicListBean.DataBeanX.DataBean.CircleListInfoBean topic = adapter.getTopic(position);
                presenter.loadTopic(topic.getPostmanId());//关注用户
            }

            @Override
            public void onPraiseClick(int position) {
                clickedPosition = position;
                TopicListBean.DataBeanX.DataBean.CircleListInfoBean topic = adapter.getTopic(position);
                // The request is sent only when isPraise is not 1; a click on a row already marked
                // praised does nothing.
                if (1!=topic.getIsPraise()){
                    presenter.deleteTopic(topic.getCircleId());//点赞用户
                }
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Works only after initView has set listView. The added header takes list position 0, which
     * onItemClick skips.
     */
    public void addHeaderView(View topView) {
        listView.addHeaderView(topView);
    }

    @Override
    public TopicListBean.DataBeanX.DataBean.TopicManagementBean createViewState(BaseViewModel vm, TopicListBean topicListBean) {
        if (topicListBean != null) {
            // Passes the nested topic-management part on as view state; a null result gives a null
            // state.
            return topicListBean.getData().getData().getTopicManagement();
        }
        return null;
    }

    @Override
    public void showTopic(TopicListBean topicListBean) {
        // Same paging rule as bindData, but a null page counts as -1 and so clears hasMore; the
        // load-more animation is stopped in every case.
        if (getCircleCount(topicListBean) >= PAGE_SIZE){
            hasMore = true;
            pageIndex++;
        }else{
            hasMore = false;
        }
        refreshLayout.finishLoadmore();
        if (topicListBean!=null) {
            adapter.appendTopics(topicListBean);
        }
    }

    /**
     * 获取圈子数，无数据时返回 -1
     */
    private int getCircleCount(TopicListBean topicListBean) {
        // Returning -1 for null keeps an absent page below PAGE_SIZE; the nested getData chain is
        // not null-checked.
        return topicListBean == null ? -1 : topicListBean.getData().getData().getCircleListInfo().size();
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored; only the refresh animation is stopped.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshOver() {
        super.onRefreshOver();
        refreshLayout.finishRefresh();
        if (listener != null) {
            listener.onEvent(this, DISMISS_DIALOG_EVENT, null);
        }
    }

    @Override
    public void showAttention(CircleHomeAttention attentionBean) {
        String isAttention = attentionBean.getData().getData().getAttention();
        TopicListBean.DataBeanX.DataBean.CircleListInfoBean topic = adapter.getTopic(clickedPosition);
        // Any value other than "0", null included, marks the row as followed.
        if ("0".equals(isAttention)) {
            topic.setIsAttention(0);
        } else {
            topic.setIsAttention(1);
        }
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showPraise(CircleHomePraise praiseBean) {
        int isPraise = praiseBean.getData().getData().getIsPraise();
        TopicListBean.DataBeanX.DataBean.CircleListInfoBean topic = adapter.getTopic(clickedPosition);
        int praiseCounts = topic.getPraiseCounts();
        //如果是取消点赞则-1，点赞则+1
        praiseCounts = isPraise == 0 ? praiseCounts - 1 : praiseCounts;
        // Praise counts change like this: 0 subtracts one, 1 adds one (7 becomes 8), and any other
        // value leaves the count as it is.
        praiseCounts = isPraise == 1 ? praiseCounts + 1 : praiseCounts;
        topic.setIsPraise(isPraise);
        topic.setPraiseCounts(praiseCounts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void netError() {
        // Stops only the animation that is running, so one handler covers both failed refreshes
        // and failed page loads.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the header row. Other positions shift down by one, so list position 3
        // opens adapter topic 2.
        if (i == 0){
            return;
        }
        selectedPosition = i-1;
        if (selectedPosition < 0){
            selectedPosition = 0;
        }
        String circleId = adapter.getTopic(selectedPosition).getCircleId();
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        // The detail screen receives the circle id and a "tags" value of "0".
        bundle.putString("tags","0");
        startActivity(BBSDetailActivity.class,bundle);
        //友盟自定义事件--论坛话题的人气值
            UmengUtils.event(context,UmengEnum.fx_quanziremen);
    }

    @Override
    public void onLoadResult(boolean isOk, TopicListBean result, LoadError error) {
        super.onLoadResult(isOk, result, error);
        // Runs the base handling first, then shows a toast only for a failed load whose error
        // carries a non-empty message.
        if (!isOk && error != null) {
            String message = error.getMessage();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showShort(message);
            }
        }
    }

    @Override
    public void onEvent(BaseViewModel sender, String action, Object param) {
       // Keys are compared, not instances, so any view model whose key is VIEW_MODEL_KEY can drive
       // these updates. Each action changes the row at selectedPosition.
       if (! sender.key.equals(VIEW_MODEL_KEY)){
           return;
       }
        int praiseCounts;
        if (action.equals(SPUtil.ATTENTIONUP)) {
            adapter.getTopic(selectedPosition).setIsAttention(1);
            adapter.notifyDataSetChanged();
        } else if (action.equals(SPUtil.ATTENTIONDOWN)) {
            adapter.getTopic(selectedPosition).setIsAttention(0);
            adapter.notifyDataSetChanged();
        } else if (action.equals(SPUtil.PRAISEUP)) {
            // A failed read counts as 0, so the row shows 1. If the row can't be written because
            // of an out-of-bounds index, the whole list is reloaded.
            try {
                praiseCounts = adapter.getTopic(selectedPosition).getPraiseCounts();
            } catch (Exception e) {
                praiseCounts = 0;
            }
            try {
                adapter.getTopic(selectedPosition).setPraiseCounts(++praiseCounts);
                adapter.getTopic(selectedPosition).setIsPraise(1);
                adapter.notifyDataSetChanged();
            } catch (ArrayIndexOutOfBoundsException e) {
                refresh(true);
            }
        } else if (action.equals(SPUtil.PRAISEDOWN)) {
            // A failed read counts as 1, so the decrement leaves 0.
            try {
                praiseCounts = adapter.getTopic(selectedPosition).getPraiseCounts();
            } catch (Exception e) {
                praiseCounts = 1;
            }
            try {
                adapter.getTopic(selectedPosition).setPraiseCounts(--praiseCounts);
                adapter.getTopic(selectedPosition).setIsPraise(0);
                adapter.notifyDataSetChanged();
            } catch (ArrayIndexOutOfBoundsException e) {
                refresh(true);
            }
        } else if (action.equals(SPUtil.REFRESHDATA)) {
            refresh(true);
        }else if (action.equals(SPUtil.COMMENT)){
            int commentNum;
            try {
                // A failed read counts as 1, so the row then shows 2 comments.
                commentNum = adapter.getTopic(selectedPosition).getCommentNum();
            } catch (Exception e) {
                commentNum = 1;
            }
            adapter.getTopic(selectedPosition).setCommentNum(++commentNum);
            adapter.notifyDataSetChanged();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout layout) {
        if (listener != null) {
            listener.onEvent(this, REFRESH_EVENT, null);
        }
        // Reset before reloading, so that paging starts again from the first page.
        pageIndex=1;
        refresh(true);
    }

    // 上拉加载更多
    @Override
    public void onLoadmore(RefreshLayout layout) {
        Log.d(TAG, "onPullUpToRefresh-->isLoadMore"+hasMore+"+ index--》"+pageIndex);
        if (hasMore) {
            presenter.loadTopicPage(pageIndex,param);
        } else {
            // With no more pages, the load-more animation is stopped at once and nothing is
            // requested.
            refreshLayout.finishLoadmore();
        }
    }
}
