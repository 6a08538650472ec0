/*
 * Requests position-ratio data for one goods type and reports the innermost data bean to a
 * LoadCallback. Nothing is cached, since getData2 yields null and saveCache keeps nothing. The
 * constructor hands goodsType and type to the base model, and load passes the base fields param
 * and page back into fetchPositionRatio as the goods type and endpoint selector. Failures go to
 * the base model's failWithMessage and failNetwork helpers.
 */
package com.ralvato.calftrader.model2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.PositionRatioBean;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;

import java.util.HashMap;
import java.util.Map;

public class PositionRatioModel extends BaseModel2<PositionRatioBean.DataBeanXX.DataBeanX.DataBean, Object, Object> {
    @Override
    public PositionRatioBean.DataBeanXX.DataBeanX.DataBean getData2() {
        return loadEmptyBean();
    }

    public void saveData(PositionRatioBean.DataBeanXX.DataBeanX.DataBean dataBean) {
        saveCache(dataBean);
    }

    public PositionRatioModel(Context context, String goodsType, int type) {
        // goodsType and type go to the base model after a null argument and come back in load as
        // param and page.
        super(context, null, goodsType, type);
    }

    @Override
    public void load(final LoadCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
        callback.onStart();
        fetchPositionRatio(new HttpResultCallback<PositionRatioBean>(PositionRatioBean.class) {

            @Override
            public void getData(PositionRatioBean entity) {
                onBeanLoaded(entity);
            }

            public void onBeanLoaded(PositionRatioBean positionRatioBeanBean) {
                callback.onFinish();
                // Only a response that is non-null at all four levels gets onResult. Otherwise the
                // load ends with onFinish alone.
                if (positionRatioBeanBean != null && positionRatioBeanBean.getData() != null &&
                         positionRatioBeanBean.getData().getData() != null && positionRatioBeanBean.getData().getData().getData() != null ) {
                    callback.onResult(true,positionRatioBeanBean.getData().getData().getData(),null);
                }
            }
            @Override
            public void showExtraOp(String errMsg) {
                PositionRatioModel.this.failWithMessage(callback, errMsg);
            }

            @Override
            public void netConnectError() {
                PositionRatioModel.this.failNetwork(callback);
            }
        },(Activity) context,(String) param,page);
    }


    /**
     * Always returns null, so there is no stored copy to show before a load.
     */
    public PositionRatioBean.DataBeanXX.DataBeanX.DataBean loadEmptyBean() {
        return null;
    }

    public void saveCache(PositionRatioBean.DataBeanXX.DataBeanX.DataBean positionRatioBean) {
    }

    // the market type picks the position-ratio endpoint; any other type uses the lx one
    private void fetchPositionRatio(HttpResultCallback<PositionRatioBean> callback, Activity context,String goodsType,int type) {
        // An empty or null goods type sends no request, leaving the callback uncalled.
        if (!TextUtils.isEmpty(goodsType)) {
            String url = ApiUrls2.fileUrl+"/calfTrader-TraderOther-api/traderMessage/lxPositionRatio.do";
            if (type == 1003) {
                url = ApiUrls2.fileUrl+"/calfTrader-TraderOther-api/traderMessage/hgPositionRatio.do";
            } else if (type == 1004) {
                url = ApiUrls2.fileUrl+"/calfTrader-TraderOther-api/traderMessage/jnPositionRatio.do";
            } else if (type == 1006) {
                // Unlike the other three endpoints, this one is built on baseUrl rather than
                // fileUrl.
                url = ApiUrls2.baseUrl+"/calfTrader-TraderOther-api/traderMessage/zjwlPositionRatio.do";
            }
            Map<String,String> params = new HashMap<>();
            // goodsType is the only parameter posted, and the type only picks the URL.
            params.put("goodsType",goodsType);
            new HttpRequest(callback, (Activity) context).post(url,params);
        }
    }
}
