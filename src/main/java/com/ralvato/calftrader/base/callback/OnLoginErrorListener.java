/*
 * Single callback with no arguments that reports a login error state.
 */
package com.ralvato.calftrader.base.callback;

public interface OnLoginErrorListener {
    /**
     * 当前登录不可用
     */
    void loginError();
}
