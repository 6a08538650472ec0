/*
 * Callback fired when HG login succeeds, passing the fund accounts string.
 */
package com.ralvato.calftrader.base.callback;

public interface OnHgLoginListener {
    void hgLoginSuccess(String fundAccounts);
}
