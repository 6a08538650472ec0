/*
 * Builds the request parameters for each settings call and hands them to a new HttpRequest bound
 * to the caller's callback and activity. The version check is sent with get, and the other three
 * calls with post. The two push calls read the token themselves from UserUtil, while logout takes
 * it from the caller.
 */
package com.ralvato.calftrader.ui.user.setting;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls.AccountUrls;
import com.ralvato.calftrader.url.ApiUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.PushSettingBean;
import com.ralvato.calftrader.utils.user.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class SettingModelImpl implements SettingContract.SettingModel {
    @Override
    public void requestVersionCheck(BaseActivity context, String appType, String version, HttpCallback httpCallback) {
        // This URL comes from config.ApiUrls.AccountUrls, while the other URLs come from
        // url.ApiUrls. Both classes share the simple name ApiUrls.
        String url = AccountUrls.appVersionUrl;
        Map<String, String> param = new HashMap<>();
        param.put("appType", appType);
        // version is already a String, so for example 2.1.0 is sent as versionNumber=2.1.0. A null
        // version becomes the text "null".
        param.put("versionNumber", String.valueOf(version));

        new HttpRequest(httpCallback, context).get(url, param);
    }

    @Override
    public void requestLogout(BaseActivity context, String token, HttpCallback httpCallback) {
        String url = ApiUrls.logoutUrl;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);

        new HttpRequest(httpCallback, context).post(url, param);
    }

    @Override
    public void fetchPushSetting(HttpResultCallback<PushSettingBean> httpResultCallback, BaseActivity baseActivity) {
        String url = ApiUrls.getPushUrl;
        HashMap<String, String> param = new HashMap<>();
        // The token is read at call time, so it reflects whatever user is stored when the screen
        // loads.
        param.put("token", UserUtil.getUserToken(baseActivity));
        new HttpRequest(httpResultCallback, baseActivity).post(url, param);
    }

    @Override
    public void updatePushSwitch(String key, int value, HttpResultCallback<BaseEntity> httpResultCallback,
                                 BaseActivity baseActivity) {
        String url = ApiUrls.updatePushUrl;
        HashMap<String, String> param = new HashMap<>();
        param.put("token", UserUtil.getUserToken(baseActivity));
        // The key is used directly as the parameter name. For example,
        // updatePushSwitch("openReminder", 1, ...) posts the token plus openReminder=1.
        param.put(key, value + "");
        new HttpRequest(httpResultCallback, baseActivity).post(url, param);
    }
}
