/*
 * Fetches the banner slides for the information column and keeps a Gson JSON copy in
 * SharedPreferences. load calls onStart and posts the customer id to the information banner
 * endpoint. The anonymous callback always calls onFinish before onResult and passes the slide list
 * on success, or a LoadError for a server message or a network failure. getData2 reads the cached
 * list back and saveCache writes it, both keyed by TAG.
 */
package com.ralvato.calftrader.model2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.mvp.LoadError;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.Slide;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取资讯的广告图片
 */
public class BannerModel extends BaseModel2 {
    /**
     * Used both for logging and as the preferences key for the cached JSON, so it must stay stable
     * for earlier caches to be found.
     */
    private static final String TAG = "BannerModle";

    @Override
    public Object getData2() {
        return readCache();
    }

    @Override
    public void saveCache(Object t) {
        // The argument must be a List, or the cast throws ClassCastException.
        saveList((List<Slide.DataBeanX.DataBean>) t);
    }

    public BannerModel(Context context) {
        super(context);
    }

    @Override
    public void load(final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
            requestBanners(context, new HttpResultCallback<Slide>(Slide.class) {
                @Override
                public void getData(Slide data) {
                    handleSlide(data);
                }

                public void handleSlide(Slide data) {
                    callback.onFinish();
                    // HttpResultCallback calls getData only with a parsed, non-null entity, so
                    // this check never fails on that path.
                    if (data != null) {
                        List<Slide.DataBeanX.DataBean> slideList = data.getData().getData();
                        callback.onResult(true, slideList, null);
                    }
                }

                @Override
                public void showExtraOp(String message) {
                    callback.onFinish();
                    LoadError error = new LoadError();
                    error.setMessage(message);
                    callback.onResult(false, null, error);
                }

                @Override
                public void netConnectError() {
                    callback.onFinish();
                    LoadError error = new LoadError();
                    error.setMessage(context.getString(R.string.net_err));
                    // Code 10000 marks a connection failure; the server-message path above sets no
                    // code.
                    error.setCode(10000);
                    callback.onResult(false, null, error);
                }
            });
        }
    }

    public List<Slide.DataBeanX.DataBean> readCache() {
        String listJson = SPUtil.getString(context, TAG, "");

        List<Slide.DataBeanX.DataBean> dataList = null;
        // With nothing saved the method returns null, not an empty list.
        if (!TextUtils.isEmpty(listJson)) {
            // Erasure removes the list's element type at runtime, so the TypeToken supplies it for
            // Gson to build DataBean items.
            Type type = new TypeToken<List<Slide.DataBeanX.DataBean>>() {}.getType();
            Log.d(TAG, "getDataFromCache: -->" + listJson);
            Gson gson = new Gson();
            dataList = gson.fromJson(listJson, type);
        }
        return dataList;
    }

    public void saveList(List<Slide.DataBeanX.DataBean> dataList) {
        Gson gson = new Gson();
        // Serializing a null list stores the text null, which reads back as null.
        String listJson = gson.toJson(dataList);
        Log.d(TAG, "saveDataToCache: -->" + listJson);
        SPUtil.setString(context, TAG, listJson);
    }

    private void requestBanners(Context context, HttpResultCallback<Slide> httpCallback) {
        String url = ApiUrls2.MainApi.informationColumnBanNew();
        Map<String, String> map = new HashMap<String, String>();
        map.put("customerId", AndroidUtil.getCustomerId(context));
        // The model must have been built with an Activity context for this cast.
        new HttpRequest(httpCallback, (Activity) context).post(url, map);
    }
}
