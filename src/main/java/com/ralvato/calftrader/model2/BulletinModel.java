/*
 * Loads a BulletinBean by posting an encrypted request that carries the device phone number, and
 * keeps a JSON copy of a bean in shared preferences under the TAG key. load reports onStart, then
 * either onFinish followed by onResult, or a failure through the base class helpers. getData2 does
 * not hit the network and returns whatever readCache parses from that key. saveCache and readCache
 * are the two halves of one Gson round trip, so the bean type must stay serialisable by Gson.
 */
package com.ralvato.calftrader.model2;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.BulletinBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class BulletinModel extends BaseModel2<BulletinBean, Object, Object> {

    private static final String TAG = "XiaoNiuKuaiBaoModel";
    /**
     * Reused on every load; the mobile entry is overwritten each time, so repeated loads do not
     * accumulate keys.
     */
    Map<String, String> requestParams;

    //构造方法
    public BulletinModel(Context context) {
        super(context);
        requestParams = new HashMap<>();
    }

    @Override
    public BulletinBean getData2() {
        return readCache();
    }

    @Override
    public void load(final LoadCallback<BulletinBean> callback) {
        // Without a callback there is nowhere to report to, so no request is sent and onStart is
        // not called.
        if (callback == null) return;
        callback.onStart();
        requestParams.put("mobile", AndroidUtil.getPhone(App.appContext));
        new HttpRequest(new HttpResultCallback<BulletinBean>(BulletinBean.class) {
            @Override
            public void getData(BulletinBean data) {
                handleBean(data);
            }

            public void handleBean(BulletinBean bulletinBeans) {
                // onFinish always comes before onResult, and the bean is passed on as success even
                // when it is null.
                callback.onFinish();
                callback.onResult(true, bulletinBeans, null);
            }

            @Override
            public void showExtraOp(String msg) {
                failWithMessage(callback, null);

            }

            @Override
            public void netConnectError() {
                failNetwork(callback);
            }
        }).postEncrypted(ApiUrls2.MainApi.getNewGoodNewsList(), requestParams);
    }

    public BulletinBean readCache() {
        // Reads back the JSON that saveCache wrote under the same TAG key; the parsed result is
        // what getData2 returns.
        String json = SPUtil.getString(context, TAG, "");
        Log.d(TAG, "getDataFromCache: -->" + json);
        Gson gson = new Gson();
        BulletinBean bean = gson.fromJson(json, BulletinBean.class);
        return bean;
    }

    /**
     * 写入缓存
     */
    @Override
    public void saveCache(BulletinBean bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        Log.d(TAG, "saveDataToCache: -->" + json);
        SPUtil.setString(context, TAG, json);
    }
}
