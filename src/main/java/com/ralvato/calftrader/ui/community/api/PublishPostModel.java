/*
 * Publishes a circle post by sending token, text content and six picture slots to circlePost
 * through a new HttpRequest tied to the caller's activity and callback.
 */
package com.ralvato.calftrader.ui.community.api;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.community.contract.PublishPicContract;

import java.util.HashMap;
import java.util.Map;

public class PublishPostModel implements PublishPicContract.PublishPicModel {
    @Override
    public void requestPublish(BaseActivity context, String token, String content, String photoOne, String photoTwo,
                               String photoThree, String photoFour, String photoFive, String photoSix,
                               HttpCallback callback) {
        String url = ApiUrls2.CommunityApi.circlePost();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("content", content);
        // All six picture keys are always sent. The photo arguments map in order to picOne through
        // picSix, and an unused slot goes in as whatever the caller passed, null included.
        params.put("picOne", photoOne);
        params.put("picTwo", photoTwo);
        params.put("picThree", photoThree);
        params.put("picFour", photoFour);
        params.put("picFive", photoFive);
        params.put("picSix", photoSix);
        new HttpRequest(callback, context).post(url, params);
    }
}
