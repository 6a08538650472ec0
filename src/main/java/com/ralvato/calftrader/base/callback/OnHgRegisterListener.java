/*
 * Single callback with no arguments that signals a register request.
 */
package com.ralvato.calftrader.base.callback;

public interface OnHgRegisterListener {
    /**
     *几种登录方式是都注册
     */
    void onRegister();
}
