package com.ralvato.calftrader.base.callback;

public interface OnJnLoginErrorListener {
    void loginError();
}
