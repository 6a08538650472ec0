/*
 * Reports a load's start, its result with success flag and error, and its finish.
 */
package com.ralvato.calftrader.mvp;

/**
 * 回调加载数据
 */

public interface LoadCallback<D> {


    void onStart();

    void onResult(boolean success, D data, LoadError error);

    void onFinish();
}
