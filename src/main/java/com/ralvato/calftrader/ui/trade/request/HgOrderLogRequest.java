/*
 * Fetches HG order-log entries. requestTradeDetails posts the token, the type, the startNo/endNo
 * range and the st/et values to the order-log endpoint, then hands the parsed HGTradeDetails to
 * the callback.
 */
package com.ralvato.calftrader.ui.trade.request;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.HGTradeDetails;
import com.ralvato.calftrader.ui.trade.contract.TradeDetailsContract;

import java.util.HashMap;
import java.util.Map;

public class HgOrderLogRequest implements TradeDetailsContract.TradeDetailsModel{
    @Override
    public void requestTradeDetails(HttpResultCallback<HGTradeDetails> callback, BaseFragment fragment,
                                   String token, String type, String startNo, String endNo, String st,
                                   String et) {
        String url = ApiUrls2.fileUrl + "/calfTrader-HGTrader-api/hGTraderMessage/queryOrderLogList.do";

        // Every argument goes into the map as given, nulls included, since HashMap accepts null
        // values.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        params.put("startNo", startNo);
        params.put("endNo", endNo);
        params.put("st", st);
        params.put("et", et);

        // Each call makes a new HttpRequest, bound to the callback and fragment, to send the POST.
        new HttpRequest<HGTradeDetails>(callback, fragment).post(url, params);
    }
}
