/*
 * Backs the topic list screen with five network calls, each building a new map and sending it
 * through a new HttpRequest with the caller's callback. Paging a topic and publishing to it are
 * keyed by topicManagementId and customerId rather than token, while requestTopics and
 * requestDeleteTopic send token with a postman or circle id. requestUploadImage is the only
 * multipart call and sends one file under the field name "file".
 */
package com.ralvato.calftrader.ui.community.api;

import android.util.Log;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.TopicListActivity;
import com.ralvato.calftrader.ui.community.bean.PublishTopicBean;
import com.ralvato.calftrader.ui.community.contract.TopicListContract;
import com.ralvato.calftrader.ui.user.bean.PortraitBeans;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TopicListModel implements TopicListContract.TopicListModel {

    @Override
    public void requestAddTopic(BaseActivity context, String topicManagementId, String currentPage, String customerId, HttpCallback callback) {
        String url = ApiUrls2.CommunityApi.getTopicManagementById();
        Map<String, String> params = new HashMap<>();
        // No token is added here; the topic page is requested using only topicManagementId,
        // customerId and currentPage.
        params.put("topicManagementId", topicManagementId);

        params.put("customerId", customerId);
        params.put("currentPage", currentPage);
        // Writes the map's toString and the URL to logcat on each call, run together with no
        // separator.
        Log.d("TopicListModel", "getData:--> " + params + url);
        new HttpRequest(callback, context).post(url, params);
    }

    @Override
    public void requestTopics(BaseActivity context, String postmanId, String token, HttpCallback callback) {
        // Same URL and keys as the postman requests elsewhere, with no topic id involved.
        String url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("postmanId", postmanId);
        params.put("token", token);
        HttpRequest httpRequest = new HttpRequest(callback, context);
        httpRequest.post(url, params);
    }

    @Override
    public void requestDeleteTopic(BaseActivity context, String circleId, String token, HttpCallback callback) {
        // Sends circleId and token to the endpoint returned by circlePraiseOrNot.
        String url = ApiUrls2.CommunityApi.circlePraiseOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("circleId", circleId);
        params.put("token", token);
        HttpRequest httpRequest = new HttpRequest(callback, context);
        httpRequest.post(url, params);
    }

    @Override
    public void requestPublishTopic(BaseActivity context, String topicManagementId, String customerId, String
            content, String imgUrl, HttpResultCallback<PublishTopicBean> callback) {
        String url = ApiUrls2.CommunityApi.circlePostByTopic();
        Map<String, String> params = new HashMap<>();
        params.put("topicManagementId", topicManagementId);
        params.put("customerId", customerId);
        params.put("content", content);
        // A topic post carries a single image, sent under picOne, the first of the picture keys
        // that PublishPostModel fills.
        params.put("picOne", imgUrl);
        HttpRequest httpRequest = new HttpRequest(callback, context);
        httpRequest.post(url, params);
    }

    @Override
    public void requestUploadImage(TopicListActivity context, String token, File file, HttpResultCallback<PortraitBeans> callback) {
        // Token is sent as an ordinary form field alongside the file.
        String url = ApiUrls2.CommunityApi.picListAlt();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The File is passed straight to upload under the field name "file"; nothing here checks
        // that it exists or can be read.
        new HttpRequest(callback, context).upload(url, "file", file, params);
    }
}
