/*
 * Home screen built as a pull-to-refresh list whose header, inflated from home_layout, holds a
 * banner, three commodity price tiles and entry tiles. HomePresenter does the loading and answers
 * through the HomeView callbacks here: showBanners, showMessageList for the list rows,
 * updatePrices and onLiveTargetLoaded. Prices are polled by refreshRunnable through the handler
 * while the fragment is resumed and not hidden, and the visible flag stops banner image loads
 * while paused. A broadcast receiver registered in initView and removed in onDestroyView reloads
 * the messages. The wallet icon is shown only when AndroidUtil.isJnRegist is false.
 */
package com.ralvato.calftrader.ui.main.fragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnClickBannerListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnShowPicBannerListener;
import com.ralvato.calftrader.ui.main.contract.HomeContract;
import com.ralvato.calftrader.ui.main.activity.FinanceCalendarActivity;
import com.ralvato.calftrader.ui.main.activity.KeFuActivity;
import com.ralvato.calftrader.ui.main.activity.LiveActivity;
import com.ralvato.calftrader.ui.main.activity.RealNewsActivity;
import com.ralvato.calftrader.ui.main.activity.TeachingActivity;
import com.ralvato.calftrader.ui.main.adapter.AutoFlingBannerAdapter;
import com.ralvato.calftrader.ui.main.adapter.TradeListAdapter;
import com.ralvato.calftrader.ui.main.bean.HomeMessageItem;
import com.ralvato.calftrader.ui.main.bean.JumpTarget;
import com.ralvato.calftrader.ui.main.bean.Slide;
import com.ralvato.calftrader.ui.main.presenter.HomePresenter;
import com.ralvato.calftrader.ui.tradercenter.activity.KLineMarketActivity;
import com.ralvato.calftrader.ui.tradercenter.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.usercenter.activity.UserLoadH5Activity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.Dialog.DialogUtils;
import com.ralvato.calftrader.utils.Dialog.LoadingDialog;
import com.ralvato.calftrader.utils.Dialog.jndalog.JnLoginDialog;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.banner.Banner;

import java.util.List;

public class HomeFragment extends BaseFragment implements HomeContract.HomeView {
    LinearLayout financeDateLayout;
    LinearLayout realNewsLayout;
    LinearLayout kefuLayout;
    LinearLayout jikafeiLayout;
    LinearLayout jidadouLayout;
    LinearLayout jiniaosuLayout;
    ImageView effectImage;
    ImageView walletIcon;
    RelativeLayout liveLayout;
    RelativeLayout teachLayout;
    JNNewPriceListBean newPriceList;
    private Banner banner;
    private int indicatorMargin;
    private AutoFlingBannerAdapter bannerAdapter;
    private PullToRefreshListView tradeListView;
    private TradeListAdapter tradeAdapter;
    private TextView newPriceText, jddPriceText, jnsPriceText;
    private TextView riseText, jddRiseText, jnsRiseText;
    /**
     * Mirrors the last value passed to onHiddenChanged; onResume and showLoaingDialog ask
     * isHidden() instead.
     */
    boolean hidden = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; refreshRunnable runs through it.
     */
    private Handler handler = new Handler();
    /**
     * The presenter gets this fragment as its view, so its results come back through the HomeView
     * methods below.
     */
    HomePresenter presenter = new HomePresenter(this);
    /**
     * True from onResume to onPause; the banner's showPic callback loads images only while it is
     * true.
     */
    boolean visible = true;
    private String currentCode = "XAG1";
    /**
     * Replaced by the live target's isOn value in onLiveTargetLoaded; "0" sends the live entry to
     * the web page.
     */
    private String currentType = "1";

    /**
     * Reads liveLayout and teachLayout, so initViews must have run on the same header first; with
     * null fields, adjustLayoutSize would throw.
     */
    private void bindEntryClicks(View view) {
        view.findViewById(R.id.layout_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens here; the page is picked once the presenter answers in
                // onLiveTargetLoaded.
                presenter.loadLiveTarget();
                UmengUtils.event(getActivity(), UmengEnum.home_zhuanjiazhibo);
            }
        });
        view.findViewById(R.id.layout_teach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TeachingActivity.class);
                UmengUtils.event(getActivity(), UmengEnum.home_xinshoujiaoxue);
            }
        });
        adjustLayoutSize(liveLayout);
        adjustLayoutSize(teachLayout);
    }

    /**
     * Tag 1 shows dialog type 1 and hides the wallet icon, and tag 2 shows type 2 and shows it.
     * Any other tag returns a dialog without a showType call and leaves the icon as it was.
     */
    public JnLoginDialog showLoginDialog(final int jnLogintag) {
        final JnLoginDialog jnLoginDialog = new JnLoginDialog(getActivity(), new OnJnLoginListener() {
            @Override
            public void loginSuccess(String smg) {
                // A successful login hides the wallet icon, the same state initTradeList gives a
                // registered user.
                walletIcon.setVisibility(View.GONE);
            }
        });
        switch (jnLogintag) {
            case 1:
                jnLoginDialog.showType(1);
                walletIcon.setVisibility(View.GONE);

                break;
            case 2:
                jnLoginDialog.showType(2);
                walletIcon.setVisibility(View.VISIBLE);
                break;
        }
        return jnLoginDialog;
    }

    @Override
    public void refreshData() {


    }

    /**
     * Looks up the header views, starts the sweep animation, sizes the banner and wires its
     * adapter and the tile clicks, then asks for banners.
     */
    public void initViews(View view) {
        newPriceText = (TextView) view.findViewById(R.id.tv_new_price);
        jddPriceText = (TextView) view.findViewById(R.id.tv_jdd);
        jnsPriceText = (TextView) view.findViewById(R.id.tv_jns);
        riseText = (TextView) view.findViewById(R.id.tv_rise);
        jddRiseText = (TextView) view.findViewById(R.id.tv_jddrise);
        jnsRiseText = (TextView) view.findViewById(R.id.tv_jnsrise);
        liveLayout = (RelativeLayout) view.findViewById(R.id.layout_live);
        teachLayout = (RelativeLayout) view.findViewById(R.id.layout_teach);
        jikafeiLayout = (LinearLayout) view.findViewById(R.id.lljkf);
        jidadouLayout = (LinearLayout) view.findViewById(R.id.lljdd);
        jiniaosuLayout = (LinearLayout) view.findViewById(R.id.lljns);
        banner = (Banner) view.findViewById(R.id.banner);
        effectImage = (ImageView) view.findViewById(R.id.iveffect);
        financeDateLayout = (LinearLayout) view.findViewById(R.id.financ_date);
        realNewsLayout = (LinearLayout) view.findViewById(R.id.line_realnews);
        kefuLayout = (LinearLayout) view.findViewById(R.id.line_kefu);

        startEffectAnimation();
        int width = DeviceUtils.getScreenWidth(view.getContext());
        // The int product is divided as a float and truncated by the cast: a width of 1080 gives
        // 25920 / 75.0f = 345.6, stored as 345.
        indicatorMargin = (int) (width * 24 / 75.0f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        // Keeps a 375:180 shape with integer division: width 1080 gives 194400 / 375 = 518, the .4
        // dropped.
        params.height = width * 180 / 375;
        banner.setLayoutParams(params);
        bannerAdapter = new AutoFlingBannerAdapter(this);
        final HomeFragment fragment = this;
        bannerAdapter.setOnShowPicBannerListener(new OnShowPicBannerListener() {
            @Override
            public void showPic(ImageView imageView, String url) {
                // While paused, no image is loaded and the ImageView keeps what it had.
                if (visible) {
                    ImageUtil.display(fragment, url, imageView, R.mipmap.other_empty);
                }
            }
        });
        bannerAdapter.setOnClickBannerListener(new OnClickBannerListener() {
            @Override
            public void itemClick(String url, String title) {
                // Same two keys that onLiveTargetLoaded uses to open UserLoadH5Activity with a
                // title and URL.
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", title);
                bundle.putString("webview_url", url);
                startActivity(UserLoadH5Activity.class, bundle);
                UmengUtils.event(getActivity(), UmengEnum.home_banner);
            }
        });
        banner.setAdapter(bannerAdapter);

        financeDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FinanceCalendarActivity.class);
                startActivity(intent);
                UmengUtils.event(getActivity(), UmengEnum.home_caijingrili);
            }
        });
        realNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RealNewsActivity.class);
                startActivity(intent);
                UmengUtils.event(getActivity(), UmengEnum.home_shishixinwen);
            }
        });
        kefuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KeFuActivity.class);
                startActivity(intent);
                UmengUtils.event(getActivity(), UmengEnum.home_zixunkefu);
            }
        });
        jikafeiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengUtils.event(getActivity(), UmengEnum.home_jikafei);
                Bundle bundle = new Bundle();
                // The three commodity tiles differ only in this goodsType value and their
                // analytics event.
                bundle.putString("goodsType", "KC");
                startActivity(KLineMarketActivity.class, bundle);
            }
        });
        jiniaosuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengUtils.event(getActivity(), UmengEnum.home_jiniaosu);
                Bundle bundle = new Bundle();
                bundle.putString("goodsType", "URP");
                startActivity(KLineMarketActivity.class, bundle);
            }
        });
        jidadouLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengUtils.event(getActivity(), UmengEnum.home_jidadou);
                Bundle bundle = new Bundle();
                bundle.putString("goodsType", "S");
                startActivity(KLineMarketActivity.class, bundle);
            }
        });
        // Comes after setAdapter, since showBanners writes into bannerAdapter and calls banner
        // methods.
        presenter.loadBanners();

    }

    /**
     * Makes two tiles fill a row: width is (screen width minus dip2px(35)) / 2 and height is width
     * * 200 / 348. If the screen is 1080 and dip2px returns 105, width is 487 and height is 97400
     * / 348 = 279.
     */
    public void adjustLayoutSize(RelativeLayout relativeLayout) {
        // The cast needs the tile's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        params.width = (AndroidUtil.getScreenWidth(getActivity()) - AndroidUtil.dip2px(getActivity(), 35)) / 2;
        params.height = (params.width * 200) / 348;
        relativeLayout.setLayoutParams(params);
    }

    @Override
    public void showMessageList(HomeMessageItem messages) {
        // No null check: the response and its inner data must be present, or this throws before
        // the adapter is touched. tradeAdapter is created in initTradeList and must exist when
        // this callback arrives.
        List<HomeMessageItem.DataBeanX.DataBean> msgs = messages.getData().getData();
        tradeAdapter.refreshDatas(msgs);
    }

    @Override
    public void onLiveTargetLoaded(JumpTarget target) {
        // If any level is missing, nothing happens and no page opens.
        if (target != null && target.getData() != null && target.getData().getData() != null) {
            // Concatenating with "" turns any isOn value into a string, so a numeric 0 becomes
            // "0".
            currentType = target.getData().getData().getIsOn() + "";
            Bundle bundle = new Bundle();
            bundle.putString("activity_title", "直播");
            bundle.putString("webview_url", UrlConstants.getCommunityCenterUrl.getZbUrl());
            // "0" opens the web page at the community live URL; any other value, "1" included,
            // opens LiveActivity.
            if (("0" == currentType) || ("0".equals(currentType))) {
                startActivity(UserLoadH5Activity.class, bundle);
            } else {
                startActivity(LiveActivity.class);
            }
            Log.d("xiaoniuwww", currentType);
        }
    }

    @Override
    public void updatePrices(JNNewPriceListBean newPriceListBean) {
        newPriceList = newPriceListBean;
        // skips any entry without a today or closing price
        for (int i = 0; i < newPriceListBean.getData().getData().getDataList().size(); i++) {
            if (newPriceListBean.getData().getData().getDataList().get(i).getTodayPrice() == null
                    || newPriceListBean.getData().getData().getDataList().get(i).getClosingPrice() == null) {
                continue;
            }
            // Product ids "2", "3" and "4" feed the three tiles; other ids are skipped. Entries
            // missing a price are skipped, and later entries are still processed.
            double xnumber = NumberUtils.getDouble(newPriceListBean.getData().getData().getDataList().get(i).getTodayPrice());
            // A closing price of 0 makes the percentage a double division by zero, giving Infinity
            // (or NaN if the change is also 0), which is passed to NumberUtils as is.
            double number = NumberUtils.getDouble(newPriceListBean.getData().getData().getDataList().get(i).getClosingPrice());
            // A null product id throws NullPointerException, as any switch on a String does.
            switch (newPriceListBean.getData().getData().getDataList().get(i).getInvestProductId()) {
                case "2":
                    // A change of zero counts as a rise. For example, today 105 and closing 100
                    // give change 5 and percent 5 * 100 / 100 = 5, both prefixed with "+", with
                    // price and change in color_ff5376.
                    if (xnumber - number >= 0) {
                        riseText.setText("+" + NumberUtils.getFloatStr1(xnumber - number) + "   +" + NumberUtils.getFloatStr2((xnumber - number) * 100 / number) + "%");
                        riseText.setTextColor(getResources().getColor(R.color.color_ff5376));
                        newPriceText.setTextColor(getResources().getColor(R.color.color_ff5376));
                    } else {
                        // For example, today 98 and closing 100 give change -2 and percent -2. The
                        // minus sign comes from the number itself, so no prefix is added, and both
                        // texts use color_00ce64.
                        riseText.setText(NumberUtils.getFloatStr1(xnumber - number) + "   " + NumberUtils.getFloatStr2((xnumber - number) * 100 / number) + "%");
                        riseText.setTextColor(getResources().getColor(R.color.color_00ce64));
                        newPriceText.setTextColor(getResources().getColor(R.color.color_00ce64));
                    }
                    // The price text always shows today's price, whatever its direction.
                    newPriceText.setText(NumberUtils.getIntegerStr(xnumber));
                    break;
                case "3":
                    if (xnumber - number >= 0) {
                        jddRiseText.setText("+" + NumberUtils.getFloatStr1(xnumber - number) + "   +" + NumberUtils.getFloatStr2((xnumber - number) * 100 / number) + "%");
                        jddRiseText.setTextColor(getResources().getColor(R.color.color_ff5376));
                        jddPriceText.setTextColor(getResources().getColor(R.color.color_ff5376));
                    } else {
                        jddRiseText.setText(NumberUtils.getFloatStr1(xnumber - number) + "   " + NumberUtils.getFloatStr2((xnumber - number) * 100 / number) + "%");
                        jddRiseText.setTextColor(getResources().getColor(R.color.color_00ce64));
                        jddPriceText.setTextColor(getResources().getColor(R.color.color_00ce64));
                    }
                    jddPriceText.setText(NumberUtils.getIntegerStr(xnumber));
                    break;
                case "4":
                    if (xnumber - number >= 0) {
                        jnsRiseText.setText("+" + NumberUtils.getFloatStr1(xnumber - number) + "   +" + NumberUtils.getFloatStr2((xnumber - number) * 100 / number) + "%");
                        jnsRiseText.setTextColor(getResources().getColor(R.color.color_ff5376));
                        jnsPriceText.setTextColor(getResources().getColor(R.color.color_ff5376));
                    } else {
                        jnsRiseText.setText(NumberUtils.getFloatStr1(xnumber - number) + "   " + NumberUtils.getFloatStr2((xnumber - number) * 100 / number) + "%");
                        jnsRiseText.setTextColor(getResources().getColor(R.color.color_00ce64));
                        jnsPriceText.setTextColor(getResources().getColor(R.color.color_00ce64));
                    }
                    jnsPriceText.setText(NumberUtils.getIntegerStr(xnumber));
                    break;
            }
        }
    }

    @Override
    public void showBanners(List<Slide.DataBeanX.DataBean> banners) {
        // Clears the banner's background so the slides replace it.
        banner.setBackground(null);
        bannerAdapter.setData(banners);
        // The slide count sets the indicator count; a null list throws here.
        banner.changeIndicatorStyle(banners.size(), 35, 0);
        // Paired with banner.stop in onPause and banner.start in onResume.
        banner.start();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Called from initView with rootView. It sets up the list, wallet icon and refresh handling,
     * then builds the header.
     */
    public void initTradeList(View contentView) {
        tradeListView = (PullToRefreshListView) contentView.findViewById(R.id.home_trade_listview);
        walletIcon = (ImageView) contentView.findViewById(R.id.iv_wallet);
        walletIcon.setImageResource(R.mipmap.wallet_icon);
        ILoadingLayout startLabels = tradeListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
        // A registered user gets no wallet icon; onHiddenChanged repeats this check each time the
        // fragment is shown.
        if (AndroidUtil.isJnRegist(getActivity())) {
            walletIcon.setVisibility(View.GONE);
        } else {
            walletIcon.setVisibility(View.VISIBLE);
        }

        tradeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The indicator is closed at once rather than after the reloads below, which are
                // not awaited.
                if (tradeListView != null) {
                    tradeListView.onRefreshComplete();
                }
                presenter.loadBanners();
                presenter.loadMessages();
            }
        });

        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showHomeWalletDialog(getActivity());
            }
        });
        ListView contentListView = tradeListView.getRefreshableView();
        // The row click callback does nothing, so tapping a row has no effect here.
        tradeAdapter = new TradeListAdapter(contentListView, new TradeListAdapter.TradeItemListener() {
            @Override
            public void onItemClick(Integer integer) {

            }
        });
        tradeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_layout, null);
        // The header is added before setAdapter because ListView rejects addHeaderView after an
        // adapter is set on releases before API 19.
        contentListView.addHeaderView(header);
        contentListView.setAdapter(tradeAdapter);
        // initViews must come before bindEntryClicks, which reads the tile fields it assigns.
        initViews(header);
        bindEntryClicks(header);
    }

    public void startEffectAnimation() {
        // Waits for a layout pass so effectImage has a real width. The listener removes itself
        // after one run, so each call plays the sweep once.
        effectImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Moves the image from minus its width to plus its width over 3000 ms, slowing at
                // the end. A 200 px image goes from -200 to 200, passing across its own position.
                ObjectAnimator mAnimationUtil = ObjectAnimator.ofFloat(effectImage, "translationX", -effectImage.getWidth(), effectImage.getWidth());
                mAnimationUtil.setDuration(3000);
                mAnimationUtil.setInterpolator(new DecelerateInterpolator());
                mAnimationUtil.start();
                effectImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_home_trade;
    }

    @Override
    protected void initView() {
        // Messages are requested before the list is built, and the receiver is registered next so
        // a refresh broadcast also reloads them.
        presenter.loadMessages();
        // Must stay paired with unregisterReceiver in onDestroyView; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter(SPUtil.REFRESHMESSAGEDATA));
        initTradeList(rootView);
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the presenter's work once the fragment leaves its activity.
        presenter.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            // Runs refreshRunnable right away, which then re-posts itself to start the polling
            // loop.
            handler.post(refreshRunnable);
            startEffectAnimation();
            if (AndroidUtil.isJnRegist(getActivity())) {
                walletIcon.setVisibility(View.GONE);
            } else {
                walletIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Removing every pending post of the runnable ends the loop, since it only continues
            // by re-posting.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner and the price polling while off screen; onResume restarts both.
        banner.stop();
        handler.removeCallbacks(refreshRunnable);
        // From here until onResume, showPic skips image loads.
        visible = false;
        dismissLoading();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        closeLoadingPage();
        presenter.loadMessages();
        presenter.loadBanners();
    }

    @Override
    public void onResume() {
        super.onResume();

        banner.start();
        // A fragment hidden with a transaction still receives onResume, so polling starts only
        // when it is actually shown.
        if (!isHidden()) {
            handler.post(refreshRunnable);
        }
        if (tradeListView != null) {
            // Closes any pull indicator left open when the fragment was paused.
            tradeListView.onRefreshComplete();
        }
        visible = true;
        startEffectAnimation();
    }

    @Override
    public void showLoaingDialog() {
        // A hidden fragment shows no loading dialog even while presenter requests run.
        if (!isHidden()) {
            LoadingDialog.showLoading(getActivity());
        }
    }

    @Override
    public void showToast(String message) {
    }

    // polls the prices once a second while the fragment is shown
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.loadPrices();
            // The loop lives only through this re-post; the removeCallbacks calls in onPause and
            // onHiddenChanged are what stop it.
            handler.postDelayed(this, 1000);
        }
    };
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the REFRESHMESSAGEDATA action reloads the list messages; the
            // intent's extras are ignored.
            presenter.loadMessages();
        }
    };
}
