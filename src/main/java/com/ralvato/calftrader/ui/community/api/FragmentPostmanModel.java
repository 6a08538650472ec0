/*
 * Posts postmanId and token to userAttentionRecOrNot for the FriendToMy contract, using a new
 * HttpRequest built on the calling BaseFragment and callback.
 */
package com.ralvato.calftrader.ui.community.api;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.community.contract.FriendToMyContract;

import java.util.HashMap;
import java.util.Map;

public class FragmentPostmanModel  implements FriendToMyContract.FriendToMyModel {
    @Override
    public void requestAttentionList(BaseFragment context, String token, String postmanId, HttpCallback callback) {
        // The URL and map keys match FragmentPostmanInfoModel.requestAttentionList exactly, so
        // both fragments send the same request for a given postmanId.
        String url = ApiUrls2.CommunityApi.userAttentionRecOrNot();
        Map<String, String> params = new HashMap<String, String>();
        params.put("postmanId",postmanId);
        params.put("token",token);
        new HttpRequest(callback,context).post(url,params);
    }
}
