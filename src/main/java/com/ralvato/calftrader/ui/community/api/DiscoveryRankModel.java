/*
 * Sends the two requests behind the discovery ranking screen. The rank list comes from
 * getNewGrossProfitRank and is keyed only by token, while the postman request goes to
 * userAttentionRecOrNot. Both build a new map and post it through a new HttpRequest, and the
 * context is typed as DiscoveryRankActivity, so only that activity can make these calls.
 */
package com.ralvato.calftrader.ui.community.api;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.DiscoveryRankActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.contract.DiscoveryRankContract;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryRankModel implements DiscoveryRankContract.DiscoveryRankModel {
    @Override
    public void requestRank(String token, HttpCallback callback, DiscoveryRankActivity context) {
        String url = ApiUrls2.CommunityApi.getNewGrossProfitRank();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        new HttpRequest(callback, context).post(url, params);
    }

    @Override
    public void requestAttention(String token, String postmanId, HttpResultCallback<CircleHomeAttention> callback, DiscoveryRankActivity context) {
        // Unlike requestRank, the callback here is an HttpResultCallback typed on
        // CircleHomeAttention. The URL and keys match the other postman requests.
        String url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("postmanId", postmanId);
        new HttpRequest(callback, context).post(url, params);
    }
}
