/*
 * Holds a view and model pair set through setVM; subclasses implement cancel.
 */
package com.ralvato.calftrader.base;

/**
 *  MVP P层基类
 */

public abstract class BasePresenter<T, E> {
    public E mModel;
    public T mView;

    /**
     * mView and mModel stay null until this is called.
     */
    public void setVM(T v, E m) {
        this.mModel= m;
        this.mView= v;
    }

    /**
     * 解除M
     */
    public abstract void cancel();
}
