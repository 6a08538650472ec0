/*
 * Requests the home-page slide banners for the current customer and returns the parsed Slide
 * result to the caller's callback.
 */
package com.ralvato.calftrader.ui.home.model;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.contract.SlideContract;
import com.ralvato.calftrader.ui.home.bean.Slide;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class HomeSlideModel implements SlideContract.SlideModel {

    @Override
    public void requestSlides(HttpResultCallback<Slide> requestCallback, BaseFragment fragment) {
        String url = ApiUrls2.MainApi.informationColumnBanNew();
        Map<String, String> params = new HashMap<>();
        // The customer id is read from the fragment's host activity, so the fragment must be
        // attached when this is called.
        params.put("customerId", AndroidUtil.getCustomerId(fragment.getActivity()));
        new HttpRequest(requestCallback, fragment).post(url, params);
    }
}
