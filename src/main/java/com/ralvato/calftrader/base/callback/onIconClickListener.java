/*
 * Callback that reports an icon click with a URL string.
 */
package com.ralvato.calftrader.base.callback;

public interface onIconClickListener {
    void clickIcon(String url);
}
