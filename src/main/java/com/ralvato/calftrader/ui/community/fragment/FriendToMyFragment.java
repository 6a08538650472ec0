/*
 * Shows a list of fans passed in through the "fanslist" argument, turning each fan record into a
 * UserList row for MyFriendsAdapter. An EventBus KeyedPayload with key
 * "to_friendtomy_event_fanslist" replaces the rows with a new fan list. Tapping follow on a row
 * stores its index in selectedPosition and calls presenter.loadData(). The fragment implements the
 * view contract, so getUserId and getToken supply the tapped fan's postmanId and the token. The
 * result comes back through showAttention, which updates that row's follow flag and posts
 * "to_myfriend_event_dataupdate". The fragment registers with EventBus in initView, unregisters in
 * onDestroyView, and cancels the presenter in onDetach.
 */
package com.ralvato.calftrader.ui.community.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.model.KeyedPayload;
import com.ralvato.calftrader.ui.community.adapter.MyFriendsAdapter;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;
import com.ralvato.calftrader.ui.community.bean.UserList;
import com.ralvato.calftrader.ui.community.contract.FriendToMyContract;
import com.ralvato.calftrader.ui.community.presenter.FriendToMyPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendToMyFragment extends BaseFragment implements FriendToMyContract.FriendToMyView {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.listview)
    SmartRefreshLayout pullToRefreshListView;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.friend1_empty_view)
    RelativeLayout emptyView;

    /**
     * The presenter is built with this view at construction, before any view exists, and lives
     * until onDetach cancels it.
     */
    private FriendToMyPresenter presenter = new FriendToMyPresenter(this);
    private MyFriendsAdapter adapter;
    private CircleHomeAttention attentionResult;
    /**
     * Index in userList of the last row whose follow button was tapped; getUserId and
     * showAttention both read it.
     */
    int selectedPosition = 0;
    private List<UserList> userList;
    /**
     * Source records behind userList; replaced both by the argument in setupList and by each
     * fans-list event.
     */
    private List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean> fansList;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_friend;
    }

    @Override
    public String getUserId() {
        // userList must already be filled by setupList and hold selectedPosition, otherwise get
        // throws.
        return userList.get(selectedPosition).postmanId;
    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(getActivity());
    }

    /**
     * Messages, network errors and progress are not shown by this fragment; these contract
     * callbacks do nothing.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop once the views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setupList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataChageEvent(KeyedPayload event) {
        // Only this key is handled; events with any other key fall through and change nothing.
        if (event.key.equals("to_friendtomy_event_fanslist")) {
            // Unchecked cast of the payload; a null or empty payload leaves userList cleared and
            // the adapter gets an empty list.
            fansList = (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean>) event.payload;
            // Cleared in place, so the same list object that the adapter already holds is
            // refilled.
            userList.clear();
            if (null != fansList && fansList.size() > 0) {
                for (int i = 0; i < fansList.size(); i++) {
                    UserList user = new UserList();
                    // Numbers become strings by concatenation, for example an attention value of 1
                    // becomes "1", the form that showAttention writes back.
                    user.follow = fansList.get(i).getIsAttention() + "";
                    user.fans_num = fansList.get(i).getFansNum() + "";
                    user.topic_num = fansList.get(i).getPostNum() + "";
                    user.headimgurl = fansList.get(i).getUserAvatar();
                    user.user_name = fansList.get(i).getNickname();
                    user.postmanId = fansList.get(i).getPostmanId();
                    //设置等级
                    user.user_level = fansList.get(i).getRoleName();

                    userList.add(user);
                }
            }
            // Called even when no fans arrived, so the adapter drops the old rows and the list
            // shows its empty view.
            adapter.setDatas(userList);
            return;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops pending presenter work once the fragment leaves its activity.
        presenter.cancel();
    }

    private FriendToMyFragment thisFragment;

    private void setupList() {
        thisFragment = this;
        // The ListView shows emptyView by itself whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        pullToRefreshListView.setEnableRefresh(true);
        pullToRefreshListView.setOnRefreshListener(refreshListener);
        emptyTv.setText(getString(R.string.no_fans));
        emptyIv.setBackgroundResource(R.mipmap.ic_no_fans);
        adapter = new MyFriendsAdapter("2", listView, thisFragment);
        listView.setAdapter(adapter);
        adapter.setListener(new MyFriendsAdapter.FollowListener() {
            @Override
            public void onFollowClick(int position) {
                selectedPosition = position;
                // selectedPosition is set first so getUserId names the tapped fan; the outcome
                // arrives later in showAttention.
                presenter.loadData();
            }
        });
        // The fragment must be created with a serializable "fanslist" argument; a missing or null
        // list makes the loop below throw.
        fansList = (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean>) getArguments().getSerializable("fanslist");
        userList = new ArrayList<>();
        // Same mapping as in dataChageEvent; a field added to one loop must be added to the other.
        for (int i = 0; i < fansList.size(); i++) {
            UserList user = new UserList();
            user.follow = fansList.get(i).getIsAttention() + "";
            user.fans_num = fansList.get(i).getFansNum() + "";
            user.topic_num = fansList.get(i).getPostNum() + "";
            user.headimgurl = fansList.get(i).getUserAvatar();
            user.user_name = fansList.get(i).getNickname();
            user.postmanId = fansList.get(i).getPostmanId();
            //设置等级
            user.user_level = fansList.get(i).getRoleName();
            // Log.e throws on a null message, so a fan without a role name is logged as "null".
            Log.e("getRoleName***", String.valueOf(fansList.get(i).getRoleName()));
            userList.add(user);
        }
        adapter.setDatas(userList);
    }

    /*
下拉刷新
 */
    OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh loads nothing here; it posts the update event to other subscribers and does
            // not wait for any reply.
            EventBus.getDefault().post(new KeyedPayload("to_myfriend_event_dataupdate", null));
            // The spinner is closed at once, right after the event is posted.
            pullToRefreshListView.finishRefresh();
        }
    };

    @Override
    public void showAttention(CircleHomeAttention attention) {
        ToastUtils.showShort(attention.message);
        attentionResult = attention;
        // Only "1" and "0" change a row. Any other attention value leaves the list, the visibility
        // and the events untouched.
        if ("1".equals(attentionResult.getData().getData().getAttention())) {
            // Marks the tapped row as followed and redraws it with the updated list.
            userList.get(selectedPosition).follow = "1";
            adapter.setDatas(userList);
            // With no rows the whole refresh layout is hidden; otherwise it is made visible again.
            if (userList.size() == 0) {
                listView.setEmptyView(emptyView);
                pullToRefreshListView.setVisibility(View.GONE);
            } else {
                pullToRefreshListView.setVisibility(View.VISIBLE);
            }
            EventBus.getDefault().post(new KeyedPayload("to_myfriend_event_dataupdate", null));
        } else if ("0".equals(attentionResult.getData().getData().getAttention())) {
            if (userList.size() == 0) {
                listView.setEmptyView(emptyView);
                pullToRefreshListView.setVisibility(View.GONE);
            } else {
                pullToRefreshListView.setVisibility(View.VISIBLE);
            }
            // The visibility check comes before the flag change here. The order does not matter,
            // because setting the flag does not change the list size.
            userList.get(selectedPosition).follow = "0";
            adapter.setDatas(userList);
            EventBus.getDefault().post(new KeyedPayload("to_myfriend_event_dataupdate", null));
        }
    }
}
