/*
 * Callback that reports the chosen order direction as a string.
 */
package com.ralvato.calftrader.base.callback;

public interface OnJNChooseListener {
    void onChoose(String orderDirection);
}
