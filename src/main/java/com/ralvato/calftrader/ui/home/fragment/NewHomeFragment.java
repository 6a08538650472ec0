/*
 * Builds the home screen by stacking view models inside a scrolling LinearLayout: the banner and
 * bulletin go through a ViewModelContainer, followed by a divider line, the market view, an icon
 * row, a countdown view and a tab list. initView registers a broadcast receiver and EventBus, then
 * bindViews creates everything. While the fragment is resumed and visible, refreshTask reposts
 * itself every second to refresh market quotes; pausing or hiding stops it through the paused flag
 * and removeCallbacks. Pull-to-refresh and load-more go to the tab list, and SwitchState events
 * end the refresh layout's spinners.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.model.SwitchState;
import com.ralvato.calftrader.viewmodel.BannerViewModel;
import com.ralvato.calftrader.viewmodel.BulletinViewModel;
import com.ralvato.calftrader.viewmodel.HomeCountDownViewModel;
import com.ralvato.calftrader.viewmodel.HomeMarketView;
import com.ralvato.calftrader.viewmodel.HomeTabViewModel;
import com.ralvato.calftrader.viewmodel.HorizontalIconViewModel;
import com.ralvato.calftrader.mvp.ViewModelContainer;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.widget.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页，包含各品种实时行情
 */
public class NewHomeFragment extends BaseFragment {
    public static final String ARG_TITLE = "title";
    private HorizontalIconViewModel newsView;
    private BannerViewModel lifecycleTracker;
    private Banner banner;
    /**
     * Set true in initView and cleared at the end of onResume, so the bulletin refresh is skipped
     * only on the first resume after creation.
     */
    private boolean justCreated;//是否刚刚创建，用于判断重新显示此页的时候是否要刷新
    private ViewModelContainer moduleManager;
    private HomeMarketView marketView;
    private HomeCountDownViewModel tradeView;
    private LinearLayout scrollContainer;
    private BulletinViewModel recordView;
    private HomeTabViewModel listController;

    private SmartRefreshLayout refreshLayout;

    private Handler handler = new Handler();
    /**
     * Checked at the start of refreshTask, so a run that is already queued does nothing after a
     * pause or hide.
     */
    private boolean paused = false;

    @Override
    public void onResume() {
        super.onResume();
        lifecycleTracker.setShowPics(true);
        banner.start();

        // Only a visible fragment restarts the refresh loop; removing callbacks before posting
        // keeps at most one task pending.
        if (!isHidden()) {
            paused = false;
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);

            if (recordView != null && !justCreated) {
                recordView.refresh(true);
            }
        }

        // The market view is marked for a first load on every resume, but the refresh event is
        // sent only when the fragment is visible.
        marketView.setFirstLoad(true);
        if (!isHidden()) {
            marketView.onEvent(marketView, "EVENT_REFRESH_COUPT", null);
        }
        justCreated = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleTracker.setShowPics(false);
        banner.stop();
        paused = true;
        handler.removeCallbacks(refreshTask);
        dismissLoading();
    }

    /**
     * Self-rescheduling loop: each run refreshes the market data and then posts itself again 1000
     * ms later. It removes itself before reposting so two chains never run at once.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            if (paused) {
                return;
            }

            marketView.refresh(true);

            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 1000);
        }
    };

    public void setupViews() {

        // The following views are inserted at positions counted from moduleManager.size(). With
        // the two modules added in bindViews that count is 2, so the divider lands at 2, the
        // market view at 3, the icon row at 4, the countdown at 5 and the tab list at 6.
        int insertIndex = 0;

        moduleManager.addViewsTo(scrollContainer);
        insertIndex = moduleManager.size();

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Gives the market view a 10 dp bottom margin, converted to pixels for the current screen.
        itemParams.setMargins(0, 0, 0, AndroidUtil.dip2px(getActivity(), 10));

        LinearLayout.LayoutParams paramsHor = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsHor.setMargins(0, 0, 0, AndroidUtil.dip2px(getActivity(), 10));

        LinearLayout.LayoutParams paramsVer = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsVer.setMargins(0, AndroidUtil.dip2px(getActivity(), 10), 0, 0);

        LinearLayout.LayoutParams paramsHorLine = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        scrollContainer.addView(View.inflate(getActivity(), R.layout.horizton_item_view_line, null), insertIndex, paramsHorLine);

        scrollContainer.addView(marketView.view, insertIndex + 1, itemParams);

        newsView = new HorizontalIconViewModel(getActivity(), 102);
        scrollContainer.addView(newsView.view, insertIndex + 2);


        scrollContainer.addView(tradeView.view, insertIndex + 3);
        // The tab list gets the refresh layout, and the refresh and load-more listeners in
        // setupRefresh call into this tab list.
        listController = new HomeTabViewModel(getActivity(), refreshLayout);
        scrollContainer.addView(listController.view, insertIndex + 4);

        // setupBanner reads lifecycleTracker.banner, so lifecycleTracker must already exist;
        // bindViews creates it before it calls setupViews.
        setupBanner();

        setupRefresh();
    }

    private void setupRefresh() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listController.refreshCurrentTab();
                newsView.refresh(true);
            }
        });

        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                listController.loadMoreCurrent();
            }
        });
    }

    private void setupBanner() {
        //广告条
        //比例140：375
        banner = lifecycleTracker.banner;
        int width = DeviceUtils.getScreenWidth(getContext());
        // The cast requires a LinearLayout parent; the height uses the same 140:375 ratio as the
        // width, for example 1080 wide gives 403 high.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        params.height = width * 140 / 375;
        banner.setLayoutParams(params);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_trade;
    }

    /**
     * The title is stored in the arguments under ARG_TITLE.
     */
    public static NewHomeFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view models are created before setupViews runs, because setupViews adds their views and
     * uses marketView, tradeView and lifecycleTracker directly.
     */
    public void bindViews(View sourceView) {
        scrollContainer = (LinearLayout) sourceView.findViewById(R.id.home_scroll_view);
        refreshLayout = (SmartRefreshLayout) sourceView.findViewById(R.id.home_smart_view);

        lifecycleTracker = new BannerViewModel(getActivity(), 102);
        marketView = new HomeMarketView(getActivity());
        tradeView = new HomeCountDownViewModel(getActivity());

        recordView = new BulletinViewModel(getActivity());

        moduleManager = new ViewModelContainer();

        // Only the banner and the bulletin are managed by the container; the other views are added
        // to scrollContainer one by one in setupViews.
        moduleManager.add(lifecycleTracker);
        moduleManager.add(recordView);

        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in initView.
        getActivity().unregisterReceiver(positionReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The receiver listens for the SPUtil.REFRESHMESSAGEDATA action and is registered before
        // bindViews builds listController, which it uses.
        getActivity().registerReceiver(positionReceiver, new IntentFilter(SPUtil.REFRESHMESSAGEDATA));
        EventBus.getDefault().register(this);
        bindViews(this.rootView);
        justCreated = true;
    }

    /**
     * Showing the fragment restarts the one-second refresh loop, forces a market refresh and
     * starts the banner progress; hiding it stops both.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            paused = false;
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
            marketView.setFirstLoad(true);
            marketView.onEvent(marketView, "EVENT_REFRESH_COUPT", null);
            lifecycleTracker.startProgress();
        } else {
            //不在首页就停止刷新
            paused = true;
            handler.removeCallbacks(refreshTask);
            lifecycleTracker.stopProgress();
        }
    }

    BroadcastReceiver positionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // "pos" must be a numeric string, or parseInt throws. praised is false only when
            // "data" is exactly "0": "0" gives false, while a missing value or "1" gives true.
            Object posobj = bundle.get("pos");
            if (posobj != null) {
                String praised = bundle.getString("pos");
                String status = bundle.getString("data");
                int pos = Integer.parseInt(praised);
                NewsColumnFragment.PraiseState state = new NewsColumnFragment.PraiseState();
                state.position = pos;
                state.praised = TextUtils.isEmpty(status) || !status.equals("0");
                listController.filterColumn(state);
            }

        }
    };

    /**
     * Runs on the main thread: an "on" state ends a load-more and an "off" state ends a
     * pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(SwitchState state) {
        if (state.isOn()) {
            refreshLayout.finishLoadmore();
        } else if (state.isOff()) {
            refreshLayout.finishRefresh();
        }
    }
}
