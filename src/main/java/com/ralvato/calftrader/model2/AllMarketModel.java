/*
 * Loads a list of market price rows and hands it to a LoadCallback. load calls onStart and builds
 * one HttpResultCallback whose success path unwraps the parsed JNNewPriceListBean and passes a
 * non-empty row list to deliverList. It then posts to the all-exchanges list when fromMain is set,
 * or otherwise to one of four endpoints chosen by marketType. Server-message and network failures
 * go to base class helpers, and network failures can also raise a toast throttled by the
 * lastErrorToast timestamp kept on the model.
 */
package com.ralvato.calftrader.model2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllMarketModel extends BaseModel2 {
    private static final String TAG = "AllMarketModel";
    /**
     * When fromMain is false, this picks the request: 1001 posts the user's sorted list, 1002 the
     * LX list, 1003 the HG list and 1004 the JN list; the constructor always overwrites this
     * default.
     */
    private int marketType = 1001;
    /**
     * When true, load ignores marketType, posts to the all-exchanges list and needs the context to
     * be a MainActivity.
     */
    private boolean fromMain = false;
    /**
     * Millisecond timestamp that opens the current 10-second toast window, or -1 before any
     * network error; it lives on the model, so the window carries over between load calls.
     */
    long lastErrorToast = -1;

    public AllMarketModel(Context context, int marketType, boolean fromMain) {
        super(context);
        this.marketType = marketType;
        this.fromMain = fromMain;
    }

    /**
     * A null callback makes this a no-op; otherwise onStart fires first and all results come back
     * through the anonymous callback below.
     */
    @Override
    public void load(final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
            HttpResultCallback<JNNewPriceListBean> httpCallback = new HttpResultCallback<JNNewPriceListBean>(JNNewPriceListBean.class) {
                @Override
                public void getData(JNNewPriceListBean data) {
                    handleBean(data);
                }

                public void handleBean(JNNewPriceListBean data) {
                    List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> datasList = data.getData().getData().getDataList();
                    // Only a list with at least one row is delivered.
                    if (datasList != null && datasList.size() > 0) {
                        deliverList(callback, datasList);
                    }
                }

                @Override
                public void showExtraOp(String message) {
                    failWithMessage(callback, message);
                }

                @Override
                public void netConnectError() {
                    failNetwork(callback);

                    // 距上次提示超过10秒才再次提示网络错误
                    if (lastErrorToast < 0)
                        lastErrorToast = System.currentTimeMillis();
                    // Example: a first error at t=0 only stamps the time, so delta is 0 and no
                    // toast appears; one at t=12 s gives delta 12000 > 10000, so it shows the
                    // toast and restamps; one at t=15 s gives 3000 and stays silent.
                    long currentTime = System.currentTimeMillis();
                    long delta = currentTime - lastErrorToast;
                    if (delta > 10 * 1000) {
                        lastErrorToast = currentTime;
                        ToastUtils.showShort(context.getString(R.string.net_err));
                    }
                }
            };

            // The constructor's context must match the branch taken, MainActivity here and
            // BaseActivity below, or the cast throws ClassCastException.
            if (fromMain) {
                requestAllData(httpCallback, (MainActivity) context);
            } else {
                // Any marketType other than 1001, 1002, 1003 or 1004 sends no request, and
                // onStart is left without a matching onFinish.
                if (marketType == 1001) {
                    requestSortedData(httpCallback, (BaseActivity) context);
                } else if (marketType == 1002) {
                    requestOtherData(httpCallback, (BaseActivity) context);
                } else if (marketType == 1003) {
                    requestMarketData(httpCallback, (BaseActivity) context);
                } else if (marketType == 1004) {
                    requestPriceData(httpCallback, (BaseActivity) context);
                }
            }

        }
    }

    @Override
    public Object getData2() {
        return readCache();
    }

    @Override
    public void saveCache(Object t) {
        saveList((List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean>) t);
    }

    private void requestAllData(HttpResultCallback<JNNewPriceListBean> httpCallback, MainActivity activity) {
        Log.d(TAG, "getAllData--->: ");
        String url = ApiUrls2.MainApi.getAllBourseMarketList();
        HashMap<String, String> map = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest(httpCallback, activity);
        httpRequest.post(url, map);
    }

    public List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> readCache() {
        return null;
    }

    public void saveList(List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> t) {
    }

    /**
     * 获取 HG 行情数据
     */
    private void requestMarketData(HttpResultCallback<JNNewPriceListBean> client, BaseActivity activity) {
        String url = ApiUrls2.MainApi.hgKLineGetKLineList();
        HashMap<String, String> map = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest(client, activity);
        httpRequest.post(url, map);
    }

    /**
     * 获取 JN 行情数据
     */
    private void requestPriceData(HttpResultCallback<JNNewPriceListBean> client, BaseActivity activity) {
        String url = ApiUrls2.MainApi.jnKLineGetKLineList();
        HashMap<String, String> map = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest(client, activity);
        httpRequest.post(url, map);
    }

    /**
     * 获取用户自选的行情数据
     */
    private void requestSortedData(HttpResultCallback<JNNewPriceListBean> client, BaseActivity activity) {
        // Sends the saved ordering as a JSON string under jsonStr, together with type 1; the built
        // default is only sent, not written back to preferences.
        Map<String, String> map = new HashMap<String, String>();

        // An absent preference yields the empty default, which selects the built-in three-entry
        // list below.
        String marketSort = SPUtil.getGuideString(App.getAppContext(), "marketSort", "");
        String url = ApiUrls2.MainApi.getCustomMarketList();

        if (TextUtils.isEmpty(marketSort)) {
            // 没有保存的排序时使用默认的三个品种
            JSONArray jsonArray = new JSONArray();
            // After the loop the array serializes as
            // [{"bourse":"LX","goodsType":"AG"},{"bourse":"LX","goodsType":"CO"},{"bourse":"LX","goodsType":"CU"}],
            // with entries in loop order.
            for (int i = 0; i < 3; i++) {
                JSONObject jsonObject = new JSONObject();
                if (i == 0) {
                    // put declares the checked JSONException, so each entry is wrapped;
                    // jsonArray.put runs only after both fields are set, so a failed entry would
                    // be left out.
                    try {
                        jsonObject.put("bourse", "LX");
                        jsonObject.put("goodsType", "AG");
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (i == 1) {
                    try {
                        jsonObject.put("bourse", "LX");
                        jsonObject.put("goodsType", "CO");
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (i == 2) {
                    try {
                        jsonObject.put("bourse", "LX");
                        jsonObject.put("goodsType", "CU");
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            marketSort = jsonArray.toString();
        }
        map.put("jsonStr", marketSort);
        map.put("type", "1");
        HttpRequest httpRequest = new HttpRequest(client, activity);
        httpRequest.post(url, map);
    }

    /**
     * 获取 LX 行情数据
     */
    private void requestOtherData(HttpResultCallback<JNNewPriceListBean> client, BaseActivity activity) {
        String url = ApiUrls2.MainApi.lxKLineGetKLineList();
        HashMap<String, String> map = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest(client, activity);
        httpRequest.post(url, map);
    }

    /**
     * onFinish fires before onResult; a null list gets only onFinish.
     */
    private void deliverList(LoadCallback callback, List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> list) {
        callback.onFinish();
        if (list != null) {
            callback.onResult(true, list, null);
        }
    }

}
