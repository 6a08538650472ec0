/*
 * Login-success callback that carries a token; JumpBus hands one to ZjLoginDialog before it opens
 * the trade page.
 */
package com.ralvato.calftrader.base.callback;

public interface OnZjLoginListener {
    void loginSuccess(String token);
}
