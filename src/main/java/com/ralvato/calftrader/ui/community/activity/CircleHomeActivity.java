package com.ralvato.calftrader.ui.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.ViewEventListener;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.model.StringTuple;
import com.ralvato.calftrader.viewmodel.HotCircleViewModel;
import com.ralvato.calftrader.ui.community.contract.CircleHomeContract;
import com.ralvato.calftrader.ui.community.presenter.CircleHomePresenter;
import com.ralvato.calftrader.ui.community.bean.CircleHomeItem;
import com.ralvato.calftrader.ui.community.bean.CircleReadMsgBean;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.Utils;
import com.ralvato.calftrader.utils.ViewHelper;
import com.ralvato.calftrader.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Circle home screen. It hosts the hot-circle list and a new-message banner, and it keeps both in
 * sync through a broadcast receiver and EventBus.
 */
public class CircleHomeActivity extends BaseActivity implements CircleHomeContract.CircleHomeView {

    @BindView(R.id.frame_lv)
    FrameLayout frameLayout;

    CircleHomePresenter presenter = new CircleHomePresenter(this);
    @BindView(R.id.message_new_ly)
    RelativeLayout mNewMsgLayout;
    @BindView(R.id.lauout_newMsgContent)
    RelativeLayout mNewMsgContentLayout;
    @BindView(R.id.iv_from_portrait)
    CircleImageView mNewMsgHead;
    @BindView(R.id.tv_new_message)
    TextView mNewMsgText;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.iv_left_action_img)
    ImageView mLeftActionImg;
    @BindView(R.id.iv_right_action_imgind)
    ImageView mRightActionImgind;
    @BindView(R.id.iv_right_action_img)
    ImageView mRightActionImg;
    private HotCircleViewModel circleListView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or the
        // receiver leaks or unregistering throws.
        registerReceiver(messageReceiver, new IntentFilter(SPUtil.myBrName));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bbs_newest;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so the @Subscribe method below only receives
        // events while this activity exists.
        EventBus.getDefault().register(this);
        // The unread state is loaded here and again in onResume, so the banner is refreshed every
        // time the screen comes back to the front.
        presenter.loadUnread();
        mLeftActionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightActionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadReadMsg();
            }
        });

        mNewMsgContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadReadMsg();
            }
        });
        initCircleList();
    }

    private void initCircleList() {
        // The list view model's root view goes in at index 0, so it sits beneath the other
        // children of the frame, such as the message banner.
        circleListView = new HotCircleViewModel(this, 10010);
        frameLayout.addView(circleListView.view, 0);
        circleListView.setListener(new ViewEventListener() {
            @Override
            public void onViewEvent(BaseViewModel model, View view, Object msg) {

            }

            @Override
            public void onEvent(BaseViewModel model, String eventType, Object msg) {
                // The event names must match the strings the view model emits exactly. Both
                // refresh-error variants lead to the same network error page.
                switch (eventType) {
                    case "EVENT_SHOW_PROGRESS_DIALOG":
                        showLoadingDialog();
                        break;
                    case "EVENT_DISMISS_PROGRESS_DIALOG":
                        dismissLoading();
                        break;
                    case "IS_REFRESH_DATA_NOCACHE_ERRO":
                    case "IS_REFRESH_DATA_ERRO":
                        Log.d("IS_REFRESH_DATA_ERRO", "outEvent: ");
                        showNetErrorLoadingPage();
                        break;
                }
            }
        });
        // Started only after the listener is attached, so loading and error events sent on the
        // first load are not lost.
        circleListView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(messageReceiver);
        presenter.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadUnread();
    }

    @Override
    public void showReadMsg(CircleReadMsgBean readMsgBean) {
        // New messages exist only when the tag is exactly "0". A null bean, an empty tag or any
        // other value hides the banner.
        if (readMsgBean != null && !TextUtils.isEmpty(readMsgBean.getReadMsgTag()) && readMsgBean.getReadMsgTag().equals("0")) {// 有新消息
            mNewMsgText.setText(R.string.circle_home_multi_new_msg);
            ViewHelper.setViewVisible(mRightActionImgind, mNewMsgContentLayout, mNewMsgLayout, mNewMsgHead);
            ImageUtil.display(readMsgBean.getImgUrl(), mNewMsgHead, R.mipmap.iv_no_image);
        } else {// 无新消息 隐藏显示消息的layout
            hideNewMsgState();
        }
    }

    @Override
    public void hideProgress() {
        // Opening the unread list counts as reading it. The banner is hidden locally, and a string
        // event is posted so other EventBus subscribers can update too.
        Intent intent = new Intent(this, UnReadMessageActivity.class);
        startActivity(intent);
        hideNewMsgState();
        EventBus.getDefault().post("to_main_event_new_msg");
    }

    private void hideNewMsgState() {
        ViewHelper.setViewGone(mRightActionImgind, mNewMsgContentLayout, mNewMsgLayout, mNewMsgHead);
    }

    @OnClick({R.id.iv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_publish:
                Intent intent = new Intent(this, PublishPicActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        closeLoadingPage();
        // The error page is closed first, then the list reloads with refresh(true).
        circleListView.refresh(true);
    }

    BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras are ignored, because every branch below reads the "tag"
            // extra.
            if (intent.getExtras() == null) {
                return;
            }
            // The list view model gets the first chance at attention, praise, refresh and comment
            // tags. Only tags it does not consume fall through to the "message" check.
            if (Utils.inputEventsForViewModel(circleListView, "tag", intent, SPUtil.ATTENTIONUP, SPUtil.ATTENTIONDOWN, SPUtil.PRAISEUP, SPUtil.PRAISEDOWN, SPUtil.REFRESHDATA, SPUtil.COMMENT)) {
                return;
            }
            if ("message".equals(intent.getExtras().getString("tag"))) {
                presenter.loadUnread();
            }
        }
    };

    /**
     * Delivered on the main thread, because the handlers touch views and the adapter. The first
     * tuple field selects the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleHomeMessageEvent(StringTuple stringTuple) {
        if ("to_bbsmine_event_follownotify".equals(stringTuple.first)) {
            if(circleListView != null){
                circleListView.updateAttention(stringTuple.second,stringTuple.third);
            }
        }else if("to_circlehome_event_new_msg".equals(stringTuple.first)){
            if(presenter != null){
                presenter.loadUnread();
            }
        }else if("to_circlehome_event_publish_msg".equals(stringTuple.first)){
            // Needs non-empty content (second), circle id (third) and nickname (fourth), plus a
            // non-empty list. Otherwise the event is dropped.
            if(!TextUtils.isEmpty(stringTuple.fourth) && !TextUtils.isEmpty(stringTuple.second) && !TextUtils.isEmpty(stringTuple.third) && circleListView != null && circleListView.getAdapter() != null && circleListView.getAdapter().getItems() != null && circleListView.getAdapter().getItems().size() > 0){
                for(CircleHomeItem.DataBeanX.DataBean item : circleListView.getAdapter().getItems()){
                    // Only the first item whose circle id matches is updated. Its comment count
                    // goes up by one, for example 4 becomes 5.
                    if(!TextUtils.isEmpty(item.getCircleId()) && item.getCircleId().equals(stringTuple.third)){
                        item.setCommentNum(item.getCommentNum()+1);
                        item.setNicknamePraise(stringTuple.fourth);
                        item.setPostContent(stringTuple.second);
                        break;
                    }
                }
               // The whole list is redrawn, even when no item matched.
               circleListView.getAdapter().notifyDataSetChanged();
            }
        }else if("to_circlehome_event_publish_circlepost".equals(stringTuple.first)){//圈子添加了新帖子
            if(circleListView != null){
              circleListView.refreshData();
            }
        }
    }
}
