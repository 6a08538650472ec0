/*
 * Callback pair that marks the start and the stop of a K-line refresh, each with a time string.
 */
package com.ralvato.calftrader.base.callback;

public interface OnKLineRefreshListener {
    void onStratRefresh(String time);

    void onStopRefresh(String time);
}
