package com.ralvato.calftrader.base.callback;

/**
 * 忘记密码点击监听
 */
public interface OnForgetPasswordClickListener {
    /**
     * 忘记密码点击
     */
    void onForgetPasswordClick();
}
