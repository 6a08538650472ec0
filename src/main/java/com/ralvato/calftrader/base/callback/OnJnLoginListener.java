/*
 * Login-success callback that carries a token; JumpBus hands one to LxLoginDialog.
 */
package com.ralvato.calftrader.base.callback;

public interface OnJnLoginListener {
    void loginSuccess(String token);
}
