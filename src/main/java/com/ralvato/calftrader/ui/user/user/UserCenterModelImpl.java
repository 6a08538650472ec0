/*
 * Posts the community circle-info request for one user, sending the customer id, the token and
 * fixed paging values. The reply goes to the caller's callback through an HttpRequest tied to the
 * fragment.
 */
package com.ralvato.calftrader.ui.user.user;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * description：加载数据的具体实现
 */
public class UserCenterModelImpl implements UserCenterContract.UserCenterModel {

    @Override
    public void requestData(UserCenterFragment userCenterFragment, String userToken, String userId, HttpCallback callback) {
        String url = ApiUrls2.CommunityApi.circleInfoByPostmanId();

        Map<String, String> maps = new HashMap<>();
        maps.put("customerId", userId);
        maps.put("token", userToken);
        // Every call sends size "0" and pageSize "1" as fixed strings.
        maps.put("size", "0");
        maps.put("pageSize", "1");
        new HttpRequest(callback, userCenterFragment).post(url, maps);
    }
}
