/*
 * Loads the home information list and keeps a Gson copy of it in SPUtil storage. Unlike the icon
 * models, it passes a plain HttpCallback, so onResponse gets the raw response string and parses it
 * into HomeMessageItem itself before calling onResult. The key string is the same one
 * NewsFlashModel uses, so both read and write one stored entry.
 */
package com.ralvato.calftrader.model2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.home.bean.HomeMessageItem;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.mvp.LoadError;

import java.util.HashMap;
import java.util.Map;

/**
 * desc 首页资讯列表
 *
 */

public class HomeMessageModel extends BaseModel2<HomeMessageItem, Object, Object> {

    private static final String CACHE_KEY = "HomeNewMsgListModel";

    @Override
    public HomeMessageItem getData2() {
        return loadCache();
    }

    public void saveData(HomeMessageItem homeMessageItem) {
        saveCache(homeMessageItem);
    }

    public HomeMessageModel(Context context) {
        super(context);
    }

    @Override
    public void load(final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
            fetchMessages(context, new HttpCallback() {
                @Override
                public void onResponse(String s) {
                    // onFinish is sent before parsing, so it comes ahead of onResult on every path
                    // through this method.
                    callback.onFinish();
                    System.out.println(s);
                    Gson gson = new Gson();
                    try {
                        HomeMessageItem fromJson = gson.fromJson(s, HomeMessageItem.class);
                        // A null parse result is reported as a failure with the net_get_data_null
                        // text.
                        if (fromJson != null) {
                            callback.onResult(true, fromJson, null);
                        } else {
                            LoadError error = new LoadError();
                            error.setMessage(context.getString(R.string.net_get_data_null));
                            callback.onResult(false, null, error);
                        }

                    } catch (JsonSyntaxException e) {
                        new LoadError().setMessage(context.getString(R.string.net_get_data_null));
                        callback.onResult(false, null, null);
                    }
                }

                @Override
                public void onErrorResponse() {
                    callback.onFinish();
                    LoadError error = new LoadError();
                    error.setMessage(context.getString(R.string.net_err));
                    callback.onResult(false, null, error);
                }
            });
        }
    }

    /**
     * Parses what saveCache stored. A stored value that is not valid JSON throws here, as there is
     * no catch.
     */
    public HomeMessageItem loadCache() {
        String result = SPUtil.getString(context, CACHE_KEY, "");
        Gson gson = new Gson();
        return gson.fromJson(result, HomeMessageItem.class);
    }

    public void saveCache(HomeMessageItem homeMessageItem) {
        Gson gson = new Gson();
        String jsonData = gson.toJson(homeMessageItem);
        Log.d(CACHE_KEY, "saveDataToCache: -->" + jsonData);
        SPUtil.setString(context, CACHE_KEY, jsonData);
    }

    /**
     * The token is read from the context argument, which must also be an Activity for the cast.
     */
    private void fetchMessages(Context context, HttpCallback callback) {
        String url = ApiUrls2.CommunityApi.listInformation();
        Map<String, String> params = new HashMap<>();
        params.put("token", AndroidUtil.getToken(context));
        new HttpRequest(callback, (Activity) context).post(url, params);

    }
}
