/*
 * Callback for trading hall updates: a map of market prices, a map of type status, and a request
 * for a full data refresh.
 */
package com.ralvato.calftrader.base.callback;

import java.util.Map;

public interface OnJNUpdatePriceListener {
    /**
     * 吉诺交易大厅更新
     *
     */
    void onUpdatePrice(Map<String,String> market);

    void OnUpDateStatus(Map<String,String> typeStatus);

    void onRefreshData();
}
