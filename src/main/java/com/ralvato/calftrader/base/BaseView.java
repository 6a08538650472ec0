/*
 * Contract for views to show a toast message and to react to network errors.
 */
package com.ralvato.calftrader.base;

/**
 *  MVP V层基类
 */

public interface BaseView {


    void showToast(String msg);

    /**
     * 网络错误
     */
    void netError();
}
