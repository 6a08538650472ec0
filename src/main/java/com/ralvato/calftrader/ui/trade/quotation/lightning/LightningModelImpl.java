/*
 * Picks the last-market-list endpoint from the exchange that GoodsType.getExchange reports for the
 * goods code. It posts goodsType as the only form parameter, tagged with the fragment so the
 * presenter can cancel it later.
 */
package com.ralvato.calftrader.ui.trade.quotation.lightning;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.MinuteHour;

import java.util.HashMap;
import java.util.Map;

public class LightningModelImpl implements LightningContract.LightningModel {


    @Override
    public void requestMinuteHour(HttpResultCallback<MinuteHour> callback, BaseFragment tag, String goodsType) {
        // The LX endpoint is also the fallback, so an exchange other than the three handled here
        // still gets a request.
        String url = ApiUrls.TraderUrls.lxLastMarketListUrl;
        // The constant comes first in the comparison, so a null exchange falls through to the
        // fallback instead of throwing.
        if("LX".equals(GoodsType.getExchange(goodsType))) {
            url = ApiUrls.TraderUrls.lxLastMarketListUrl;
        } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
            url = ApiUrls.TraderUrls.zjwlLastMarketListUrl;
        } else if ("HG".equals(GoodsType.getExchange(goodsType))) {
            url = ApiUrls.TraderUrls.hgLastMarketListUrl;
        }
        Map<String, String> params = new HashMap<>();
        params.put("goodsType", goodsType);
        new HttpRequest(callback, tag).post(url, params);
    }
}
