/*
 * Drives an auto-scrolling banner of slides and chooses its data model by page type: TYPE_NORMAL
 * uses BannerDiscoverModel and any other value uses BannerModel. initView finds the banner and the
 * progress bar and calls setupBanner, which attaches an adapter whose image and click listeners
 * run later. bindData then fills the adapter, rebuilds the indicator and starts scrolling. Images
 * load only after setShowPics(true), and taps go through Bus.callURL, with analytics events
 * recorded only on TYPE_RIGHT pages.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnClickBannerListener;
import com.ralvato.calftrader.base.callback.OnShowPicBannerListener;
import com.ralvato.calftrader.bus.Bus;
import com.ralvato.calftrader.model2.BannerDiscoverModel;
import com.ralvato.calftrader.model2.BannerModel;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.ui.home.adapter.AutoFlingBannerAdapter;
import com.ralvato.calftrader.ui.home.bean.Slide;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.TitleProgressBar;
import com.ralvato.calftrader.widget.banner.Banner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class BannerViewModel extends BaseViewModel<BaseModel2, List<Slide.DataBeanX.DataBean>, Object, Object, Object> {
    public static final String TAG3 = "BANNER";
    /**
     * Page values passed to the constructor; besides choosing the model, TYPE_RIGHT also sets the
     * banner's RIGHT rule and enables click analytics.
     */
    public static final int TYPE_NORMAL = 101;
    public static final int TYPE_RIGHT = 102;

    /**
     * 自动轮播Banner
     */
    public Banner banner;

    /**
     * 自动轮播Banner Adapter
     */
    private AutoFlingBannerAdapter bannerAdapter;
    private TitleProgressBar progressBar;

    /**
     * Starts as false, so no slide images are loaded until setShowPics(true) is called.
     */
    private boolean showPics;


    public BannerViewModel(Context context, int page) {
        super(context, page);
    }

    @Override
    public BaseModel2 createModel(Context context, int page, Object data) {

        return page == TYPE_NORMAL ? new BannerDiscoverModel(context) : new BannerModel(context);
    }

    @Override
    public int getLayoutId(int page) {
        return R.layout.view_modle_banner;
    }

    @Override
    public String getKey() {
        return TAG3;
    }

    @Override
    public void bindData(List<Slide.DataBeanX.DataBean> data, Object listData) {
        // A null list leaves the banner as it was and does not start scrolling.
        if (data != null) {
            // Clears any background drawable set on the banner once real slides arrive.
            banner.setBackground(null);
            bannerAdapter.setData(data);
            // The indicator style is rebuilt from data.size() on every bind, so it tracks the
            // current slide count.
            banner.changeIndicatorStyle(data.size(), 35, 0);
            banner.start();

        }
    }

    @Override
    public void initView(View rootView) {
        banner = (Banner) rootView.findViewById(R.id.banner);
        progressBar = (TitleProgressBar) rootView.findViewById(R.id.tpb_progress);
        progressBar.setMax(100);
        progressBar.setProgress(100);
        if (page == TYPE_RIGHT) {
            banner.setRule(Banner.Rule.RIGHT);
        }
        // setupBanner uses the banner field, so it must run after the findViewById above.
        setupBanner();
    }

    public void startProgress() {
        progressBar.startAnimation();
    }

    public void stopProgress() {
        progressBar.stopAnimation();
    }

    private void setupBanner() {
        // The adapter is created with the activity, and Bus.callURL later uses that same activity
        // for navigation.
        bannerAdapter = new AutoFlingBannerAdapter(activity);
        bannerAdapter.setOnShowPicBannerListener(new OnShowPicBannerListener() {
            @Override
            public void showPic(ImageView imageView, String url) {
                // When showPics is false the ImageView is left untouched, so the slide shows no
                // image.
                if (showPics) {
                    ImageUtil.display(context, url, imageView, R.mipmap.other_empty);
                }
            }
        });
        bannerAdapter.setOnClickBannerListener(new OnClickBannerListener() {
            @Override
            public void itemClick(String url, String title) {
                Log.d(TAG3, "itemClick: url----》" + url);
                Bus.callURL(activity, url);
                // Links containing NewTeaching log a different analytics event from other banner
                // links; either event is logged only on TYPE_RIGHT pages, while navigation happens
                // on every page.
                if (url.contains("NewTeaching")) {
                    if (page == TYPE_RIGHT) {
                        UmengUtils.event(context, UmengEnum.home_xinshoujiaoxue);
                    }
                } else {
                    if (page == TYPE_RIGHT) {
                        UmengUtils.event(context, UmengEnum.home_banner);
                    }
                }
            }

        });
        banner.setAdapter(bannerAdapter);
    }

    @Override
    public void onEvent(BaseViewModel viewModel, String key, Object jsonObject) {

    }

    public void setShowPics(boolean showPics) {
        this.showPics = showPics;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface BannerType {
    }


}
