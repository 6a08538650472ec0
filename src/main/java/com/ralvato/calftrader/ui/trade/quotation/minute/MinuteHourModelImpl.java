/*
 * Posts the HTTP requests that fetch minute-hour chart data. The two goods-based requests pick one
 * of three URL sets from the exchange that GoodsType reports for the goods code. The plain request
 * uses one fixed endpoint. Every request hands the callback and fragment to a new HttpRequest,
 * which delivers the reply to the callback.
 */
package com.ralvato.calftrader.ui.trade.quotation.minute;

import android.text.TextUtils;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.MinuteHour;

import java.util.HashMap;
import java.util.Map;

public class MinuteHourModelImpl implements MinuteHourContract.MinuteHourModel {
    @Override
    public void requestMinuteHourByGoods(HttpResultCallback<MinuteHour> callback, BaseFragment fragment, String goods) {
        // For an exchange other than the three listed, url stays null and the empty check below
        // sends nothing, so the callback is never called.
        String url = null;
        if ("HG".equals(GoodsType.getExchange(goods))) {
            url = ApiUrls.TraderUrls.hgKLineQueryUrl;
        } else if ("LX".equals(GoodsType.getExchange(goods))) {
            url = ApiUrls.TraderUrls.lxKLineQueryUrl;
        } else if ("ZJWL".equals(GoodsType.getExchange(goods))) {
            url = ApiUrls.TraderUrls.zjwlKLineQueryUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("chartType", "1");
            params.put("goodsType", goods);
            new HttpRequest(callback, fragment).post(url, params);
        }
    }

    @Override
    public void requestMinuteHourByDate(HttpResultCallback<MinuteHour> callback, BaseFragment fragment, String goods, String date) {
        // This method posts with no empty-url check, so callers must pass goods from one of the
        // three exchanges.
        String url = null;
        if ("HG".equals(GoodsType.getExchange(goods))) {
            url = ApiUrls.TraderUrls.hgIncrementKLineUrl;
        } else if ("LX".equals(GoodsType.getExchange(goods))) {
            url = ApiUrls.TraderUrls.lxIncrementKLineUrl;
        } else if ("ZJWL".equals(GoodsType.getExchange(goods))) {
            url = ApiUrls.TraderUrls.zjwlIncrementKLineUrl;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("chartType", "1");
        params.put("goodsType", goods);
        // dateNode carries the date that the presenter passes on from appendMinuteHourByDate.
        params.put("dateNode", date);
        new HttpRequest(callback, fragment).post(url, params);
    }

    @Override
    public void requestMinuteHour(HttpResultCallback<MinuteHour> callback, BaseFragment fragment) {
        Map<String,String> params = new HashMap<>();
        params.put("type", "1");
        new HttpRequest(callback, fragment).post(ApiUrls2.MainApi.jnQueryKLineInfo(), params);
    }
}
