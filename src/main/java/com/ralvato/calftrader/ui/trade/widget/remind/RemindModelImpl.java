/*
 * Sends the reminder requests as POSTs through HttpRequest, each with a fresh parameter map.
 * Adding posts the token, the product name and the reminder price under the key "kpoint" to the
 * save URL. Removing posts just the token and product name to the cancel URL. Results go to the
 * callback the presenter passes in.
 */
package com.ralvato.calftrader.ui.trade.widget.remind;

import android.app.Activity;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;

import java.util.HashMap;
import java.util.Map;

public class RemindModelImpl implements RemindContract.RemindModel {
    @Override
    public void addRemind(HttpResultCallback<BaseEntity> resultCallback, Activity activity, String token, String productName, String remindPrice) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", productName);
        params.put("kpoint", remindPrice);
        new HttpRequest(resultCallback, activity).post(ApiUrls.TraderUrls.saveOfferReminderUrl, params);
    }

    @Override
    public void removeRemind(HttpResultCallback<BaseEntity> resultCallback, Activity activity, String token, String productName) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("productName", productName);
        new HttpRequest(resultCallback, activity).post(ApiUrls.TraderUrls.cancelOfferReminderUrl, params);
    }
}
