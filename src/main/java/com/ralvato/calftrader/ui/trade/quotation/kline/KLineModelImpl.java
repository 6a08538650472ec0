/*
 * Chooses the K-line endpoint from the exchange that GoodsType reports for the symbol, then posts
 * the chart type and symbol as form fields.
 */
package com.ralvato.calftrader.ui.trade.quotation.kline;

import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.KLine;

import java.util.HashMap;
import java.util.Map;

public class KLineModelImpl implements KLineContract.KLineModel {
    @Override
    public void requestKLine(HttpResultCallback<KLine> callback, KLineFragment view, String symbol, String chartType) {
        // Starts with the LX address, so an exchange other than LX, ZJWL or HG also ends up at the
        // LX endpoint.
        String url = ApiUrls.TraderUrls.lxKLineQueryUrl;
        if ("LX".equals(GoodsType.getExchange(symbol))) {
            url = ApiUrls.TraderUrls.lxKLineQueryUrl;
        } else if ("ZJWL".equals(GoodsType.getExchange(symbol))) {
            url = ApiUrls.TraderUrls.zjwlKLineQueryUrl;
        } else if ("HG".equals(GoodsType.getExchange(symbol))) {
            url = ApiUrls.TraderUrls.hgKLineQueryUrl;
        }
        Map<String, String> map = new HashMap<>();
        map.put("chartType", chartType);
        // The symbol is sent as goodsType, and the chart type is sent as given, even when it is
        // null.
        map.put("goodsType", symbol);
        new HttpRequest(callback, view).post(url, map);
    }
}
