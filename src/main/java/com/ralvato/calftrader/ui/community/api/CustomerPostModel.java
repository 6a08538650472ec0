/*
 * Fetches a customer's list from circleInfoByPostmanId with fixed paging values, posting it
 * through a new HttpRequest tied to the caller's callback and activity.
 */
package com.ralvato.calftrader.ui.community.api;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.community.contract.MyFriendContract;

import java.util.HashMap;
import java.util.Map;

public class CustomerPostModel implements MyFriendContract.MyFriendModel {
    @Override
    public void requestFriendList(String customerId, String token, BaseActivity context, HttpCallback callback) {
        String url = ApiUrls2.CommunityApi.circleInfoByPostmanId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("token", token);
        // size and pageSize are fixed at 0 and 1. These are the same keys that
        // CircleMemberModel.requestPraiseList lets its caller choose.
        params.put("size", "0");
        params.put("pageSize", "1");
        new HttpRequest(callback, context).post(url, params);
    }
}
