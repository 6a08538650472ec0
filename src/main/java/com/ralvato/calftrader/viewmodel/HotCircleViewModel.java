/*
 * Shows a pull-to-refresh list of hot community posts and keeps each row's follow, like and
 * comment state in step with server replies and app events. A pull-to-refresh goes through the
 * base class refresh and comes back through bindData, which replaces the list. Load-more asks
 * CircleHomePresenter2 for page page2 and comes back through showItem, which appends. Follow and
 * like taps record clickedPosition and call the presenter, whose replies land in showAttention and
 * showPraise; row taps record selectedPosition, which onEvent uses to patch counts. The listener
 * is told to open a progress dialog with SHOW_PROGRESS_EVENT and to close it with
 * DISMISS_PROGRESS_EVENT.
 */
package com.ralvato.calftrader.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnFollowClickListener;
import com.ralvato.calftrader.base.callback.OnLikeClickListener;
import com.ralvato.calftrader.base.callback.onIconClickListener;
import com.ralvato.calftrader.bus.Bus;
import com.ralvato.calftrader.bus.JumpUtil;
import com.ralvato.calftrader.model2.HotCircleModel;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.LoadError;
import com.ralvato.calftrader.ui.community.adapter.DiscoveryMainAdapter;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomeItem;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.contract.CirclePraiseContract;
import com.ralvato.calftrader.ui.community.presenter.CircleHomePresenter2;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class HotCircleViewModel extends BaseViewModel implements AdapterView.OnItemClickListener, CirclePraiseContract.CirclePraiseView,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener{

    /**
     * Sent to listener: the show event when a pull-to-refresh starts, and the dismiss event when a
     * load, a refresh, a praise-state reply or a network error ends it.
     */
    public static final String SHOW_PROGRESS_EVENT = "EVENT_SHOW_PROGRESS_DIALOG";
    public static final String DISMISS_PROGRESS_EVENT = "EVENT_DISMISS_PROGRESS_DIALOG";

    private ListView listView;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    private DiscoveryMainAdapter adapter;
    /**
     * hasMore and page2 drive paging: page2 is the next page number to request and advances only
     * while hasMore is true; refreshData puts them back to 1 and true.
     */
    private boolean hasMore = true;
    private int page2 =1;
    /**
     * Adapter index of the last follow or like tap, read by showAttention and showPraise when the
     * reply arrives.
     */
    private int clickedPosition;
    /**
     * Adapter index of the last tapped row with list headers subtracted, used by onEvent to patch
     * that row.
     */
    private int selectedPosition;
    private static final String VIEW_NAME = "HotCircleViewModel";
    private static final String LOG_TAG = "HotCircleViewModel";
    private CircleHomePresenter2 presenter = null;

    public HotCircleViewModel(Context context, int layoutResId) {
        super(context, layoutResId);
        // context must be an Activity, since the presenter receives it through a cast.
        presenter = new CircleHomePresenter2(this, (Activity) context, layoutResId);

    }

    @Override
    public BaseModel2 createModel(Context context, int type, Object o) {
        // Delegates to createView, so both return a HotCircleModel built with the same type.
        HotCircleModel model = createView(context, type, o);
        return model;
    }

    public HotCircleModel createView(Context context, int type, Object o) {
        HotCircleModel model = new HotCircleModel(context, type);
        return model;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.view_hodel_hot_circle;
    }

    @Override
    public String getKey() {
        return VIEW_NAME;
    }

    public DiscoveryMainAdapter getAdapter(){
        return adapter;
    }

    @Override
    public void bindData(Object data, Object extra) {
        // bindData receives the list of post beans from a refresh, and appendItems puts it in
        // place of the current rows.
        appendItems((List<CircleHomeItem.DataBeanX.DataBean>)data, extra);
    }

    @Override
    public void onLoadResult(boolean success, Object result, LoadError loadError) {
        handleLoadResult(success, (List<CircleHomeItem.DataBeanX.DataBean>)result, loadError);

    }

    /**
     * Replaces the adapter's rows rather than appending. A reply of fewer than 10 items clears
     * hasMore; otherwise page2 moves on. A full first page of 10 leaves hasMore true and takes
     * page2 from 1 to 2, so the next load-more asks for page 2. A null list leaves hasMore as it
     * was.
     */
    public void appendItems(List<CircleHomeItem.DataBeanX.DataBean> models, Object extra){

        if(models != null && models.size() < 10){
            hasMore = false;
        }

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if(hasMore) page2++;
        adapter.replaceItems(models);

    }

    @Override
    public void initView(View root) {
        bindViews(root);
    }

    @Override
    public void onEvent(BaseViewModel sender, String event, Object data) {
        // Only events from a sender whose key is this class's VIEW_NAME are handled; every branch
        // patches the row at selectedPosition, or refreshes, and then redraws.
        if(sender.key.equals(VIEW_NAME)){
            if (event.equals(SPUtil.ATTENTIONUP)) {
                adapter.getItemAt(selectedPosition).setIsAttention(1);
                adapter.notifyDataSetChanged();
            } else if (event.equals(SPUtil.ATTENTIONDOWN)) {
                adapter.getItemAt(selectedPosition).setIsAttention(0);
                adapter.notifyDataSetChanged();
            } else if (event.equals(SPUtil.PRAISEUP)) {
                // If reading the count throws, it starts at 0 and the row ends up with 1 like; an
                // index past the list makes the update fall back to a full refresh.
                int currentNum = 0;
                try {
                    currentNum = adapter.getItemAt(selectedPosition).getPraiseCounts();
                } catch (Exception e) {

                }
                try {
                    adapter.getItemAt(selectedPosition).setPraiseCounts(currentNum + 1);
                    adapter.getItemAt(selectedPosition).setIsPraise(1);
                    adapter.notifyDataSetChanged();
                } catch (ArrayIndexOutOfBoundsException e) {
                    refresh(true);
                }

            } else if (event.equals(SPUtil.PRAISEDOWN)) {
                // The count starts at 1 when reading it fails, so the row then ends up at 0 rather
                // than negative.
                int currentNum = 1;
                try {
                    currentNum = adapter.getItemAt(selectedPosition).getPraiseCounts();
                } catch (Exception e) {

                }
                try {
                    adapter.getItemAt(selectedPosition).setPraiseCounts(currentNum - 1);
                    adapter.getItemAt(selectedPosition).setIsPraise(0);
                    adapter.notifyDataSetChanged();
                } catch (ArrayIndexOutOfBoundsException e) {
                    refresh(true);
                }

            } else if (event.equals(SPUtil.REFRESHDATA)) {
                refresh(true);
            } else if (event.equals(SPUtil.COMMENT)) {
                // The count starts at 1 when reading it fails, so the row then ends up at 2.
                int currentNum = 1;
                try {
                    currentNum = adapter.getItemAt(selectedPosition).getCommentNum();
                } catch (Exception e) {

                }
                adapter.getItemAt(selectedPosition).setCommentNum(currentNum + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void bindViews(View root){
        emptyView = root.findViewById(R.id.ll_circlenomsg);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.pullToRefreshListView);
        listView = (ListView) root.findViewById(R.id.list_view);
        // The empty view shows whenever the adapter has no rows; the adapter is created here but
        // attached only by start().
        listView.setEmptyView(emptyView);
        adapter = new DiscoveryMainAdapter();
        listView.setOnItemClickListener(this);
        //上拉加载下拉刷新
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        // This class implements OnRefreshLoadmoreListener, so the cast holds; load-more swipes
        // arrive in onLoadmore.
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        //点击关注的回调
        adapter.setFollowClickListener(new OnFollowClickListener() {
            @Override
            public void clickFollow(String postmanId, int position) {
                // Remembers the row so showAttention can find the post's author when the reply
                // comes, then calls presenter.praiseItem with that author id.
                clickedPosition = position;
                presenter.praiseItem(postmanId);

            }
        });
        //点赞点击的回调
        adapter.setLikeClickListener(new OnLikeClickListener() {
            @Override
            public void clickLike(String circleId, int position) {
                // Only a row whose isPraise is 0 sends a request, through
                // presenter.cancelPraiseItem; a row with any other value ignores the tap. If
                // reading the flag throws, it counts as 0.
                int isPraise = 0;
                try {
                    isPraise = adapter.getItemAt(position).getIsPraise();
                } catch (Exception e) {

                }
                if (isPraise == 0) {
                    clickedPosition = position;
                    presenter.cancelPraiseItem(circleId);
                }
            }
        });
        //去个人主页的回调
        adapter.setIconClickListener(new onIconClickListener() {
            @Override
            public void clickIcon(String personid) {
                // Opens the author's page through JumpUtil unless DeviceUtils reports a fast
                // double click.
                if (!DeviceUtils.isFastDoubleClick())
                    JumpUtil.openPersonDetalis(activity, personid);

            }
        });
    }

    /**
     * Must run after initView, which creates the list and the adapter; before that it does
     * nothing.
     */
    public void start(){
        if(listView != null && adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void showItem(CircleHomeItem circleHomeItem, boolean hasMore) {
        this.hasMore = hasMore;
        adapter.appendData(circleHomeItem.getData());
        if(this.hasMore)page2++;
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showPraiseState(String msg, boolean hasMore) {
        if(listener != null){
            listener.onEvent(this, DISMISS_PROGRESS_EVENT, null);
        }
        this.hasMore = hasMore;
        ToastUtils.showShort(msg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 关注回调
     */
    @Override
    public void showAttention(CircleHomeAttention circleHomeAttention) {
        // Ignores replies that lack any nested level; otherwise it applies the returned attention
        // state to the author of the row at clickedPosition.
        if (circleHomeAttention == null ||
                circleHomeAttention.getData() == null ||
                circleHomeAttention.getData().getData() == null){
            return;
        }
        updateAttention(circleHomeAttention.getData().getData().getAttention(), adapter.getItemAt(clickedPosition).getPostmanId());
    }

    /**
     * Updates every row by the same author, not only the tapped one. An attention of 0 marks them
     * unfollowed; any other value, empty or null included, marks them followed. Rows with an empty
     * author id never match.
     */
    public void updateAttention(String attention, String attentionPost){
        if(adapter == null){
            return;
        }

        List<CircleHomeItem.DataBeanX.DataBean> list = adapter.getDataList();
        if (!TextUtils.isEmpty(attention) && "0".equals(attention)) {
            for (CircleHomeItem.DataBeanX.DataBean item : list) {
                if (!TextUtils.isEmpty(item.getPostmanId())
                        && item.getPostmanId().equals(attentionPost)) {
                    item.setIsAttention(0);
                }
            }
        } else {
            for (CircleHomeItem.DataBeanX.DataBean item : list) {
                if (!TextUtils.isEmpty(item.getPostmanId())
                        && item.getPostmanId().equals(attentionPost)) {
                    item.setIsAttention(1);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 点赞回调
     */
    @Override
    public void showPraise(CircleHomePraise circleHomePraise) {
        // A praise of 0 lowers the row's count by one and a praise of 1 raises it, so 5 becomes 6.
        // Any other value keeps the count but is still stored as the flag. circleHomePraise and
        // its nested data must be non-null.
        int praise = circleHomePraise.getData().getData().getIsPraise();
        CircleHomeItem.DataBeanX.DataBean item = adapter.getItemAt(clickedPosition);
        int num = item.getPraiseCounts();
        if (praise == 0) {
            num--;
        }
        if (praise == 1) {
            num++;
        }
        item.setIsPraise(praise);
        item.setPraiseCounts(num);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String resp) {
        ToastUtils.showShort(resp);
    }

    @Override
    public void netError() {
        if(listener != null){
            listener.onEvent(this, DISMISS_PROGRESS_EVENT, null);
        }

    }

    //圈子列表，点击后进入帖子详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A fast double tap is dropped before selectedPosition changes.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        // The list may carry header rows (the discovery header); the adapter counts without them.
        selectedPosition = position - listView.getHeaderViewsCount();
        // parent.getItemAtPosition takes the raw position because the list's own adapter accounts
        // for the headers. The post's circleId then goes into the postDetail deep link that
        // Bus.callURL opens.
        CircleHomeItem.DataBeanX.DataBean data = (CircleHomeItem.DataBeanX.DataBean) parent.getItemAtPosition(position);
        Bus.callURL(activity, "xiaoniuzhitou://jump/postDetail?circleId=" + data.getCircleId());
        UmengUtils.event(context, UmengEnum.fx_quanziremen);
    }

    public ListView getListView(){
        return listView;
    }

    @Override
    public void onRefreshOver() {
        // Ends the progress dialog that onRefresh asked the listener to show.
        super.onRefreshOver();
        if(listener != null){
            listener.onEvent(this, DISMISS_PROGRESS_EVENT, null);
        }
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
    }

    /**
     * refreshLayout is used without a null check, so initView must have run first. A failed load
     * toasts the error message when it is non-empty.
     */
    public void handleLoadResult(boolean success, List<CircleHomeItem.DataBeanX.DataBean> models, LoadError loadError){
        super.onLoadResult(success, models, loadError);
        if(listener != null){
            listener.onEvent(this, DISMISS_PROGRESS_EVENT, null);
        }
        refreshLayout.finishRefresh();
        if (!success && loadError != null) {
            String errorStr = loadError.getMessage();
            if (!TextUtils.isEmpty(errorStr)) {
                ToastUtils.showShort(errorStr);
            }
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(listener != null){
            listener.onEvent(this, SHOW_PROGRESS_EVENT, null);
        }
        refreshData();
    }

    /**
     * Resets paging before the base refresh, so that appendItems counts the first-page reply from
     * page 1 again.
     */
    public void refreshData(){
        page2 = 1;
        hasMore = true;
        refresh(true);
    }

    // 上拉加载更多
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With more pages left, this asks the presenter for page page2 and the reply arrives in
        // showItem; otherwise the footer stops at once instead of spinning.
        if (hasMore) {
            presenter.updatePraiseState(page2, true);
        } else {
            this.refreshLayout.finishLoadmore();
        }
    }
}
