/*
 * Callback that reports a clicked H5 link with its activity type and URL.
 */
package com.ralvato.calftrader.base.callback;

/**
 * 图片点击
 */

public interface onH5ClickListener {
    void clickH5Url(String activityType, String linkUrl);
}
