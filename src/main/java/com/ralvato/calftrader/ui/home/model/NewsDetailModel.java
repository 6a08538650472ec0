/*
 * Sends the four requests of the news detail screen: loading an article, toggling attention on its
 * author, posting a comment and toggling praise. Every request carries the caller's token. Each
 * typed result callback receives the parsed bean for its endpoint.
 */
package com.ralvato.calftrader.ui.home.model;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.home.contract.NewsDetailContract;
import com.ralvato.calftrader.ui.home.activity.NewsDetailActivity;
import com.ralvato.calftrader.ui.home.bean.Comment;
import com.ralvato.calftrader.ui.home.bean.News;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailModel implements NewsDetailContract.NewsDetailModel {
    @Override
    public void requestNews(String token , String informationId, HttpResultCallback<News> requestCallback, NewsDetailActivity activity) {
        String url;
        Map<String, String> params = new HashMap<>();
        // Loads one article by informationId; the result is parsed as News.
        url = ApiUrls2.CommunityApi.informationListInfById();
        params.put("token", token);
        params.put("informationId", informationId);
        new HttpRequest(requestCallback, activity).post(url, params);
    }

    @Override
    public void requestAttention(String token , String postmanId , HttpResultCallback<CircleHomeAttention> requestCallback, NewsDetailActivity activity) {
        String url;
        Map<String, String> params = new HashMap<>();
        // Sends the author's postmanId; the result is parsed as CircleHomeAttention.
        url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        params.put("token", token);
        params.put("postmanId", postmanId);
        new HttpRequest(requestCallback, activity).post(url, params);
    }

    @Override
    public void postComment(String token , String postContent , String informationId,
                            String postmanId , String informationCommentId, HttpResultCallback<Comment> requestCallback, NewsDetailActivity activity) {
        String url;
        Map<String, String> params = new HashMap<>();
        // All five values are sent as given, including informationCommentId; HashMap accepts null
        // values.
        url = ApiUrls2.CommunityApi.informationCommentOrReply();
        params.put("token", token);
        params.put("postContent", postContent);
        params.put("informationId", informationId);
        params.put("postmanId", postmanId);
        params.put("informationCommentId", informationCommentId);
        new HttpRequest(requestCallback, activity).post(url, params);
    }

    @Override
    public void requestPraise(String token , String informationId, HttpResultCallback<CircleHomePraise> requestCallback, NewsDetailActivity activity) {
        String url;
        Map<String, String> params = new HashMap<>();
        // Sends the article id; the result is parsed as CircleHomePraise.
        url = ApiUrls2.CommunityApi.informationPraiseOrNot();
        params.put("token", token);
        params.put("informationId", informationId);
        new HttpRequest(requestCallback, activity).post(url, params);
    }
}
