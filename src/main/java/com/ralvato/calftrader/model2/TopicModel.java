/*
 * Loads the first page of the topic list for the topic given as param, through the community
 * TopicModel request helper. It caches the list as JSON in shared preferences under TAG plus
 * param. load sends onStart, then onFinish and, only for a non-null list, onResult; errors go to
 * the base class failure helpers with the server message. getData2 returns the copy written by
 * saveCache.
 */
package com.ralvato.calftrader.model2;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;
import com.ralvato.calftrader.utils.SPUtil;

/**
 * 话题见通用model_head
 */
public class TopicModel extends BaseModel2<TopicListBean, Object, String> {
    private static final String TAG = "TopiccicleModel";
    /**
     * Fully qualified because it shares the simple name TopicModel with this class.
     */
    com.ralvato.calftrader.ui.community.api.TopicModel topicRequest = new com.ralvato.calftrader.ui.community.api.TopicModel();

    @Override
    public TopicListBean getData2() {
        return readCache();
    }

    public TopicModel(Context context, String param) {
        super(context, param);
    }

    @Override
    public void load(final LoadCallback<TopicListBean> callback) {
        if (callback == null) return;
        callback.onStart();
        // context is cast to BaseActivity, so this model must be built with such an activity; the
        // page number is fixed at 1.
        topicRequest.requestTopicPage((BaseActivity) context, param, 1, new HttpResultCallback<TopicListBean>(TopicListBean.class) {
            @Override
            public void getData(TopicListBean data) {
                handleBean(data);
            }

            public void handleBean(TopicListBean topicListBean) {
                callback.onFinish();
                // A null list ends the load with onFinish only, and no onResult is sent.
                if (topicListBean != null) {
                    callback.onResult(true, topicListBean, null);
                }
            }

            @Override
            public void showExtraOp(String msg) {
                failWithMessage(callback, msg);

            }

            @Override
            public void netConnectError() {
                failNetwork(callback);
            }
        });
    }

    /**
     * 读取缓存
     */
    public TopicListBean readCache() {
        // Keying by param keeps each topic's cache separate, so two topics never overwrite each
        // other.
        String json = SPUtil.getString(context, TAG + param, "");
        Gson gson = new Gson();
        TopicListBean bean = gson.fromJson(json, TopicListBean.class);
        return bean;
    }

    /**
     * 写入缓存
     */
    @Override
    public void saveCache(TopicListBean bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        SPUtil.setString(context, TAG + param, json);
    }
}
