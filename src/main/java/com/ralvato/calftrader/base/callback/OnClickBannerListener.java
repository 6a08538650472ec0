/*
 * Callback that reports a banner item click with its advertising type and URL.
 */
package com.ralvato.calftrader.base.callback;

public interface OnClickBannerListener {
    void itemClick(String advertisingType, String url);
}
