/*
 * Caches one topic-management header bean per URL in shared preferences, under the key TAG plus
 * the URL. handleResult writes the bean as JSON and parse reads it back through readHead, so both
 * calls must use the same url string. load, getData2 and saveCache do nothing here, and header
 * data moves only through handleResult and parse.
 */
package com.ralvato.calftrader.model2;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;
import com.ralvato.calftrader.utils.SPUtil;

/**
 * 话题见通用model_head
 */
public class TopicHeadModel extends BaseModel2<Object, TopicListBean.DataBeanX.DataBean.TopicManagementBean, Object> {
    private static final String TAG = "TopicHeadModel";

    @Override
    public void load(LoadCallback<Object> callback) {

    }

    @Override
    public Object getData2() {
        return null;
    }

    @Override
    public void saveCache(Object data) {

    }

    @Override
    public TopicListBean.DataBeanX.DataBean.TopicManagementBean parse(String url) {
        return readHead(url);
    }

    public TopicHeadModel(Context context) {
        super(context);
    }

    /**
     * 写入缓存
     */
    @Override
    public void handleResult(TopicListBean.DataBeanX.DataBean.TopicManagementBean bean, String url) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        // Appending the URL to TAG gives each URL its own entry, so a later write for the same URL
        // replaces the earlier one.
        SPUtil.setString(context, TAG + url, json);
    }

    /**
     * 读取缓存
     */
    public TopicListBean.DataBeanX.DataBean.TopicManagementBean readHead(String url) {
        String json = SPUtil.getString(context, TAG + url, "");
        Gson gson = new Gson();
        TopicListBean.DataBeanX.DataBean.TopicManagementBean bean = gson.fromJson(json, TopicListBean.DataBeanX.DataBean.TopicManagementBean.class);
        return bean;
    }
}
