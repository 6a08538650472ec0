/*
 * Carries out the circle post detail contract by turning each load or publish action into one POST
 * to an ApiUrls2.CommunityApi URL. Every method builds a new string map, adds token and the ids it
 * needs, and passes it with the caller's callback to a new HttpRequest, so results come back only
 * through that callback. publishPost and publishPostWithIds share one URL and the same key set and
 * differ only in whether postmanId and circlePostId are filled. The class has no fields, and
 * reserved does nothing.
 */
package com.ralvato.calftrader.ui.community.api;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.community.contract.BbsDetailContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子帖详情model实现类
 */

public class CirclePostModel implements BbsDetailContract.CirclePostContract {


    /**
     * 请求圈子信息
     */
    @Override
    public void loadCircleDetail(BaseActivity context, String circleId, String token, HttpCallback httpCallback) {
        String url = ApiUrls2.CommunityApi.circleInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("circleId", circleId);
        new HttpRequest(httpCallback, context).post(url, params);
    }

    /**
     * 请求圈主帖列表
     */
    @Override
    public void loadCirclePosts(BaseActivity context, String circleId, String lastId, String token, HttpCallback httpCallback) {
        String url = ApiUrls2.CommunityApi.circleCommentList();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("circleId", circleId);
        // lastId is forwarded as given with no default, so a null value goes into the map as null.
        params.put("lastId", lastId);
        new HttpRequest(httpCallback, context).post(url, params);
    }

    /**
     * 加载更多回复
     */
    @Override
    public void loadMorePosts(BaseActivity context, String circleId, String lastId, String token, HttpCallback httpCallback) {
        // Sends the same three keys as loadCirclePosts, but to the endpoint returned by
        // circleDetail.
        String url = ApiUrls2.CommunityApi.circleDetail();
        // The keys are put in a different order than in loadCirclePosts, but HashMap does not keep
        // insertion order, so the same three keys are sent.
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("token", token);
        params.put("lastId", lastId);
        new HttpRequest(httpCallback, context).post(url, params);
    }


    /**
     * 发送回复
     */
    @Override
    public void publishPostWithIds(BaseActivity context, String postContent, String circleId, String token,
                                   String postmanId, String circlePostId, HttpCallback callback) {
        // A reply carries both postmanId and circlePostId. publishPost below posts to the same URL
        // with those two keys set to empty strings.
        String url = ApiUrls2.CommunityApi.postCircleCommentOrReply();
        Map<String, String> params = new HashMap<>();
        params.put("postContent", postContent);
        params.put("circleId", circleId);
        params.put("token", token);
        params.put("postmanId", postmanId);
        params.put("circlePostId", circlePostId);
        new HttpRequest(callback, context).post(url, params);

    }

    /**
     * 发起回復
     */
    @Override
    public void publishPost(BaseActivity context, String postContent, String circleId, String token, HttpCallback callback) {
        String url = ApiUrls2.CommunityApi.postCircleCommentOrReply();
        Map<String, String> params = new HashMap<>();
        params.put("postContent", postContent);
        params.put("circleId", circleId);
        params.put("token", token);
        // postmanId and circlePostId are still added as empty strings rather than left out, so
        // this request has the same five keys as publishPostWithIds.
        params.put("postmanId", "");
        params.put("circlePostId", "");
        new HttpRequest(callback, context).post(url, params);

    }

    /**
     * 是否关注该用户
     */
    @Override
    public void loadPostmanInfo(BaseActivity context, String token, String postmanId, HttpCallback callback) {
        // loadPostmanInfo and loadPostmanDetail send identical maps to the same URL, so calling
        // either one produces the same request.
        String url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        Map<String, String> params = new HashMap<>();
        params.put("postmanId", postmanId);
        params.put("token", token);
        new HttpRequest(callback, context).post(url, params);
    }


    @Override
    public void loadPostmanDetail(BaseActivity context, String token, String postmanId, HttpCallback httpCallback) {
        String url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        Map<String, String> params = new HashMap<>();
        params.put("postmanId", postmanId);
        params.put("token", token);
        new HttpRequest(httpCallback, context).post(url, params);
    }

    @Override
    public void loadCircleMembers(BaseActivity context, String token, String circleId, HttpCallback httpCallback) {
        // Posts circleId and token to the post-praise endpoint (the answer carries isPraise and
        // praiseList).
        String url = ApiUrls2.CommunityApi.circlePraise();
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("token", token);
        new HttpRequest(httpCallback, context).post(url, params);
    }

    @Override
    public void loadCirclePostDetail(BaseActivity context, String token, String circlePostId, HttpCallback callback) {
        // Posts circlePostId and token to the endpoint returned by updatePraiseCounts.
        String url = ApiUrls2.CommunityApi.updatePraiseCounts();
        Map<String, String> params = new HashMap<>();
        // The id key here is circlePostId, not circleId, so the caller must pass a post id.
        params.put("circlePostId", circlePostId);
        params.put("token", token);
        new HttpRequest(callback, context).post(url, params);

    }

    /**
     * A call makes no request and never invokes httpCallback.
     */
    @Override
    public void reserved(BaseActivity context, HttpCallback httpCallback) {

    }
}
