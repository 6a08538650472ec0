/*
 * Shows two tabs, followed accounts and fans, for the customer id passed through start(). initView
 * reads the extras, registers on EventBus and asks the presenter to load, and the presenter
 * answers through the view methods such as showMineItem. On the first result showMineItem builds
 * the tabs and the count labels. After a "to_myfriend_event_dataupdate" event, pendingEvent sends
 * later results to postFriendLists instead, which updates the labels and posts both lists as keyed
 * events. onDestroy cancels the presenter and unregisters from EventBus.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.model.KeyedPayload;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;
import com.ralvato.calftrader.ui.community.contract.MyFriendContract;
import com.ralvato.calftrader.ui.community.fragment.FriendToMyFragment;
import com.ralvato.calftrader.ui.community.fragment.MyToFriendFragment;
import com.ralvato.calftrader.ui.community.presenter.MyFriendPresenter;
import com.ralvato.calftrader.ui.community.widget.FragmentPagerTabGroup;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFriendActivity extends BaseActivity implements MyFriendContract.MyFriendView {

    /**
     * These extra keys are shared by start() and initView.
     */
    public static final String EXTRA_CUSTOMER_ID = "customerId";
    public static final String EXTRA_CURRENT_PAGE = "currentPage";

    /**
     * page picks the first tab, where 0 is the first one added; customerId is returned by
     * getUserIdStr() to the presenter.
     */
    public static void start(Context context, int page, String customerId) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(EXTRA_CURRENT_PAGE, page);
        context.startActivity(intent);
    }

    @BindView(R.id.my_friend)
    RadioButton mMyFriend;
    @BindView(R.id.friend_my)
    RadioButton mFriendMy;
    @BindView(R.id.myfriend_tabgroup)
    FragmentPagerTabGroup tabGroup;
    MyFriendPresenter presenter = new MyFriendPresenter(this);
    /**
     * These bundles carry the fans and followed lists under "fanslist" and "attentionlist" for the
     * two tab fragments.
     */
    Bundle friendToMyArgs = new Bundle();
    Bundle myToFriendArgs = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfriend;
    }

    /**
     * This is the index of the first tab shown, 0 unless the intent carries EXTRA_CURRENT_PAGE.
     */
    int currentPage = 0;
    private String customerId;
    /**
     * Stays empty until an update event arrives, and nothing resets it, so every later result
     * takes the postFriendLists path.
     */
    private String pendingEvent = "";

    @Override
    public void initView() {
        // Registers before the first load so that update events are received, and unregisters in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Without these extras the page stays 0 and customerId stays null.
        if (getIntent().hasExtra(EXTRA_CURRENT_PAGE)) {
            currentPage = getIntent().getIntExtra(EXTRA_CURRENT_PAGE, 0);
        }
        if (getIntent().hasExtra(EXTRA_CUSTOMER_ID)) {
            customerId = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);
        }
        presenter.loadMineItem();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public String getUserIdStr() {
        return customerId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataChageEvent(KeyedPayload event) {
        if ("to_myfriend_event_dataupdate".equals(event.key)) {
            // Set before the reload so that its result goes to postFriendLists rather than adding
            // the tabs again.
            pendingEvent = "to_myfriend_event_dataupdate";
            presenter.loadMineItem();
        }
    }


    @Override
    public void showMineItem(CircleMineItem item) {
        // For example, the first load with "" builds the tabs, and a load after an update event
        // only refreshes them.
        if(!TextUtils.isEmpty(pendingEvent) && pendingEvent.equals("to_myfriend_event_dataupdate")){
            postFriendLists(item);
        }else{
            setupTabs(item);
        }
    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(this);
    }

    @Override
    public void showToast(String mess) {

    }

    @Override
    public void netError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the presenter from calling back into the destroyed activity.
        presenter.cancel();
        EventBus.getDefault().unregister(this);
    }

    private void setupTabs(CircleMineItem item) {
        // If any level of the response is null, nothing is built and the tabs stay empty.
        if (item != null && item.getData() != null && (item.getData().getData() != null && item.getData().getData().getCustomerInfo() != null)) {
            List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean> fansRec = item.getData().getData().getCustomerInfo().getFansRec();//粉丝列表
            List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean> attentionRec = item.getData().getData().getCustomerInfo().getAttentionRec();//关注列表
            tabGroup.setup(1);
            tabGroup.addTab(MyToFriendFragment.class, myToFriendArgs);
            tabGroup.addTab(FriendToMyFragment.class, friendToMyArgs);
            // For example, start(context, 1, id) opens on FriendToMyFragment, the second tab
            // added.
            tabGroup.setCurrentTab(currentPage);
            friendToMyArgs.putSerializable("fanslist", (Serializable) fansRec);
            myToFriendArgs.putSerializable("attentionlist", (Serializable) attentionRec);
            // The labels show the list sizes, so 3 followed accounts and 5 fans format the two
            // string resources with 3 and 5.
            mMyFriend.setText(String.format(getString(R.string.me_follow_size), attentionRec.size()));
            mFriendMy.setText(String.format(getString(R.string.me_fans_size), fansRec.size()));
        }
    }

    private void postFriendLists(CircleMineItem item) {
        // Uses the same null checks as setupTabs, but only the labels are updated and no tabs are
        // added again.
        if (item != null && item.getData() != null && (item.getData().getData() != null && item.getData().getData().getCustomerInfo() != null)) {
            List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean> fansRec = item.getData().getData().getCustomerInfo().getFansRec();//粉丝列表
            List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean> attentionRec = item.getData().getData().getCustomerInfo().getAttentionRec();//关注列表
            mMyFriend.setText(String.format(getString(R.string.me_follow_size), attentionRec.size()));
            mFriendMy.setText(String.format(getString(R.string.me_fans_size), fansRec.size()));
            // Each list is posted under its own key, so a subscriber can pick out the list it
            // needs.
            EventBus.getDefault().post(new KeyedPayload("to_mytofriend_event_attlist",attentionRec));//发送数据更新
            EventBus.getDefault().post(new KeyedPayload("to_friendtomy_event_fanslist",fansRec));//发送数据更新
        }
    }
}
