/*
 * Posts a request for the guidance list and returns the parsed GuidanceBean result to the caller's
 * callback.
 */
package com.ralvato.calftrader.ui.home.model;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.contract.NewbiesContract;
import com.ralvato.calftrader.ui.home.bean.GuidanceBean;

import java.util.HashMap;
import java.util.Map;

public class GuidanceModel implements NewbiesContract.NewbiesModel {
    @Override
    public void requestGuidance(HttpResultCallback<GuidanceBean> callback, BaseActivity activity) {
        String url ;
        // The parameter map stays empty; the endpoint is called with no fields.
        Map<String ,String > params = new HashMap<>();
        url = ApiUrls2.MainApi.voucherGuideList();
        new HttpRequest(callback,activity).post(url,params);
    }
}
