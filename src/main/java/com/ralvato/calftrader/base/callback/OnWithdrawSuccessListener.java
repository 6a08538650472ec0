/*
 * Callback with no arguments that fires when a withdrawal succeeds.
 */
package com.ralvato.calftrader.base.callback;

public interface OnWithdrawSuccessListener {
    void onWithdrawSuccess();
}
