/*
 * Builds a circle screen with a proportionally sized auto-scrolling banner above five tabbed
 * NewDiscoveryMainFragment pages, plus a write button that opens PublishPicActivity. initView sets
 * up the banner first and then the tabs. setupBanner ends by asking CirclePresenter for slides,
 * and the presenter answers through showSlides, which fills the banner adapter and starts it. The
 * resumed flag, set by onResume and onPause, gates banner image loading so pictures are only
 * fetched while the fragment is in the foreground. Tab icons swap between default and pressed
 * drawables by tab position, and onDestroy cancels the presenter.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnClickBannerListener;
import com.ralvato.calftrader.base.callback.OnShowPicBannerListener;
import com.ralvato.calftrader.viewmodel.BannerViewModel;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.community.activity.PublishPicActivity;
import com.ralvato.calftrader.ui.community.fragment.NewDiscoveryMainFragment;
import com.ralvato.calftrader.ui.home.activity.TeachingActivity;
import com.ralvato.calftrader.ui.home.adapter.AutoFlingBannerAdapter;
import com.ralvato.calftrader.ui.home.adapter.CircleViewPagerAdapter;
import com.ralvato.calftrader.ui.home.bean.Slide;
import com.ralvato.calftrader.ui.home.contract.SlideContract;
import com.ralvato.calftrader.ui.home.presenter.CirclePresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子首页
 */
public class CircleFragment extends BaseFragment implements SlideContract.SlideView {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.img_write)
    ImageView img_write;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Created during field initialization with this fragment as its view, so it already exists
     * when initView runs; onDestroy cancels it.
     */
    private CirclePresenter presenter = new CirclePresenter(this);
    /**
     * Built in setupBanner; onResume and onPause switch its picture display on and off together
     * with the resumed flag.
     */
    private BannerViewModel lifecycleTracker;
    private AutoFlingBannerAdapter bannerAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_circles;
    }

    /**
     * Banner setup runs before tab setup, and both use the bound view fields, so the views must
     * already be bound when this is called.
     */
    @Override
    public void initView() {
        setupBanner();
        setupTabs();
        titlebar.setLeftHeadDrawable(R.mipmap.ic_launcher);
        // getLeftHead is used right after the drawable is set, so the title bar must already
        // expose its head view here.
        titlebar.getLeftHead().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("head");
            }
        });
    }

    private void setupTabs() {
        List<BaseFragment> list = new ArrayList<>();

        NewDiscoveryMainFragment fragmentNew = new NewDiscoveryMainFragment();
        fragmentNew.setTitle("最新");
        list.add(fragmentNew);

        NewDiscoveryMainFragment fragmentSilver = new NewDiscoveryMainFragment();
        fragmentSilver.setTitle("白银");
        list.add(fragmentSilver);

        NewDiscoveryMainFragment fragmentUrea = new NewDiscoveryMainFragment();
        fragmentUrea.setTitle("尿素");
        list.add(fragmentUrea);

        NewDiscoveryMainFragment fragmentCopper = new NewDiscoveryMainFragment();
        fragmentCopper.setTitle("铜");
        list.add(fragmentCopper);

        NewDiscoveryMainFragment fragmentNickel = new NewDiscoveryMainFragment();
        fragmentNickel.setTitle("镍");
        list.add(fragmentNickel);

        // The pager adapter receives the child manager, so the five tab fragments are managed
        // inside this fragment.
        CircleViewPagerAdapter adapter = new CircleViewPagerAdapter(this.getContext(), getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The switch maps each tab index to its default icon; an index outside 0 to 4 leaves res
        // at 0, and that value is passed to getTabView unchanged. A custom view is only applied
        // when getTabView returns one.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            int res = 0;
            switch (i) {
                case 0://new
                    res = R.mipmap.circle_new_def;
                    break;
                case 1://silver
                    res = R.mipmap.circle_silver_def;
                    break;
                case 2://urea
                    res = R.mipmap.circle_urea_def;
                    break;
                case 3://copper
                    res = R.mipmap.circle_copper_def;
                    break;
                case 4://nickel
                    res = R.mipmap.circle_nickel_def;
                    break;
            }
            View view = adapter.getTabView(i, res);
            if (view != null) {
                tab.setCustomView(view);
            }
        }

        //设置button选中的监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View view = tab.getCustomView();
                ImageView imgIcon = (ImageView) view.findViewById(R.id.img_icon);
                switch (position) {
                    case 0:
                        imgIcon.setImageResource(R.mipmap.circle_new_down);
                        break;
                    case 1:
                        imgIcon.setImageResource(R.mipmap.circle_silver_down);
                        break;
                    case 2:
                        imgIcon.setImageResource(R.mipmap.circle_urea_down);
                        break;
                    case 3:
                        imgIcon.setImageResource(R.mipmap.circle_copper_down);
                        break;
                    case 4:
                        imgIcon.setImageResource(R.mipmap.circle_nickel_down);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View view = tab.getCustomView();
                ImageView imgIcon = (ImageView) view.findViewById(R.id.img_icon);
                switch (position) {
                    case 0:
                        imgIcon.setImageResource(R.mipmap.circle_new_def);
                        break;
                    case 1:
                        imgIcon.setImageResource(R.mipmap.circle_silver_def);
                        break;
                    case 2:
                        imgIcon.setImageResource(R.mipmap.circle_urea_def);
                        break;
                    case 3:
                        imgIcon.setImageResource(R.mipmap.circle_copper_def);
                        break;
                    case 4:
                        imgIcon.setImageResource(R.mipmap.circle_nickel_def);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs only after the listener is registered, so any selection callback it triggers goes
        // through the icon-swapping code above.
        tabLayout.getTabAt(0).select();

        img_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CircleFragment.this.getContext(), PublishPicActivity.class));
            }
        });
    }

    private void setupBanner() {
        // The banner width is the full screen width and the height follows the 140:375 ratio in
        // integer math: a 1080-pixel-wide screen gives 1080 * 140 / 375 = 403 pixels.
        lifecycleTracker = new BannerViewModel(getActivity(), 101);
        //比例140：375
        int width2 = DeviceUtils.getScreenWidth(getContext());
        // The cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = width2;
        params.height = width2 * 140 / 375;
        banner.setLayoutParams(params);
        bannerAdapter = new AutoFlingBannerAdapter(this);
        bannerAdapter.setOnShowPicBannerListener(new OnShowPicBannerListener() {
            @Override
            public void showPic(ImageView view, String picUrl) {
                // While the fragment is paused, banner pages are not given images, so no pictures
                // load off screen.
                if (resumed) {
                    ImageUtil.display(getContext(), picUrl, view, R.mipmap.other_empty);
                }
            }
        });
        bannerAdapter.setOnClickBannerListener(new OnClickBannerListener() {
            @Override
            public void itemClick(String itemUrl, String title) {
                if (itemUrl.contains("xncp://") || itemUrl.equals("xncp://NewTeaching")) {
                    startActivity(TeachingActivity.class);
                    UmengUtils.event(getActivity(), UmengEnum.home_xinshoujiaoxue);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", title);
                    String phoneNum = AndroidUtil.getPhone(getActivity());
                    String customId = AndroidUtil.getCustomerId(getActivity());
                    // The phone number and customer id are appended after a "?" as the mobile and
                    // customerId query parameters, and the title is passed under activity_title.
                    bundle.putString("webview_url", itemUrl + "?mobile=" + phoneNum + "&" + "customerId=" + customId);
                    startActivity(UserLoadH5Activity.class, bundle);
                    UmengUtils.event(getActivity(), UmengEnum.home_banner);
                }
            }
        });
        banner.setAdapter(bannerAdapter);
        // Slides are requested only after the adapter is attached, because showSlides writes into
        // bannerAdapter and then starts the banner.
        presenter.loadSlides();
    }

    @Override
    public void showSlides(List<Slide.DataBeanX.DataBean> data) {
        // Removes the banner background before the real slides appear; the indicator is sized to
        // the number of slides received.
        banner.setBackground(null);
        bannerAdapter.setData(data);
        banner.changeIndicatorStyle(data.size(), 35, 0);
        banner.start();
    }


    @Override
    public void netError() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * Starts true, so images can load before the first onResume; it is read by the banner picture
     * listener.
     */
    boolean resumed = true;

    @Override
    public void onResume() {
        super.onResume();
        lifecycleTracker.setShowPics(true);
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also hides any loading indicator that is still showing.
        dismissLoading();
        lifecycleTracker.setShowPics(false);
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter, which was created with this fragment as its view, once the fragment
        // is destroyed.
        presenter.cancel();
    }
}
