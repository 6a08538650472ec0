/*
 * Single-method callback that a model uses to hand out its data.
 */
package com.ralvato.calftrader.mvp;

/**
 * model数据输出回调
 */

public interface DataCallback<D> {
    void onData(D data);
}
