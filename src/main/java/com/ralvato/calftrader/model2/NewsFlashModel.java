/*
 * Loads one page of news flash items and keeps a Gson copy in SPUtil storage. The page is the
 * String given to the constructor, which fetchNews sends as currentPage. onResponse parses the raw
 * response string into NewsFlashData itself and reports it to the LoadCallback. The cache key
 * string is the same one HomeMessageModel uses, so the two models share one stored entry, and
 * getData2 parses it as NewsFlashData.
 */
package com.ralvato.calftrader.model2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.home.bean.NewsFlashData;
import com.ralvato.calftrader.ui.home.economiccalendar.EconomicCalendarUrls;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.mvp.LoadError;

import java.util.HashMap;
import java.util.Map;

public class NewsFlashModel extends BaseModel2<NewsFlashData, Object, String> {
    private static final String CACHE_KEY = "HomeNewMsgListModel";

    @Override
    public NewsFlashData getData2() {
        return loadCache();
    }

    public void saveData(NewsFlashData newsFlashData) {
        saveCache(newsFlashData);
    }

    /**
     * The param is handed to the base model, and fetchNews reads it back as the page to request,
     * for example 1 for the first page.
     */
    public NewsFlashModel(Context context, String param) {
        super(context, param);
    }

    @Override
    public void load(final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
            fetchNews(context, new HttpCallback() {
                @Override
                public void onResponse(String s) {
                    // onFinish comes before parsing, so every path reports finish ahead of its
                    // result.
                    callback.onFinish();
                    System.out.println(s);
                    Gson gson = new Gson();
                    try {
                        NewsFlashData fromJson = gson.fromJson(s, NewsFlashData.class);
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
                    // Request failures carry the net_err text and no code set here.
                    callback.onFinish();
                    LoadError error = new LoadError();
                    error.setMessage(context.getString(R.string.net_err));
                    callback.onResult(false, null, error);
                }
            });
        }
    }

    public NewsFlashData loadCache() {
        String result = SPUtil.getString(context, CACHE_KEY, "");
        Gson gson = new Gson();
        return gson.fromJson(result, NewsFlashData.class);
    }

    public void saveCache(NewsFlashData newsFlashData) {
        Gson gson = new Gson();
        String jsonData = gson.toJson(newsFlashData);
        Log.d(CACHE_KEY, "saveDataToCache: -->" + jsonData);
        SPUtil.setString(context, CACHE_KEY, jsonData);
    }

    private void fetchNews(Context context, HttpCallback callback) {
        String url = EconomicCalendarUrls.NEWS_LIST_URL;
        Map params = new HashMap<>();
        params.put("currentPage", param);
        // The context argument must be an Activity for the cast, and the URL comes from the
        // economic calendar URL constants.
        new HttpRequest(callback, (Activity) context).post(url,params);

    }
}
