package com.ralvato.calftrader.mvp;

/**
 * 应用-外界数据
 */

public interface DataProvider<E> {

    /**
     * 获取外界数据
     *
     * @return
     */
    E get();
}
