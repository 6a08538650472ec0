/*
 * Receives a response body string on success, or an error notice carrying no details.
 */
package com.ralvato.calftrader.net;

/**
 * <p>文件描述: 网络请求基础回调 </p>
 */

public interface HttpCallback {
    void onResponse(String response);

    void onErrorResponse();
}
