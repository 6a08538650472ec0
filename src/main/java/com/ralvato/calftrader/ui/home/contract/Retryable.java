/*
 * Single-method callback that asks the implementer to retry its operation.
 */
package com.ralvato.calftrader.ui.home.contract;

public interface Retryable {
    void retry();
}
