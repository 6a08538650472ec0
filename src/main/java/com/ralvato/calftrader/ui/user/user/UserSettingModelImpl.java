/*
 * Sends the two user setting requests. Each method builds an HttpRequest around the given callback
 * and activity, puts the token in a string map, then either uploads the file or posts the map.
 */
package com.ralvato.calftrader.ui.user.user;

import com.ralvato.calftrader.url.ApiUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.PortraitBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserSettingModelImpl implements UserSettingContract.UserSettingModel {
    @Override
    public void uploadPortrait(UserSettingActivity activity, String token, File file, HttpResultCallback<PortraitBean> result) {
        String url = ApiUrls.avatarUrl;
        HttpRequest request = new HttpRequest(result, activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The file goes with the part name "file", and the map carries the token as an extra
        // field.
        request.upload(url, "file", file, map);

    }

    @Override
    public void updateNickName(UserSettingActivity activity, String nickName, String token, HttpCallback result) {
        String url = ApiUrls.updateNickNameUrl;
        HttpRequest request = new HttpRequest(result, activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("nickName", nickName);
        // Nickname and token travel as fields of one post; empty nicknames are stopped by the
        // presenter before this call.
        request.post(url, map);
    }
}
