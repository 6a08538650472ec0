/*
 * Shows the users the current user follows and lets the user follow or unfollow each one. The rows
 * come from a serialized AttentionRecBean list passed in the arguments, and are rebuilt when an
 * "updatedate" broadcast carries a new "attlist". Each bean is copied into a UserList row with its
 * counts turned into strings. Tapping a row's follow control records the position and calls the
 * presenter, whose result in onAttentionResult updates that row's follow flag. The receiver is
 * registered in initView and unregistered in onDestroy, and the presenter is cancelled in
 * onDetach.
 */
package com.ralvato.calftrader.ui.communitycenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.communitycenter.adapter.AttentionAdapter;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleMineItem;
import com.ralvato.calftrader.ui.communitycenter.bean.UserList;
import com.ralvato.calftrader.ui.communitycenter.contract.AttentionContract;
import com.ralvato.calftrader.ui.communitycenter.presenter.AttentionPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */

public class MyToFriendFragment extends BaseFragment implements AttentionContract.AttentionView{

    private Context context;
    private AttentionAdapter friendAdapter;
    private ListView listView;
    private LinearLayout emptyView;
    private PullToRefreshListView pullToRefreshList;

    private String listType = "1";
    /**
     * Cursor for the page being requested: null for a fresh load from the top, or nextCursor when
     * paging on.
     */
    private String requestCursor = null;
    /**
     * Cursor for the next page; onResume sets it back to null.
     */
    private String nextCursor = "0";
    /**
     * While loading or reachedEnd is true, loadPage does nothing.
     */
    private boolean loading = false;
    private boolean reachedEnd = false;

    /**
     * Follow records from the arguments, replaced by the list in each "updatedate" broadcast;
     * userList is built from it index by index.
     */
    List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean> attentionList;
    List<UserList> userList;

    /**
     * Row index of the last follow tap, read by getSelectedPostmanId and onAttentionResult; it
     * stays 0 until a tap.
     */
    int selectedPosition = 0;

    CircleHomeAttention lastAttentionResult ;

    /**
     * Claims the loading flag and picks the cursor: "pull_up" continues from nextCursor,
     * "pull_down" starts from null, and any other mode leaves requestCursor unchanged.
     */
    private void loadPage(String loadMode) {

        if (!loading && !reachedEnd) {
            loading = true;


            if (loadMode.equals("pull_up"))
                requestCursor = nextCursor;
            else if (loadMode.equals("pull_down"))
                requestCursor = null;

        }
    }

    BroadcastReceiver attentionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The old records are cleared before the field points at the list from the intent, and
            // userList is emptied so rows are rebuilt rather than appended.
            attentionList.clear();
            attentionList = (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean>) intent.getSerializableExtra("attlist");
            userList.clear();
            // Same conversion as in setupList: concatenating with "" turns the numeric counts and
            // the follow flag into strings for the adapter.
            for (int i = 0; i < attentionList.size(); i++) {
                UserList userList1 = new UserList();
                userList1.follow = ""+attentionList.get(i).getIsAttention();
                userList1.fans_num = ""+attentionList.get(i).getFansNum();
                userList1.topic_num = ""+attentionList.get(i).getPostNum();
                userList1.headimgurl = attentionList.get(i).getUserAvatar();
                userList1.user_name = attentionList.get(i).getNickname();
                userList1.postmanId = attentionList.get(i).getPostmanId();
                userList1.isAttention = "" + attentionList.get(i).getIsAttention();
                userList.add(userList1);
            }
            friendAdapter.setDatas(userList);

        }
    };

    private void setupList() {

        pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        listView = pullToRefreshList.getRefreshableView();
        // Only pull-down refresh is enabled; further pages are requested by the adapter through
        // loadMoreListener.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshList.setOnRefreshListener(refreshListener);
        friendAdapter = new AttentionAdapter("1", listView, context,loadMoreListener);
        emptyView = (LinearLayout) rootView.findViewById(R.id.friend1_empty_view);

        // The arguments must hold "attentionlist"; a missing list would be null and fail at
        // size().
        attentionList = (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean>) getArguments().getSerializable("attentionlist");
        Log.e("listbeanfrag",attentionList.size()+"");
        userList = new ArrayList<>();
        for (int i = 0; i < attentionList.size(); i++) {
            UserList userList1 = new UserList();
            userList1.follow = ""+attentionList.get(i).getIsAttention();
            userList1.fans_num = ""+attentionList.get(i).getFansNum();
            userList1.topic_num = ""+attentionList.get(i).getPostNum();
            userList1.headimgurl = attentionList.get(i).getUserAvatar();
            userList1.user_name = attentionList.get(i).getNickname();
            userList1.postmanId = attentionList.get(i).getPostmanId();
            userList1.isAttention = "" + attentionList.get(i).getIsAttention();
            userList.add(userList1);
        }
        friendAdapter.setDatas(userList);
        listView.setAdapter(friendAdapter);

        // A follow tap records the row before calling the presenter, so the later result updates
        // that same row.
        friendAdapter.setOnAttentionSelectListener(new AttentionAdapter.OnAttentionSelectListener() {
            @Override
            public void onSelect(int position) {
                selectedPosition = position;
                presenter.requestAttention();
            }
        });

    }

    //是否关注获取postmanId
    public String getSelectedPostmanId() {

        // Uses the position from the last tap, or 0 before any tap; an empty list makes get throw.
        return userList.get(selectedPosition).postmanId;
    }

    /**
     * Shows the server message and keeps the result; a data attention of "1" marks the row
     * followed and "0" unfollowed, and any other value leaves the row unchanged.
     */
    public void onAttentionResult(CircleHomeAttention lastResult) {
        ToastUtils.showShort(lastResult.message);
        lastAttentionResult = lastResult;

        if ("1".equals(lastResult.getData().getData().getAttention())) {
            userList.get(selectedPosition).follow = "1";
            friendAdapter.setDatas(userList);
        } else if ("0".equals(lastResult.getData().getData().getAttention())) {
            userList.get(selectedPosition).follow = "0";
            friendAdapter.setDatas(userList);
        }
    }

    public String getToken() {
        return AndroidUtil.getToken(getActivity());
    }

    /**
     * Built with this fragment as its view during field initialization, before any lifecycle
     * callback.
     */
    private AttentionPresenter presenter = new AttentionPresenter(this);

    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Pull-down refresh only ends the indicator; the list is not reloaded here.
            pullToRefreshList.onRefreshComplete();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        }
    };


    /**
     * Asks for the next page only when no load is marked as running; the remaining count passed in
     * is not used.
     */
    AttentionAdapter.OnAttentionLoadMoreListener loadMoreListener = new AttentionAdapter.OnAttentionLoadMoreListener() {
        @Override
        public void onLoadMore(Integer remain) {
            if (!loading) {
                loadPage("pull_up");

            }
        }
    };


    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initView() {
        setupList();

        // From API 33 the receiver is registered as not exported, so it only gets broadcasts sent
        // within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(attentionReceiver, new IntentFilter("updatedate"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(attentionReceiver, new IntentFilter("updatedate"));
        }
    }

    @Override
    public void netError() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initView.
        getActivity().unregisterReceiver(attentionReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancel();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the cursor and end flag, then starts a load from the top.
        nextCursor = null;
        reachedEnd = false;
        loadPage("pull_down");

    }
}
