/*
 * Callback that carries a two-string filter choice, plus a separate request to refresh data.
 */
package com.ralvato.calftrader.base.callback;

public interface OnFilterListener {
    void onFilter(String j, String q);

    void onRefreshData();
}
