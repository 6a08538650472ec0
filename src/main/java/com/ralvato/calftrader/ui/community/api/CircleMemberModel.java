/*
 * Posts three community requests for the BBSMine contract. Each one builds a fresh parameter map
 * and hands it to a new HttpRequest with the caller's activity and callback. No state is shared
 * between calls, and the paging values arrive as strings and pass through unchanged.
 */
package com.ralvato.calftrader.ui.community.api;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.community.contract.BBSMineContract;

import java.util.HashMap;
import java.util.Map;

public class CircleMemberModel implements BBSMineContract.BBSMineModel {
    @Override
    public void requestPraiseList(BaseActivity context, String token, String customerId, String size, String pageSize,
                                  HttpCallback callback) {
        String url = ApiUrls2.CommunityApi.circleInfoByPostmanId();
        Map<String, String> params = new HashMap<String, String>();
        // size and pageSize are forwarded as given, with no parsing or bounds check, so a null or
        // empty value goes into the map as it is.
        params.put("customerId", customerId);
        params.put("token", token);
        params.put("size", size);
        params.put("pageSize", pageSize);
        new HttpRequest(callback, context).post(url, params);
    }

    @Override
    public void requestMineInfo(BaseActivity context, String token, String postmanId, HttpCallback callback) {
        // Same URL and keys as the postman requests in the other models: postmanId plus token,
        // sent to userAttentionRecOrNot.
        String url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("postmanId", postmanId);
        params.put("token", token);
        new HttpRequest(callback, context).post(url, params);
    }


    @Override
    public void requestAttentionList(BaseActivity context, String token, String circleId, HttpCallback callback) {
        // Sends circleId and token to the endpoint returned by circlePraiseOrNot.
        String url = ApiUrls2.CommunityApi.circlePraiseOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("circleId", circleId);
        params.put("token", token);
        new HttpRequest(callback, context).post(url, params);
    }
}
