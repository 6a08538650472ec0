/*
 * Keeps the discover page's topic list in a SharedPreferences cache as Gson JSON under the TAG
 * key. getData2 reads that cache back as a typed list, and saveCache writes a list supplied by the
 * caller.
 */
package com.ralvato.calftrader.model2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.bean.TopicList;
import com.ralvato.calftrader.utils.SPUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 发现页面话题
 */

public class DiscoverTopicModel extends BaseModel2 {
    /**
     * Also the preferences key for the cached JSON; changing it leaves earlier caches unread.
     */
    private static final String TAG = "DiscoverTopicModel";

    @Override
    public Object getData2() {
        return readCache();
    }

    @Override
    public void saveCache(Object t) {
        // The argument must be a List, or the cast throws ClassCastException.
        saveList((List<TopicList.DataBeanX.DataBean>) t);
    }

    public DiscoverTopicModel(Context context) {
        super(context);
    }

    @Override
    public void load(final LoadCallback callback) {

    }

    public List<TopicList.DataBeanX.DataBean> readCache() {
        String listJson = SPUtil.getString(context, TAG, "");

        List<TopicList.DataBeanX.DataBean> dataList = null;
        // Nothing saved gives null rather than an empty list.
        if (!TextUtils.isEmpty(listJson)) {
            // The TypeToken restores the element type lost to erasure, so Gson yields DataBean
            // items instead of maps.
            Type type = new TypeToken<List<TopicList.DataBeanX.DataBean>>() {}.getType();
            Log.d(TAG, "getDataFromCache: -->" + listJson);
            Gson gson = new Gson();
            dataList = gson.fromJson(listJson, type);
        }
        return dataList;
    }

    public void saveList(List<TopicList.DataBeanX.DataBean> dataList) {
        Gson gson = new Gson();
        // A null list is stored as the text null and reads back as null.
        String listJson = gson.toJson(dataList);
        Log.d(TAG, "saveDataToCache: -->" + listJson);
        SPUtil.setString(context, TAG, listJson);
    }

    /**
     * 话题列表
     */
    private void requestTopics(HttpResultCallback<TopicList> httpCallback, Context context) {
        String url = ApiUrls2.CommunityApi.listTopic();
        if (context instanceof BaseActivity)
            new HttpRequest(httpCallback, (BaseActivity) context).post(url, null);
    }

}
