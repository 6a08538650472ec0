/*
 * Shows a user's followed accounts and followers in two pager tabs, filled from data the presenter
 * loads for the customer id in the launching intent. initView starts the first load and registers
 * a receiver for the "friend" action, and every broadcast it receives with extras starts another
 * load and sets pendingRefresh. onDataLoaded reads that flag to choose between building the tabs
 * and, on later reloads, updating the tab counts and broadcasting the new followed list under
 * "updatedate". onDestroy cancels the presenter and unregisters the receiver.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RadioButton;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.communitycenter.contract.MyFriendContract;
import com.ralvato.calftrader.ui.communitycenter.bean.CircleMineItem;
import com.ralvato.calftrader.ui.communitycenter.presenter.MyFriendPresenter;
import com.ralvato.calftrader.ui.communitycenter.fragment.FriendToMyFragment;
import com.ralvato.calftrader.ui.communitycenter.fragment.MyToFriendFragment;
import com.ralvato.calftrader.ui.communitycenter.widget.FragmentPagerTabGroup;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.widget.tab.BaseTabGroup;

import java.io.Serializable;
import java.util.List;

public class MyFriendActivity extends BaseActivity implements MyFriendContract.MyFriendView {

    /**
     * The presenter gets this view and calls back into getCustomerId, getToken and onDataLoaded.
     */
    MyFriendPresenter presenter = new MyFriendPresenter(this);
    CircleMineItem mineItem;
    /**
     * Both counts are reset from the list sizes each time loaded data is applied.
     */
    int attentionCount = 0;
    int fansCount = 0;
    FragmentPagerTabGroup tabGroup;
    private RadioButton attentionButton;
    private RadioButton fansButton;
    /**
     * fansBundle carries the follower list under "fanslist" and attentionBundle the followed list
     * under "attentionlist"; both are passed to addTab in setupTabs.
     */
    Bundle fansBundle = new Bundle();
    Bundle attentionBundle = new Bundle();
    //进行网络请求用来更新数据
    int pendingRefresh = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfriend;
    }

    @Override
    public void initView() {
        // onDataLoaded uses tabGroup and the two buttons, so the loaded result must arrive after
        // the lookups below have run.
        presenter.loadData();
        // Registered here and unregistered in onDestroy; each broadcast that carries extras starts
        // a reload.
        registerReceiver(refreshReceiver, new IntentFilter("friend"));
        tabGroup = findViewById(R.id.myfriend_tabgroup);
        attentionButton = findViewById(R.id.my_friend);
        fansButton = findViewById(R.id.friend_my);
    }

    /**
     * 配置点击事件0,我的关注，1，我的粉丝
     */
    private void setupTabs() {
        // Both lists come from the same nested path in the loaded item, so every level of that
        // chain must be non-null.
        List fansRec = mineItem.getData().getData().getCustomerInfo().getFansRec();
        List attentionRec = mineItem.getData().getData().getCustomerInfo().getAttentionRec();
        attentionCount = attentionRec.size();
        fansCount = fansRec.size();
        tabGroup.setup(1);
        // Tab 0 is the followed list and tab 1 the followers, in the same order as the two radio
        // buttons; the page opens on tab 0.
        tabGroup.addTab(MyToFriendFragment.class, attentionBundle);
        tabGroup.addTab(FriendToMyFragment.class, fansBundle);
        tabGroup.setCurrentTab(0);
        tabGroup.setOnTabChangeListener(new BaseTabGroup.TabChangedListener() {
            @Override
            public void onTabChanged(int index) {
                refreshTabs();
            }
        });
        fansBundle.putSerializable("fanslist", (Serializable) fansRec);
        attentionBundle.putSerializable("attentionlist", (Serializable) attentionRec);
        // The labels show the list sizes, so three followed accounts give "我的关注(3)".
        attentionButton.setText("我的关注(" + attentionRec.size() + ")");
        fansButton.setText("我的粉丝(" + fansRec.size() + ")");
    }

    private void refreshTabs() {
    }

    /**
     * 更新关注了
     */
    private void sendUpdateBroadcast() {
        // Re-reads both lists from the newly loaded item; unlike setupTabs it leaves the tabs in
        // place and only updates the counts and labels.
        List fansRec = mineItem.getData().getData().getCustomerInfo().getFansRec();
        List attentionRec = mineItem.getData().getData().getCustomerInfo().getAttentionRec();
        attentionCount = attentionRec.size();
        fansCount = fansRec.size();
        attentionButton.setText("我的关注(" + attentionRec.size() + ")");
        fansButton.setText("我的粉丝(" + fansRec.size() + ")");
        // Only the followed list is sent, under key "attlist" with action "updatedate"; the
        // follower list is not included.
        Intent intent = new Intent("updatedate");
        Bundle bundle = new Bundle();
        //我的关注列表数据
        bundle.putSerializable("attlist", (Serializable) attentionRec);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    @Override
    public void netError() {
    }

    @Override
    public String getCustomerId() {
        // The launching intent must carry extras holding "customerId"; if getExtras() returns null
        // this line throws.
        String customerId = getIntent().getExtras().getString("customerId");
        return customerId;
    }

    @Override
    public void onDataLoaded(CircleMineItem item) {
        this.mineItem = item;
        // The first load builds the tabs; a load started by refreshReceiver only refreshes counts
        // and notifies listeners, then clears the flag.
        if (pendingRefresh == 1) {
            sendUpdateBroadcast();
            pendingRefresh = 0;
        } else {
            setupTabs();
        }
    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(this);
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras are ignored; any extras start a reload, and their contents
            // are not read.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                //通过进行网络请求判断，添加关注数据
                presenter.loadData();
                pendingRefresh = 1;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending work, and the unregister matches the registerReceiver
        // call in initView.
        presenter.cancel();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public void showToast(String txt) {
    }

    private BroadcastReceiver tabChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTabs();
        }
    };
}
