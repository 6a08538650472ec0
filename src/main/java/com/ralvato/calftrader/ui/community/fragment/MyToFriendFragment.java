/*
 * Shows the list of users the current user follows, built from attention records that arrive first
 * as the "attentionlist" argument and later through an EventBus event carrying a replacement list.
 * Each record is copied into a UserList row, and the adapter receives the same friendList each
 * time. A follow tap stores the row index in selectedPosition and asks the presenter to load. The
 * view then answers getUserId from that row, and showAttention writes the returned follow state
 * back into it. Both a follow result and a pull-to-refresh post "to_myfriend_event_dataupdate" so
 * that other subscribers can reload.
 */
package com.ralvato.calftrader.ui.community.fragment;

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
import com.ralvato.calftrader.ui.community.contract.MyToFriendContract;
import com.ralvato.calftrader.ui.community.presenter.MyToFriendPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyToFriendFragment extends BaseFragment implements MyToFriendContract.MyToFriendView{

    @BindView(R.id.friend1_empty_view)
    RelativeLayout empty_view;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.listview)
    SmartRefreshLayout mPullToRefreshListView;
    @BindView(R.id.empty_iv)
    ImageView noFans;
    @BindView(R.id.empty_tv)
    TextView noFansText;

    private MyFriendsAdapter friendAdapter;

    /**
     * Replaced wholesale whenever the list event arrives, and read again by buildFriendList.
     */
    private List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean> attentionList; //关注列表
    /**
     * Created once in initView and reused afterwards: rebuilding clears and refills this same
     * instance before it is handed back to the adapter.
     */
    private List<UserList> friendList;
    /**
     * Built with this fragment as its view at field initialisation, and cancelled in onDetach.
     */
    private MyToFriendPresenter presenter = new MyToFriendPresenter(this);
    private MyToFriendFragment thisFragment = this;
    private CircleHomeAttention attentionData;
    /**
     * Index of the last tapped row, shared by the follow click, getUserId and showAttention; it
     * stays 0 until the first tap.
     */
    private int selectedPosition = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_friend;
    }

    @Override
    public String getUserId() {
        // Reads the row chosen by the last tap, so it must be called after a click; on an empty
        // list ArrayList.get throws IndexOutOfBoundsException.
        return friendList.get(selectedPosition).postmanId;
    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(getActivity());
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call at the start of initView so the fragment stops receiving
        // events once its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancel();
    }

    /**
     * Delivered on the main thread because the handler rebuilds the adapter's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataChageEvent(KeyedPayload event) {
        // Only this key is handled; any other KeyedPayload posted on the bus is ignored here.
        if (event.key.equals("to_mytofriend_event_attlist")) {
            attentionList = (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean>) event.payload;
            // Cleared first so that rebuilding does not append duplicates of the previous rows.
            friendList.clear();
            buildFriendList();
            friendAdapter.setDatas(friendList);
        }
    }

    @Override
    protected void initView() {
        // Registered before the list is built so that an update posted from here on is not missed.
        EventBus.getDefault().register(this);
        // The fragment needs arguments; a missing or null "attentionlist" entry simply leaves the
        // list empty.
        attentionList= (List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean>) getArguments().getSerializable("attentionlist");
        friendList = new ArrayList<>();
        // The ListView shows empty_view on its own whenever the adapter reports no rows.
        mListView.setEmptyView(empty_view);
        mPullToRefreshListView.setEnableRefresh(true);
        mPullToRefreshListView.setOnRefreshListener(refreshListener);

        friendAdapter = new MyFriendsAdapter("1",mListView,thisFragment);
        noFans.setBackgroundResource(R.mipmap.ic_gzicon);
        noFansText.setText(getString(R.string.no_fans_follow));
        buildFriendList();
        friendAdapter.setDatas(friendList);
        mListView.setAdapter(friendAdapter);

        friendAdapter.setListener(new MyFriendsAdapter.FollowListener() {
            @Override
            public void onFollowClick(int position) {
                // Stored before loadData so that getUserId and showAttention refer to the tapped
                // row.
                selectedPosition = position;
                presenter.loadData();
            }
        });
    }

    private void buildFriendList() {
        // A null or empty attention list adds nothing, so friendList keeps whatever it held
        // before.
        if (attentionList != null && attentionList.size() > 0) {
            for (CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean bean : attentionList) {
                UserList userList = new UserList();
                // Numbers become strings by concatenation, so an attention value of 1 becomes "1".
                // Both follow and isAttention take that same value.
                userList.follow = ""+bean.getIsAttention();
                userList.fans_num = ""+bean.getFansNum();
                userList.topic_num = ""+bean.getPostNum();
                userList.headimgurl = bean.getUserAvatar();
                userList.user_name = bean.getNickname();
                userList.postmanId = bean.getPostmanId();
                userList.isAttention = ""+bean.getIsAttention();
                userList.user_level = bean.getRoleName();
                friendList.add(userList);
            }
        }
    }

    @Override
    public void showAttention(CircleHomeAttention attention) {
        // A null response, or one missing either nested data level, is dropped without a toast or
        // any change.
        if(attention!=null && attention.getData()!=null && attention.getData().getData()!=null){
            this.attentionData = attention;
            ToastUtils.showShort(attention.message);
            // Only "1" or "0" update the row; for example "0" sets the tapped row's follow to "0",
            // and any other value changes nothing.
            if("1".equals(attention.getData().getData().getAttention())){
                friendList.get(selectedPosition).follow = "1";
                friendAdapter.setDatas(friendList);
                // With no rows the refresh container is hidden and the empty view is kept;
                // otherwise the container is shown again.
                if(friendList.size()==0){
                    mListView.setEmptyView(empty_view);
                    mPullToRefreshListView.setVisibility(View.GONE);
                }else{
                    mPullToRefreshListView.setVisibility(View.VISIBLE);
                }
                // Tells other subscribers that the follow data changed so they can reload.
                EventBus.getDefault().post(new KeyedPayload("to_myfriend_event_dataupdate",null));

            }else if("0".equals(attention.getData().getData().getAttention())) {
                // Writes only when selectedPosition is still inside the list, for example after
                // the list was rebuilt to fewer rows.
                if (friendList != null && friendList.size() > selectedPosition) {
                    friendList.get(selectedPosition).follow = "0";
                }
                friendAdapter.setDatas(friendList);
                if (friendList.size() == 0) {
                    mListView.setEmptyView(empty_view);
                    mPullToRefreshListView.setVisibility(View.GONE);
                } else {
                    mPullToRefreshListView.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new KeyedPayload("to_myfriend_event_dataupdate", null));
            }
        }
    }

    com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener = new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            //EventBus通知刷新
            EventBus.getDefault().post(new KeyedPayload("to_myfriend_event_dataupdate",null));
            // The indicator is closed right after posting, without waiting for any reload to
            // finish.
            mPullToRefreshListView.finishRefresh();
        }

    };
}
