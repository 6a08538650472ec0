/*
 * Fetches one list of activities over HTTP and reports it through a LoadCallback. load calls
 * onStart and posts to the URL chosen by the page type. The response callback then calls onFinish,
 * followed by onResult, which reports success only for non-null data. Server error messages and
 * connection failures go to the base model's failure helpers. getData2 and saveCache pass through
 * to empty hooks, so this loader returns no default data and stores nothing.
 */
package com.ralvato.calftrader.ui.home.hot;

import android.app.Activity;
import android.content.Context;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.HotActivityData;
import com.ralvato.calftrader.ui.home.hot.api.ActivityUrls;

public class HotActivityLoader extends BaseModel2 {

    public HotActivityData getDefaultData() {
        return null;
    }

    public void onDataLoaded(HotActivityData data) {
    }

    public HotActivityLoader(Context context, int type) {
        super(context, type);
    }

    @Override
    public void load(final LoadCallback callback) {
        callback.onStart();
        HttpResultCallback<HotActivityData> hotActivityCallback = new HttpResultCallback<HotActivityData>(HotActivityData.class) {
            @Override
            public void getData(HotActivityData data) {
                handleData(data);
            }

            public void handleData(HotActivityData data) {
                // onFinish comes before onResult, so the caller ends its loading state before it
                // handles the result.
                callback.onFinish();
                if (data != null) {
                    callback.onResult(true, data, null);
                } else {
                    callback.onResult(false, null, null);
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {
                failWithMessage(callback, errorMsg);
            }

            @Override
            public void netConnectError() {
                failNetwork(callback);
            }
        };
        // The base model's page value is passed as the type, and that type picks the URL.
        requestData(hotActivityCallback, page);
    }

    @Override
    public Object getData2() {
        return getDefaultData();
    }

    @Override
    public void saveCache(Object data) {
        onDataLoaded((HotActivityData) data);
    }

    // 1001: current activities, 1002: previous activities, 1003: reward activities
    private void requestData(HttpResultCallback<HotActivityData> httpResultCallback, int type) {
        // Any type other than 1002 or 1003, including 0, falls back to the current activities URL.
        String url = ActivityUrls.NOW_ACTIVITY_URL;
        if (type == 1002) {
            url = ActivityUrls.PREVIOUS_ACTIVITY_URL;
        } else if (type == 1003) {
            url = ActivityUrls.REWARD_ACTIVITY_URL;
        }
        // The context is cast to Activity, so a loader built with a non-Activity context throws
        // ClassCastException here; the post sends no parameters.
        new HttpRequest(httpResultCallback, (Activity) context).post(url, null);
    }
}
