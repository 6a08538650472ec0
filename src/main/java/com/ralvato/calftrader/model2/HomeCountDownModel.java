/*
 * Fetches the activity countdown entries for the home screen and caches them as Gson JSON in
 * SharedPreferences. load calls onStart and posts an empty request to the countdown endpoint. Its
 * callback always calls onFinish first and then reports exactly once: success with the activity
 * list, or a LoadError for missing data, a server message or a network failure. getData2 and
 * saveCache read and write the cached list under the TAG key.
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
import com.ralvato.calftrader.ui.home.bean.CountDownBean;
import com.ralvato.calftrader.utils.SPUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class HomeCountDownModel extends BaseModel2 {

    /**
     * Also the preferences key for the cached list, so it must stay stable for an earlier cache to
     * be found.
     */
    private static final String TAG = "HomeCountDownModel";

    @Override
    public Object getData2() {
        return readCache();
    }

    @Override
    public void saveCache(Object t) {
        // t must be a List, or the cast throws ClassCastException.
        saveList((List<CountDownBean.DataBean.ActivityBean>) t);
    }

    public HomeCountDownModel(Context context) {
        super(context);
    }

    @Override
    public void load(final LoadCallback callback) {
        // A null callback makes load a no-op, and no request is posted.
        if (callback != null) {
            callback.onStart();
            requestCountDown(new HttpResultCallback<CountDownBean>(CountDownBean.class) {
                @Override
                public void getData(CountDownBean data) {
                    handleCountDown(data);
                }

                public void handleCountDown(CountDownBean countDownBean) {
                    callback.onFinish();
                    // A null bean, a missing data field or a missing activity list is
                    // reported as a failure with the empty-data message rather than success, and
                    // carries no code.
                    if (countDownBean != null && countDownBean.getData() != null
                            && countDownBean.getData().getActivity() != null) {
                        // An empty activity list is still a success and is passed on as it is.
                        List<CountDownBean.DataBean.ActivityBean> activity = countDownBean.getData().getActivity();
                        callback.onResult(true, activity, null);
                    } else {
                        LoadError error = new LoadError();
                        error.setMessage(context.getString(R.string.net_get_data_null));
                        callback.onResult(false, null, error);
                    }
                }

                @Override
                public void showExtraOp(String message) {
                    // A server message fails with that text and no code, unlike the network path
                    // below.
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
                    // Only a connection failure carries code 10000, which lets a listener tell it
                    // apart from the two failures above.
                    error.setCode(10000);
                    callback.onResult(false, null, error);
                }
            }, context);
        }
    }

    public List<CountDownBean.DataBean.ActivityBean> readCache() {
        String listJson = SPUtil.getString(context, TAG, "");

        List<CountDownBean.DataBean.ActivityBean> dataList = null;
        // An empty stored string means no cache and yields null.
        if (!TextUtils.isEmpty(listJson)) {
            // Erasure drops the list's element type, so the TypeToken supplies ActivityBean for
            // Gson to build.
            Type type = new TypeToken<List<CountDownBean.DataBean.ActivityBean>>() {}.getType();
            Log.d(TAG, "getDataFromCache: -->" + listJson);
            Gson gson = new Gson();
            dataList = gson.fromJson(listJson, type);
        }
        return dataList;
    }

    public void saveList(List<CountDownBean.DataBean.ActivityBean> dataList) {
        Gson gson = new Gson();
        // A null list becomes the text null, which readCache returns as null.
        String listJson = gson.toJson(dataList);
        Log.d(TAG, "saveDataToCache: -->" + listJson);
        SPUtil.setString(context, TAG, listJson);
    }

    /**
     * 获取活动的倒计时
     */
    private void requestCountDown(HttpResultCallback<CountDownBean> client, Context act) {
        String url = ApiUrls2.MainApi.getCountDownInfo();
        HashMap<String, String> map = new HashMap<>();
        // The context given to the model must be an Activity for this cast.
        HttpRequest httpRequest = new HttpRequest(client, (Activity) act);
        httpRequest.post(url, map);
    }

}
