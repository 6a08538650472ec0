/*
 * Fetches the discover page's banner slides and caches them as JSON in SharedPreferences. load
 * signals onStart and posts the customer id to the community banner endpoint. In the anonymous
 * callback onFinish always comes before onResult: success passes the slide list, and a server
 * message or a network failure passes a LoadError. saveCache and getData2 send a list through Gson
 * to and from a preferences string keyed by TAG.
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
 * 发现页面的广告图片
 */
public class BannerDiscoverModel extends BaseModel2 {
    /**
     * Serves both as the log tag and as the preferences key holding the cached JSON, so changing
     * it leaves any earlier cache unread.
     */
    private static final String TAG = "BannerDiscoverModel";

    @Override
    public Object getData2() {
        return readCache();
    }

    @Override
    public void saveCache(Object t) {
        // t must be a List, or the cast throws ClassCastException.
        saveList((List<Slide.DataBeanX.DataBean>) t);
    }

    public BannerDiscoverModel(Context context) {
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
                    // data is never null when it comes from HttpResultCallback, which sends an
                    // unparsable response to netConnectError instead.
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
                    // Only the network path sets code 10000, which tells a connection failure
                    // apart from a server message, since that carries no code.
                    error.setCode(10000);
                    callback.onResult(false, null, error);
                }
            });
        }
    }

    public List<Slide.DataBeanX.DataBean> readCache() {
        String listJson = SPUtil.getString(context, TAG, "");

        List<Slide.DataBeanX.DataBean> dataList = null;
        // An empty string means nothing was saved, and null is returned rather than an empty list.
        if (!TextUtils.isEmpty(listJson)) {
            // The TypeToken keeps the element type that erasure drops, so Gson builds DataBean
            // objects instead of maps.
            Type type = new TypeToken<List<Slide.DataBeanX.DataBean>>() {}.getType();
            Log.d(TAG, "getDataFromCache: -->" + listJson);
            Gson gson = new Gson();
            dataList = gson.fromJson(listJson, type);
        }
        return dataList;
    }

    public void saveList(List<Slide.DataBeanX.DataBean> dataList) {
        Gson gson = new Gson();
        // A null list serializes to the text null, which readCache turns back into null.
        String listJson = gson.toJson(dataList);
        Log.d(TAG, "saveDataToCache: -->" + listJson);
        SPUtil.setString(context, TAG, listJson);
    }

    private void requestBanners(Context context, HttpResultCallback<Slide> httpCallback) {
        String url = ApiUrls2.CommunityApi.circleColumnBanNew();
        Map<String, String> map = new HashMap<String, String>();
        map.put("customerId", AndroidUtil.getCustomerId(context));
        // The context must be an Activity for this cast; the customer id is the only parameter
        // sent.
        new HttpRequest(httpCallback, (Activity) context).post(url, map);
    }
}
