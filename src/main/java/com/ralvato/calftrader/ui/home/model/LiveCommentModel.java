/*
 * Sends the live room's network calls: comment list, sending a comment, the online count and a
 * praise toggle. Each call builds a fresh parameter map and a new HttpRequest. The first three go
 * through postForLive with the room token, while the praise call sends only its flag through
 * postEncrypted.
 */
package com.ralvato.calftrader.ui.home.model;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.contract.LiveRoomContract;
import com.ralvato.calftrader.ui.home.activity.LiveActivity;
import com.ralvato.calftrader.ui.home.bean.LiveComment;

import java.util.HashMap;
import java.util.Map;

public class LiveCommentModel implements LiveRoomContract.LiveRoomModel {

    @Override
    public void requestComments(String token, HttpResultCallback<LiveComment> callback, LiveActivity activity) {
        String url = ApiUrls2.LiveApi.getVideoComment();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The token is the only parameter; the result is parsed as LiveComment.
        new HttpRequest(callback, activity).postForLive(url, params);
    }

    @Override
    public void sendMessage(String token, String commentContent, HttpCallback callback, LiveActivity activity) {
        String url = ApiUrls2.LiveApi.saveVideoComment();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("commentContent", commentContent);
        // Sends the comment text with the token; the outcome comes back through the plain
        // HttpCallback.
        new HttpRequest(callback, activity).postForLive(url, params);
    }


    /**
     * The online count of the room (videoOnLineCounter).
     */
    @Override
    public void requestRoomNumber(String token, HttpCallback callback, LiveActivity activity) {
        // Needs only the room token.
        String url = ApiUrls2.LiveApi.videoOnLineCounter();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        new HttpRequest(callback, activity).postForLive(url, params);

    }

    /**
     * The praise endpoint (videoPraise), sent through postEncrypted.
     */
    @Override
    public void thumbUp(String flag, HttpCallback callback, LiveActivity activity) {
        String url = ApiUrls2.LiveApi.videoPraise();
        Map<String, String> params = new HashMap<>();
        params.put("flag", flag);
        // No token is sent here, only the flag value.
        new HttpRequest(callback, activity).postEncrypted(url, params);

    }


}
