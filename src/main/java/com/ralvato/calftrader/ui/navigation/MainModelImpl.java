/*
 * Builds request parameters for the main screen and sends them through HttpRequest, which receives
 * the caller's callback and the activity. The unread-tag check instead reads local JPush records
 * and answers at once without a request. Each method creates its own HttpRequest, so no state is
 * kept between calls.
 */
package com.ralvato.calftrader.ui.navigation;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.MainDialogBean;
import com.ralvato.calftrader.ui.user.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.user.bean.TotalCouponEntity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AppUtils;
import com.ralvato.calftrader.utils.db.TableManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainModelImpl implements MainContract.MainModel {
    @Override
    public void requestAppVersion(MainActivity mainActivity, String appType, String versionNumber, HttpCallback callback) {
        // GET request carrying appType and versionNumber as query parameters.
        String url = ApiUrls.AccountUrls.appVersionUrl;

        Map<String, String> params = new HashMap<>();
        params.put("appType", appType);
        params.put("versionNumber", String.valueOf(versionNumber));
        HttpRequest request = new HttpRequest(callback, mainActivity);
        request.get(url, params);
    }

    @Override
    public void requestMainDialog(HttpResultCallback<MainDialogBean> mCallback, MainActivity cxt) {
        String url = ApiUrls2.AccountApi.marketWindowGetOne();
        HashMap<String, String> params = new HashMap<>();
        //客户端类型（0：安卓）
        params.put("clientType", "0");
        //当前版本
        params.put("currentVersion", AppUtils.getVersionName());
        params.put("phone", AndroidUtil.getPhone(App.getAppContext()));
        HttpRequest request = new HttpRequest(mCallback, cxt);
        request.post(url, params);
    }

    @Override
    public void requestAccount(String phone, HttpResultCallback<JnQueryAccount> mCallback, MainActivity cxt) {
        String url = ApiUrls2.AccountApi.lxCheck();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        HttpRequest request = new HttpRequest(mCallback, cxt);
        // Only this request uses postEncrypted; the mobile number is passed exactly as given.
        request.postEncrypted(url, params);
    }

    @Override
    public void requestCoupons(String jnId, String jnSessionId, String lxId, String lxSessionId, String zjId,
                               String zjSessionId, String token, HttpResultCallback<TotalCouponEntity> mCallback, MainActivity cxt) {
        String url = ApiUrls2.AccountApi.getTotalCouponTask();
        Map<String, String> params = new HashMap<>();
        // HashMap accepts null values, so all seven entries are put even when an id is null. The
        // zj ids go under the zjwlLoginId and zjwlSessionId keys.
        params.put("jnLoginId", jnId);
        params.put("jnSessionId", jnSessionId);
        params.put("lxLoginId", lxId);
        params.put("lxSessionId", lxSessionId);
        params.put("zjwlLoginId", zjId);
        params.put("zjwlSessionId", zjSessionId);
        params.put("token", token);
        HttpRequest request = new HttpRequest(mCallback, cxt);
        request.post(url, params);
    }

    @Override
    public void requestUnreadTags(MainActivity cxt, HttpCallback callback) {
        // Reads every stored JPush row and answers "0" if any row's tag is "0", otherwise "1". For
        // example, tags 1, 0, 1 give "0", and an empty table gives "1". The callback runs
        // synchronously on the caller's thread, before this method returns.
        List<Map<String, Object>> result = TableManager.queryAllJpush(cxt);

        String unread = "1";
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).get("tag").toString().equals("0")) {
                unread = "0";
            }
        }
        callback.onResponse(unread);
    }


}
