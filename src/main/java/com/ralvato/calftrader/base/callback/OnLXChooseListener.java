/*
 * Callback that reports the chosen order direction as a string.
 */
package com.ralvato.calftrader.base.callback;

public interface OnLXChooseListener {
    void onChoose(String orderDirection);
}
