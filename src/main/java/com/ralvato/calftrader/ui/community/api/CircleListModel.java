/*
 * Builds form parameter maps for three community requests and posts each one through a new
 * HttpRequest tied to the caller's callback and activity. Each method picks its URL from
 * ApiUrls2.CommunityApi, fills in string keys and sends a single post. The class keeps no state,
 * so the calls can run in any order.
 */
package com.ralvato.calftrader.ui.community.api;

import android.app.Activity;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.community.contract.CirclePraiseContract;

import java.util.HashMap;
import java.util.Map;

public class CircleListModel implements CirclePraiseContract.CirclePraiseModel {

    @Override
    public void requestPraise(int page, String token, HttpCallback callback, Activity context, int resultCode) {
        // The fallback URL is looked up on every call, even when the 10010 branch then drops it in
        // favour of circleListInfById.
        String url2 = ApiUrls2.CommunityApi.findDetail();
        String url;
        // resultCode 10010 selects the circle-list-by-id endpoint; any other value uses
        // findDetail.
        if (resultCode == 10010) {
            url = ApiUrls2.CommunityApi.circleListInfById();
        } else {
            url = url2;
        }
        Map<String, String> params = new HashMap<String, String>();
        // The int page is sent as its decimal text, so page 3 goes out as currentPage=3.
        params.put("currentPage", String.valueOf(page));
        params.put("token", token);
        new HttpRequest(callback, context).post(url, params);
    }

    @Override
    public void requestAttention(String circleId, String token, HttpCallback callback, Activity context) {
        // Sends token and circleId to the endpoint returned by circlePraiseOrNot.
        String url = ApiUrls2.CommunityApi.circlePraiseOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("circleId", circleId);
        new HttpRequest(callback, context).post(url, params);
    }

    @Override
    public void requestCancelAttention(String postmanId, String token, HttpCallback callback, Activity context) {
        // Posts postmanId and token to userAttentionRecOrNot with no separate cancel flag, so the
        // body is the same as the other postman requests that use this URL.
        String url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("postmanId", postmanId);
        HttpRequest httpRequest = new HttpRequest(callback, context);
        httpRequest.post(url, params);
    }
}
