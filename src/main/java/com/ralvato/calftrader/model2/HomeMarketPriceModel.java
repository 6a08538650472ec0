/*
 * Fetches the price list for all bourses, reports it to a LoadCallback and keeps a Gson copy in
 * SPUtil storage under a fixed key. load starts the request through fetchPriceList with the
 * context cast to MainActivity. The anonymous HttpResultCallback turns success, server-message
 * failures and connection failures into onFinish followed by onResult. Connection failures also
 * show a throttled toast, using lastToastTime, which lasts as long as the model does.
 * fetchPriceListByType instead builds a request for a customised market list from a saved sort
 * setting.
 */
package com.ralvato.calftrader.model2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.utils.LogUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.mvp.LoadError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMarketPriceModel extends BaseModel2<JNNewPriceListBean, Object, Object> {
    private static final String CACHE_KEY = "HomeMarketPriceModel";
    /**
     * Holds the time in milliseconds of the first connection failure or of the last toast shown.
     * The value -1 means no failure has been seen yet.
     */
    private long lastToastTime = -1;

    @Override
    public JNNewPriceListBean getData2() {
        return loadCache();
    }

    public void saveData(JNNewPriceListBean jnNewPriceListBean) {
        saveCache(jnNewPriceListBean);
    }

    public HomeMarketPriceModel(Context context) {
        super(context);
    }

    @Override
    public void load(final LoadCallback callback) {
        if (callback != null){
            callback.onStart();
            // The context must be a MainActivity, since it is cast before the request is made.
            fetchPriceList(new HttpResultCallback<JNNewPriceListBean>(JNNewPriceListBean.class) {
                @Override
                public void getData(JNNewPriceListBean entity) {
                    onDataLoaded(entity);
                }

                public void onDataLoaded(JNNewPriceListBean jnNewPriceListBean) {
                    // Success is reported only when every level down to the data list is non-null;
                    // otherwise a failed result is reported for this response.
                    callback.onFinish();
                    if (jnNewPriceListBean != null && jnNewPriceListBean.getData() != null
                            && jnNewPriceListBean.getData().getData() != null && jnNewPriceListBean.getData().getData().getDataList() != null) {
                        callback.onResult(true, jnNewPriceListBean, null);
                    } else {
                        // This failure carries an empty LoadError with no message or code set
                        // here.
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
                    // Only connection failures get code 10000. The other two failure paths leave
                    // the code as LoadError sets it.
                    error.setCode(10000);
                    callback.onResult(false, null, error);

                    // show the network error toast at most once every 10 seconds
                    if (lastToastTime < 0) {
                        lastToastTime = System.currentTimeMillis();
                    }

                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastToastTime > 10 * 1000) {
                        lastToastTime = currentTime;
                        ToastUtils.showShort(context.getString(R.string.net_err));
                    }
                }
            },(MainActivity)context);
        }
    }

    /**
     * Returns the stored copy parsed with Gson. A stored value Gson cannot parse throws, as
     * nothing here catches it.
     */
    public JNNewPriceListBean loadCache() {
        String result = SPUtil.getString(context, CACHE_KEY, "");
        Gson gson = new Gson();
        return gson.fromJson(result, JNNewPriceListBean.class);
    }

    public void saveCache(JNNewPriceListBean jnNewPriceListBean) {
        Gson gson = new Gson();
        String jsonData = gson.toJson(jnNewPriceListBean);
        LogUtils.d("saveDataToCache: -->" + jsonData);
        SPUtil.setString(context, CACHE_KEY, jsonData);
    }

    /**
     * Posts with an empty parameter map, and the request is tied to the given activity.
     */
    private void fetchPriceList(HttpResultCallback callback, Activity activity) {
        String url = ApiUrls2.MainApi.getAllBourseMarketList();
        Map<String, String> params = new HashMap<>();
        new HttpRequest(callback, activity).post(url, params);
    }

    private void fetchPriceListByType(HttpResultCallback callback, Context context) {
        Map<String, String> params = new HashMap<>();
        // A saved sort setting, read as a JSON string, replaces the default list below whenever it
        // is not empty.
        String marketSortParam = SPUtil.getGuideString(App.getAppContext(), "marketSort", "");
        String url = ApiUrls2.MainApi.getCustomMarketList();
        if (TextUtils.isEmpty(marketSortParam)) {
            // With no saved setting, a default array of three objects is built. Each holds bourse
            // LX, with goodsType AG, CO and CU in turn, and the array's string form is sent as
            // jsonStr.
            JSONArray jsArry = new JSONArray();
            for (int i = 0; i < 3; i++) {
                JSONObject jsonObject = new JSONObject();
                if (i == 0) {
                    try {
                        jsonObject.put("bourse", "LX");
                        jsonObject.put("goodsType", "AG");
                        jsArry.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (i == 1) {
                    try {
                        jsonObject.put("bourse", "LX");
                        jsonObject.put("goodsType", "CO");
                        jsArry.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (i == 2) {
                    try {
                        jsonObject.put("bourse", "LX");
                        jsonObject.put("goodsType", "CU");
                        jsArry.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            marketSortParam = jsArry.toString();
        }
        params.put("jsonStr", marketSortParam);
        params.put("type", "1");
        // When context is not a BaseActivity, no request is posted and the callback is never
        // called.
        if (context instanceof BaseActivity) {
            new HttpRequest(callback, (BaseActivity) context).post(url, params);
        }
    }

}
