/*
 * Supplies the pages of an auto-scrolling banner. Each page is an ImageView that fills its parent
 * and is center-cropped. Binding a slide hands the image view and the slide's pic value to an
 * OnShowPicBannerListener, which does the loading, and sets a tap on the view that reports the
 * slide's column URL and name to an OnClickBannerListener. Both listeners must be set before pages
 * are bound or tapped, because they are called without null checks.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvato.calftrader.base.callback.OnClickBannerListener;
import com.ralvato.calftrader.base.callback.OnShowPicBannerListener;
import com.ralvato.calftrader.ui.home.bean.Slide;
import com.ralvato.calftrader.widget.banner.AutoFlingPagerAdapter;

public class AutoFlingBannerAdapter extends AutoFlingPagerAdapter {

    private OnClickBannerListener clickListener;
    private OnShowPicBannerListener showPicListener;
    private Fragment fragment;

    public AutoFlingBannerAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public AutoFlingBannerAdapter(Context context) {
    }

    public void setOnClickBannerListener(OnClickBannerListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnShowPicBannerListener(OnShowPicBannerListener showPicListener) {
        this.showPicListener = showPicListener;
    }


    @Override
    public View instantiateView(Context context) {
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Applies the same layout settings as instantiateView again, so any view passed in fills the
     * page; loading the picture is left to showPicListener.
     */
    public void bindSlide(final Slide.DataBeanX.DataBean data, View view, int pos) {
        ImageView imageView = (ImageView) view;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        imageView.getContext();
        showPicListener.showPic(imageView, data.getPic());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.itemClick(data.getColumnUrl(), data.getCircleColumnName());
            }
        });
    }

    @Override
    public void bindView(Object t, View view, int pos) {
        // The pager passes items as Object; each must be a Slide.DataBeanX.DataBean, or this cast
        // throws ClassCastException.
        bindSlide((Slide.DataBeanX.DataBean) t, view, pos);
    }

    @Override
    public String getTitle(int pos) {
        // Banner pages carry no title text.
        return "";
    }
}
