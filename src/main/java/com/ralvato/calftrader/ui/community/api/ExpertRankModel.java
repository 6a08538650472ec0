/*
 * Mirrors the discovery ranking model for the expert ranking screen: requestRank posts only token
 * to getNewRankList, and requestAttention posts token and postmanId to userAttentionRecOrNot. Each
 * call builds a fresh map and a new HttpRequest tied to an ExpertRankActivity, with no shared
 * state.
 */
package com.ralvato.calftrader.ui.community.api;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.ExpertRankActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.contract.ExpertRankContract;

import java.util.HashMap;
import java.util.Map;

public class ExpertRankModel implements ExpertRankContract.ExpertRankModel {
    @Override
    public void requestAttention(String token, String postmanId, HttpResultCallback<CircleHomeAttention>
            callback, ExpertRankActivity context) {
        String url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("postmanId", postmanId);
        new HttpRequest(callback, context).post(url, params);
    }

    @Override
    public void requestRank(String token, HttpCallback callback, ExpertRankActivity context) {
        // Only the URL differs from DiscoveryRankModel.requestRank; the body holds just the token
        // key.
        String url = ApiUrls2.CommunityApi.getNewRankList();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        new HttpRequest(callback, context).post(url, params);
    }
}
