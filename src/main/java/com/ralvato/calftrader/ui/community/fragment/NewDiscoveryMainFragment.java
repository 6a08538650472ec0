/*
 * Hosts a discovery feed made of a HotCircleViewModel list whose view is added to a container,
 * plus an inflated header whose contents come from a ViewModelContainer. initView builds the
 * header first, then creates the list, attaches its listener and the header, and starts it. A
 * broadcast receiver, registered in onCreate and removed in onDestroy, forwards recognised "tag"
 * values to the list as event codes. The list refreshes on each resume and whenever the fragment
 * is shown again. The list's progress events open or close the loading dialog, and opening it also
 * reloads the header.
 */
package com.ralvato.calftrader.ui.community.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.ViewEventListener;
import com.ralvato.calftrader.mvp.ViewModelContainer;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.viewmodel.HotCircleViewModel;

public class NewDiscoveryMainFragment extends BaseFragment {

    @BindView(R.id.ll_descover)
    LinearLayout linearLayout;
    private ViewModelContainer headerHelper;
    /**
     * Created in setupList, so onResume, onHiddenChanged and the receiver depend on initView
     * having run first.
     */
    private HotCircleViewModel discoveryList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the activity here and unregistered in onDestroy, so the two calls stay
        // paired across the fragment's life.
        getActivity().registerReceiver(tagReceiver, new IntentFilter(SPUtil.myBrName));
    }

    @Override
    public void onResume() {
        super.onResume();
        discoveryList.refresh(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(tagReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading dialog still showing when the fragment leaves the foreground.
        dismissLoading();
    }

    BroadcastReceiver tagReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras are ignored.
            if (intent.getExtras() != null) {
                if (intent.getExtras().getString("tag").equals(SPUtil.ATTENTIONUP)) {//关注
                    // Each recognised tag is passed on unchanged as the event code, with the list
                    // itself as source and no payload; tags matching none of the six constants are
                    // dropped.
                    discoveryList.onEvent(discoveryList, SPUtil.ATTENTIONUP, null);

                } else if (intent.getExtras().getString("tag").equals(SPUtil.ATTENTIONDOWN)) {//取消关注
                    discoveryList.onEvent(discoveryList, SPUtil.ATTENTIONDOWN, null);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.PRAISEUP)) {//点赞
                    discoveryList.onEvent(discoveryList, SPUtil.PRAISEUP, null);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.PRAISEDOWN)) {//取消赞
                    discoveryList.onEvent(discoveryList, SPUtil.PRAISEDOWN, null);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.REFRESHDATA)) {//刷新数据
                    discoveryList.onEvent(discoveryList, SPUtil.REFRESHDATA, null);
                } else if (intent.getExtras().getString("tag").equals(SPUtil.COMMENT)) {//评论
                    discoveryList.onEvent(discoveryList, SPUtil.COMMENT, null);
                }

            }
        }

    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void initView() {
        // The header is built first because setupList needs the inflated header view.
        initHeader();
    }

    private void setupList(View header) {
        discoveryList = new HotCircleViewModel(getActivity(), 10086);
        // The list model owns its own view; the fragment only places it inside its container.
        linearLayout.addView(discoveryList.view);
        discoveryList.setListener(new ViewEventListener() {
            @Override
            public void onEvent(BaseViewModel viewModel, String eventCode, Object payload) {
                // Showing progress also makes the header models refresh, so the header reloads
                // whenever the list starts a load.
                if (eventCode.equals("EVENT_SHOW_PROGRESS_DIALOG")) {
                    showLoadingDialog();
                    headerHelper.refreshAll();
                } else if (eventCode.equals("EVENT_DISMISS_PROGRESS_DIALOG")) {
                    dismissLoading();
                }
            }

            @Override
            public void onViewEvent(BaseViewModel viewModel, View view, Object payload) {

            }
        });
        // The header is attached after the listener is set and before start is called.
        discoveryList.getListView().addHeaderView(header);
        discoveryList.start();
    }

    private void initHeader() {
        // Inflated without a parent, because the list adds the view as its header later.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.discovery_header, null);
        headerHelper = new ViewModelContainer();

        LinearLayout ll_discover_heard = (LinearLayout) head.findViewById(R.id.ll_discover_heard);
        // The container's models add their views under ll_discover_heard.
        headerHelper.addViewsTo(ll_discover_heard);
        // The "ll_hot" section of the header is always hidden on this screen.
        head.findViewById(R.id.ll_hot).setVisibility(View.GONE);

        setupList(head);
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // After the base reload, the loading page is closed.
        closeLoadingPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            discoveryList.refresh(true);
        }
    }
}
