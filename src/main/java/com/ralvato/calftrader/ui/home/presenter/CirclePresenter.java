/*
 * Loads the banner slides for the circle category page. loadSlides asks HomeSlideModel for a Slide
 * reply and gives the inner list to the fragment; server messages become toasts and connection
 * failures become netError. The view is passed as the request tag, so cancel drops every request
 * started with it.
 */
package com.ralvato.calftrader.ui.home.presenter;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.Slide;
import com.ralvato.calftrader.ui.home.contract.SlideContract;
import com.ralvato.calftrader.ui.home.fragment.CircleFragment;
import com.ralvato.calftrader.ui.home.model.HomeSlideModel;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 圈子分类页顶部的轮播图
 */
public class CirclePresenter extends SlideContract.SlidePresenter {

    public CirclePresenter(CircleFragment fragment) {
        // The fragment is both the view and, through mView, the tag used by loadSlides and cancel.
        setVM(fragment, new HomeSlideModel());
    }

    @Override
    public void loadSlides() {
        mModel.requestSlides(new HttpResultCallback<Slide>(Slide.class) {
            @Override
            public void getData(Slide data) {
                // Both nested levels are checked; if either is null, nothing is shown and the view
                // keeps its current slides.
                if (data.getData() != null && data.getData().getData() != null) {
                    mView.showSlides(data.getData().getData());
                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, mView);
    }

    @Override
    public void cancel() {
        // Cancels by the same tag passed to requestSlides, so a result that arrives after cancel
        // never reaches the view.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
