/*
 * Requests topic pages and two id-based actions, reading customerId and token from AndroidUtil
 * with the given activity instead of taking them as arguments. Each call builds a new map and
 * posts it through a new HttpRequest tied to the callback and activity.
 */
package com.ralvato.calftrader.ui.community.api;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.community.contract.TopicContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class TopicModel implements TopicContract.TopicModel {

    @Override
    public void requestTopicPage(BaseActivity context, String topicManagementId, int page, HttpCallback callback) {
        String url = ApiUrls2.CommunityApi.getTopicManagementById();
        Map<String, String> params = new HashMap<String, String>();
        params.put("topicManagementId", topicManagementId);
        params.put("customerId", AndroidUtil.getCustomerId(context));
        // The int page becomes its decimal text, so page 2 is sent as currentPage=2. The keys
        // match TopicListModel.requestAddTopic, except that customerId is looked up here.
        params.put("currentPage", String.valueOf(page));
        HttpRequest httpRequest = new HttpRequest(callback, context);
        httpRequest.post(url, params);
    }

    @Override
    public void requestTopic(String circleId, HttpCallback callback, BaseActivity context) {
        // Posts circleId and token to circlePraiseOrNot, the same request that
        // TopicListModel.requestDeleteTopic sends.
        String url = ApiUrls2.CommunityApi.circlePraiseOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("circleId", circleId);
        params.put("token", AndroidUtil.getToken(context));
        new HttpRequest(callback, context).post(url, params);
    }

    @Override
    public void requestDeleteTopic(String postmanId, HttpCallback callback, BaseActivity context) {
        // Sends postmanId, not a topic id, to userAttentionRecOrNot, with the token read from
        // AndroidUtil.
        String url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("postmanId", postmanId);
        params.put("token", AndroidUtil.getToken(context));
        HttpRequest requestThread = new HttpRequest(callback, context);
        requestThread.post(url, params);
    }
}
