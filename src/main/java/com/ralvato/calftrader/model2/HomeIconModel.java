/*
 * Fetches the home screen icon list for the user's phone number and stores a Gson copy of it in
 * SPUtil storage. The path runs from load to fetchIcons to HttpRequest, and the anonymous
 * HttpResultCallback reports back as onFinish and then onResult. getData2 reads the stored copy,
 * and only saveData writes it; load never does.
 */
package com.ralvato.calftrader.model2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.HomeIcon;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.mvp.LoadError;

import java.util.HashMap;
import java.util.Map;

/**
 * desc 首页icon列表
 *
 */

public class HomeIconModel extends BaseModel2<HomeIcon, Object, Object> {

    /**
     * This key differs from the discover model's key, so saving one icon list never replaces the
     * other.
     */
    private static final String CACHE_KEY = "homeIconModel";

    @Override
    public HomeIcon getData2() {
        return loadCache();
    }

    public void saveData(HomeIcon homeIcon) {
        saveCache(homeIcon);
    }

    public HomeIconModel(Context context) {
        super(context);
    }

    @Override
    public void load(final LoadCallback callback) {
        // Without a callback no request is sent.
        if (callback != null) {
            callback.onStart();
            fetchIcons(new HttpResultCallback<HomeIcon>(HomeIcon.class) {

                @Override
                public void getData(HomeIcon entity) {
                    onIconLoaded(entity);
                }

                public void onIconLoaded(HomeIcon icon) {
                    callback.onFinish();
                    // When the entity is null, only onFinish reaches the caller.
                    if (icon != null) {
                        callback.onResult(true, icon, null);
                    }
                }

                @Override
                public void showExtraOp(String errMsg) {
                    callback.onFinish();
                    LoadError error = new LoadError();
                    error.setMessage(errMsg);
                    callback.onResult(false, null, error);
                }

                @Override
                public void netConnectError() {
                    callback.onFinish();
                    LoadError error = new LoadError();
                    error.setMessage(context.getString(R.string.net_err));
                    // Connection failures are tagged with code 10000 and the net_err string.
                    // Server messages arrive through showExtraOp without a code set here.
                    error.setCode(10000);
                    callback.onResult(false, null, error);
                }
            }, context);

        }
    }

    /**
     * Turns the stored string back into a HomeIcon. Gson parse errors are not caught here and
     * reach the caller.
     */
    public HomeIcon loadCache() {
        String result = SPUtil.getString(context, CACHE_KEY, "");
        Gson gson = new Gson();
        return gson.fromJson(result, HomeIcon.class);
    }

    public void saveCache(HomeIcon icon) {
        Gson gson = new Gson();
        String jsonData = gson.toJson(icon);
        Log.d(CACHE_KEY, "saveDataToCache: -->" + jsonData);
        SPUtil.setString(context, CACHE_KEY, jsonData);
    }

    /**
     * The context argument must be an Activity because of the cast, while the phone number is read
     * through this.context.
     */
    public void fetchIcons(HttpResultCallback callback, Context context) {
        String url = ApiUrls2.MainApi.homeIconList();
        Map<String, String> params = new HashMap<>();
        params.put("phone", AndroidUtil.getPhone(this.context));
        new HttpRequest(callback, (Activity) context).post(url, params);

    }
}
