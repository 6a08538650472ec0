/*
 * Turns a raw HTTP response string into an entity and routes it to one of three abstract hooks.
 * onResponse parses with Gson into entityClass and then branches on the string code: a null entity
 * goes to netConnectError, 200 goes to getData, 1009 logs the user out, and any other code goes to
 * showExtraOp. A transport failure reaches netConnectError through onErrorResponse.
 */
package com.ralvato.calftrader.net;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.bus.UserBusUtil;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.LogUtils;

/**
 * 封装 entity 解析
 */

public abstract class HttpResultCallback<T extends BaseEntity> implements HttpCallback {
    private static final String TAG = "HttpResult";
    /**
     * This class is not tied to T, so subclasses must pass the class matching T, or the cast in
     * onResponse fails later when getData uses the entity.
     */
    private Class<? extends BaseEntity> entityClass;

    public HttpResultCallback(Class<? extends BaseEntity> entityClass) {
        this.entityClass = entityClass;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d(response);
        T entity = null;

        Gson gson = new Gson();
        try {
            //noinspection unchecked
            entity = (T) gson.fromJson(response, entityClass);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "JsonSyntaxException: ---->" + response);
        }

        // Malformed JSON lands here as well, because the catch leaves entity null, so it is
        // reported the same way as a network error.
        if (entity == null) { // data error.
            netConnectError();
        } else if ("200".equals(entity.code)) {  // data ok
            getData(entity);
        } else if ("1009".equals(entity.code)) {
            UserBusUtil.goToRegisterActivity(App.getAppContext());
            //清空用户信息
            AndroidUtil.clearUserInfo(App.getAppContext());
            //清除Jpush的信息
            JPushInterface.setAlias(App.getAppContext(), "", null);
        } else { // data error
            // A missing code also reaches this branch, and the message can be null.
            showExtraOp(entity.message);
        }
    }

    @Override
    public void onErrorResponse() {
        netConnectError();
    }


    // 服务端返回的错误信息
    public abstract void showExtraOp(String message);

    // 解析获取数据
    public abstract void getData(T data);

    // 网络异常
    public abstract void netConnectError();

}
