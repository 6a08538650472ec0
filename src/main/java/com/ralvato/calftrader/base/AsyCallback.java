/*
 * Callback that receives a typed result on success, or an argument-free error notice.
 */
package com.ralvato.calftrader.base;

public interface AsyCallback<T>{

    void onResponse(T response);
    // 网络异常
    void onErrorResponse();

}
