/*
 * Posts a pair of user ids to bind them, and the caller's HttpCallback receives the response.
 */
package com.ralvato.calftrader.ui.home.model;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.payment.contract.UserBindContract;

import java.util.HashMap;
import java.util.Map;

public class UserBindModel implements UserBindContract.Model {
    @Override
    public void requestBindUser(BaseActivity activity, String xnUid, String jyUid, HttpCallback httpCallback) {
        // The endpoint is named hfiveUpload but is sent the xn_uid and jy_uid pair.
        String url = ApiUrls2.PayApi.hfiveUpload();
        Map<String,String> params = new HashMap<>();
        // Both ids are sent as given, under the keys xn_uid and jy_uid.
        params.put("xn_uid",xnUid);
        params.put("jy_uid",jyUid);

        new HttpRequest(httpCallback,activity).post(url,params);
    }
}
