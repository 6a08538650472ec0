/*
 * Stores and reads single market entries as Gson JSON in SPUtil storage, each under a key built
 * from CACHE_KEY and a caller-supplied parameter. The parameterised base-model hooks, handleResult
 * and parse, route to saveCache and loadCache with that parameter. A value saved through
 * handleResult for a parameter therefore comes back from parse with the same parameter.
 */
package com.ralvato.calftrader.model2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;

/**
 * Caches one market entry per parameter; no network load is done here, and the no-parameter
 * getData2 and saveCache do nothing.
 */
public class MarketModel extends BaseModel2<JNNewPriceListBean.DataBeanX.DataBean.DataListBean, JNNewPriceListBean.DataBeanX.DataBean.DataListBean, Object> {

    /**
     * Prefix of every key, so a parameter X1 gives the key MarketModelX1.
     */
    private static final String CACHE_KEY = "MarketModel";

    @Override
    public JNNewPriceListBean.DataBeanX.DataBean.DataListBean getData2() {
        return null;
    }

    @Override
    public void saveCache(JNNewPriceListBean.DataBeanX.DataBean.DataListBean dataListBean) {

    }

    @Override
    public void handleResult(JNNewPriceListBean.DataBeanX.DataBean.DataListBean dataListBean, String param) {
        saveCache(dataListBean, param);
    }


    @Override
    public JNNewPriceListBean.DataBeanX.DataBean.DataListBean parse(String param) {
        return loadCache(param);
    }

    public MarketModel(Context context) {
        super(context);
    }


    @Override
    public void load(final LoadCallback callback) {

    }


    public void saveCache(JNNewPriceListBean.DataBeanX.DataBean.DataListBean dataListBean, String param) {
        // A null or empty parameter saves nothing, so no entry is ever stored under the bare
        // prefix.
        if (!TextUtils.isEmpty(param)) {
            Gson gson = new Gson();
            String jsonData = gson.toJson(dataListBean);
            SPUtil.setString(context, CACHE_KEY + param, jsonData);
        }
    }

    public JNNewPriceListBean.DataBeanX.DataBean.DataListBean loadCache(String param) {
        JNNewPriceListBean.DataBeanX.DataBean.DataListBean dataListFromCache = null;
        // The same guard makes a null or empty parameter return null without touching storage.
        if (!TextUtils.isEmpty(param)) {
            String json = SPUtil.getString(context, CACHE_KEY + param, "");
            Gson gson = new Gson();
            dataListFromCache = gson.fromJson(json, JNNewPriceListBean.DataBeanX.DataBean.DataListBean.class);
        }
        return dataListFromCache;
    }

}
