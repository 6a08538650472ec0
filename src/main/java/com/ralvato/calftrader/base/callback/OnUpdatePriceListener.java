/*
 * Callback for a price update of one item by its index, plus a request for a full data refresh.
 */
package com.ralvato.calftrader.base.callback;

public interface OnUpdatePriceListener {
    /**
     * 某一项价格更新
     *
     * @param index
     */
    void onUpdatePrice(int index);

    void onRefreshData();
}
