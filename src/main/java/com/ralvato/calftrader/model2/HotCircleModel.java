/*
 * Loads a list of circle posts in one of two modes, latest or followed, chosen at construction,
 * and caches the list as JSON in SPUtil storage separately for each mode. load reuses one
 * HttpResultCallback for as long as the same LoadCallback is passed in. It sends that callback
 * either to fetchCircles or to JpushMessageModel.requestCircleData. Either way, the callback
 * unwraps CircleHomeItem down to its inner list before calling onResult.
 */
package com.ralvato.calftrader.model2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.api.JpushMessageModel;
import com.ralvato.calftrader.ui.community.bean.CircleHomeItem;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.mvp.LoadError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc  圈子热点&关注
 *
 */

public class HotCircleModel extends BaseModel2<List<CircleHomeItem.DataBeanX.DataBean>, Object, Object> {

    /**
     * These are the two mode values. They also end the cache key, giving HotCircleModel10010 and
     * HotCircleModel10086.
     */
    public static final int TYPE_FOLLOWED = 10010;
    public static final int TYPE_LATEST = 10086;
    /**
     * The field starts as TYPE_LATEST, but the constructor always replaces it with its argument.
     */
    private int circleType = TYPE_LATEST;
    private static final String CACHE_KEY = "HotCircleModel";
    /**
     * Made again whenever load is given a different LoadCallback, so results go to the latest
     * caller.
     */
    private HttpResultCallback<CircleHomeItem> circleCallback;
    /**
     * Holds the LoadCallback that circleCallback was built for, compared by reference in load.
     */
    private LoadCallback circleLoadCallback;

    /**
     * Source-retained annotation placed on the constructor's mode argument. It declares no members
     * and leaves nothing in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheScope {
    }

    @Override
    public List<CircleHomeItem.DataBeanX.DataBean> getData2() {
        return loadCache();
    }

    public void saveData(List<CircleHomeItem.DataBeanX.DataBean> dataBeen) {
        saveCache(dataBeen);
    }

    public HotCircleModel(Context context, @CacheScope int circleType) {
        super(context);
        this.circleType = circleType;
    }

    @Override
    public void load(final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
            // The check compares by reference. The anonymous class below captures this call's
            // callback, so keeping an old instance for a new LoadCallback would report to the old
            // one.
            if (circleCallback == null || circleLoadCallback != callback) {
                circleLoadCallback = callback;
                circleCallback = new HttpResultCallback<CircleHomeItem>(CircleHomeItem.class) {
                    @Override
                    public void getData(CircleHomeItem entity) {
                        onItemLoaded(entity);
                    }

                    public void onItemLoaded(CircleHomeItem circleHomeItem) {
                        // A response missing its data is reported as a failed result.
                        callback.onFinish();
                        if (circleHomeItem != null && circleHomeItem.getData() != null
                                && circleHomeItem.getData().getData() != null) {
                            List<CircleHomeItem.DataBeanX.DataBean> dataBeen = circleHomeItem.getData().getData();
                            callback.onResult(true, dataBeen, null);
                        } else {
                            callback.onResult(false, null, new LoadError());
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
                        error.setCode(10000);
                        callback.onResult(false, null, error);
                    }
                };
            }
            // A circleType other than the two constants sends no request, so the LoadCallback gets
            // onStart but never onFinish or onResult.
            if (circleType == TYPE_LATEST) {
                // Both modes ask for page 1 with the stored token.
                fetchCircles(1, AndroidUtil.getToken(context), circleCallback, context);
            } else if (circleType == TYPE_FOLLOWED) {
                new JpushMessageModel().requestCircleData((Activity) context, "1", AndroidUtil.getToken(context), circleCallback);
            }
        }
    }


    public List<CircleHomeItem.DataBeanX.DataBean> loadCache() {
        // Each mode has its own entry, and an empty stored value returns null before Gson is
        // reached.
        String result = SPUtil.getString(context, CACHE_KEY + circleType, "");
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        // A TypeToken is needed because a plain class literal cannot carry the list's element
        // type, and without it Gson would not build DataBean objects.
        Type type = new TypeToken<List<CircleHomeItem.DataBeanX.DataBean>>() {}.getType();
        Log.d(CACHE_KEY + circleType, "getDataFromCache: -->" + result);
        Gson gson = new Gson();
        return gson.fromJson(result, type);
    }

    public void saveCache(List<CircleHomeItem.DataBeanX.DataBean> dataBeen) {
        Gson gson = new Gson();
        String jsonData = gson.toJson(dataBeen);
        Log.d(CACHE_KEY + circleType, "saveDataToCache: -->" + jsonData);
        SPUtil.setString(context, CACHE_KEY + circleType, jsonData);
    }

    /**
     * Posts the page number as a string along with the token. When context is not an Activity,
     * nothing is sent and the callback is never called.
     */
    private void fetchCircles(int page, String token, HttpResultCallback callback, Context context) {
        String url = ApiUrls2.CommunityApi.findDetail();
        Log.d("mainurl", url);
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(page));
        params.put("token", token);
        if (context instanceof Activity) {
            new HttpRequest(callback, (Activity) context).post(url, params);
        }
    }
}
