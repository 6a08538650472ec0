/*
 * Builds the parameter maps for the two funds-record queries and posts each with
 * HttpRequest.postWithAid, which hands the parsed result to the caller's callback. Both methods
 * target the same endpoint, PayApi.lxGetUserFlowMsg, but send different key sets. One pages by
 * pageNo and filters by a start and end time; the other pages by skip with login and session
 * fields. Each also adds an xnToken, read through AndroidUtil.getToken with the fragment's
 * context, so it is never taken from the arguments.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.bean.JnAccountRecordEntity;
import com.ralvato.calftrader.ui.payment.contract.JnAccountRecordContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 资金记录
 */
public class AccountRecordRequest implements JnAccountRecordContract.Model {
    @Override
    public void queryRecords(String token, String type, int pageNo, String pageSize, String startTime, String endTime, HttpResultCallback<AccountRecordEntity> callback, BaseFragment baseFragment) {
        String url = PayApi.lxGetUserFlowMsg();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        // pageNo is sent as decimal text, so 3 becomes "3". The other values are put as given, so
        // a null argument is stored in the HashMap as a null value.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", pageSize);
        params.put("st", startTime);
        params.put("et", endTime);
        params.put("xnToken", AndroidUtil.getToken(baseFragment.getContext()));
        new HttpRequest(callback, baseFragment).postWithAid(url, params);
    }

    @Override
    public void queryJnRecords(String xnToken, String token, int page, String type, HttpResultCallback<JnAccountRecordEntity> callback, BaseFragment baseFragment) {
        String url = PayApi.lxGetUserFlowMsg();
        Map<String, String> params = new HashMap<>();
        params.put("loginId", xnToken);
        params.put("sessionId", token);
        // The page argument goes out as decimal text under the skip key, so 0 becomes "0".
        params.put("skip", String.valueOf(page));
        params.put("pagesize", type);
        params.put("xnToken", AndroidUtil.getToken(baseFragment.getContext()));
        new HttpRequest(callback, baseFragment).postWithAid(url, params);
    }
}
