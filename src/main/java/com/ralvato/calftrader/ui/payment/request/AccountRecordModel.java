/*
 * Builds form maps for three record queries and posts them through HttpRequest with the given
 * callback and activity. getAccountRecords pages by pageNo through postWithFragment, while the two
 * Jn queries page by skip through postWithAid and add the stored token under xnToken.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.bean.JnAccountRecordEntity;
import com.ralvato.calftrader.ui.payment.contract.RecordContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountRecordModel implements RecordContract.AccountRecordModelApi {
    public AccountRecordModel() {
    }

    @Override
    public void getAccountRecords(String token, String type, int pageNo, String pageSize, String st, String et, HttpResultCallback<AccountRecordEntity> callback, BaseActivity activity) {
        // Every value is sent as a string, so pageNo is converted; null st or et values still go
        // into the map, as HashMap accepts null.
        String url = ApiUrls2.PayApi.hgHistoryList();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", pageSize);
        map.put("st", st);
        map.put("et", et);
        new HttpRequest(callback, activity).postWithFragment(url, map);
    }

    @Override
    public void getJnAccountRecords(String loginId, String sessionId, int skip, String pageSize, HttpResultCallback<JnAccountRecordEntity> callback, BaseActivity activity) {
        String url = ApiUrls2.PayApi.lxGetUserFlowMsg();
        Map<String, String> map = new HashMap<>();
        map.put("loginId", loginId);
        map.put("sessionId", sessionId);
        // The paging key here is skip, and pagesize is lowercase, unlike pageSize in
        // getAccountRecords.
        map.put("skip", String.valueOf(skip));
        map.put("pagesize", pageSize);
        // xnToken is read from the activity, so a token is sent even though the caller only passes
        // loginId and sessionId.
        map.put("xnToken", AndroidUtil.getToken(activity));
        new HttpRequest(callback, activity).postWithAid(url, map);
    }

    @Override
    public void getJnTransferRecords(String loginId, String sessionId, int skip, String pageSize, HttpResultCallback<JnAccountRecordEntity> callback, BaseActivity activity) {
        // Same body as getJnAccountRecords, sent to a fixed URL constant instead.
        String url = ApiUrls.AccountUrls.zjwlUserFlowMsgUrl;
        Map<String, String> map = new HashMap<>();
        map.put("loginId", loginId);
        map.put("sessionId", sessionId);
        map.put("skip", String.valueOf(skip));
        map.put("pagesize", pageSize);
        map.put("xnToken", AndroidUtil.getToken(activity));
        // Also goes out through postWithAid, with a fresh HttpRequest per call.
        new HttpRequest(callback, activity).postWithAid(url, map);
    }
}
