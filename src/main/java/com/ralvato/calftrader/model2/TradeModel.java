/*
 * Loads the market price list by posting to the all-bourse market endpoint, and caches it as JSON
 * under TRADE_TAG in shared preferences. load reports onStart, then onFinish, then onResult. That
 * result counts as success only when the nested data list is present; otherwise it carries a
 * LoadError with code 10000 and the net_get_data_null text. saveCache applies the same nesting
 * check, so an incomplete response never replaces the cached list that getData2 returns.
 */
package com.ralvato.calftrader.model2;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.mvp.LoadError;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.utils.SPUtil;

public class TradeModel extends BaseModel2<JNNewPriceListBean, Object, Object> {

    public static final String TRADE_TAG = "TradeModel";
    private static final String ALL_MARKET_TAG = "AllMarketModel";


    @Override
    public JNNewPriceListBean getData2() {
        return readCache();
    }


    //构造方法
    public TradeModel(Context context) {
        super(context);
    }

    @Override
    public void load(final LoadCallback<JNNewPriceListBean> callback) {
        if (callback == null) return;
        callback.onStart();
        requestTradeData(new HttpResultCallback<JNNewPriceListBean>(JNNewPriceListBean.class) {
            @Override
            public void getData(JNNewPriceListBean data) {
                handleBean(data);
            }

            public void handleBean(JNNewPriceListBean bean) {
                callback.onFinish();
                // Each level of getData().getData().getDataList() is checked in turn because any
                // of them may be absent; on the failure path the partial bean is still handed to
                // the callback.
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().getDataList() != null) {
                    callback.onResult(true, bean, null);
                } else {
                    callback.onResult(false, bean, new LoadError(10000, context.getString(R.string.net_get_data_null)));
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
        }, (MainActivity) context, page);
    }

    public JNNewPriceListBean readCache() {
        String json = SPUtil.getString(context, TRADE_TAG, "");
        Log.d(TRADE_TAG, "getDataFromCache: -->" + json);
        Gson gson = new Gson();
        JNNewPriceListBean bean = gson.fromJson(json, JNNewPriceListBean.class);
        return bean;
    }

    /**
     * 写入缓存
     */
    @Override
    public void saveCache(JNNewPriceListBean bean) {
        // Skipping incomplete beans keeps the last complete list in the cache, so getData2 never
        // reads back a bean without a data list.
        if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().getDataList() != null) {
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            Log.d(TRADE_TAG, "saveDataToCache: -->" + json);
            SPUtil.setString(context, TRADE_TAG, json);
        }
    }


    private void requestTradeData(HttpResultCallback<JNNewPriceListBean> commonCallback, MainActivity activity, int page) {
        Log.d(ALL_MARKET_TAG, "getTradeData:---》TradeModel ");
        ApiUrls2.MainApi api = null;
        // Posts with no parameters through an HttpRequest bound to the activity; the results
        // arrive in commonCallback.
        new HttpRequest(commonCallback, activity).post(api.getAllBourseMarketList(), null);
    }
}
