/*
 * Single-method callback for anything that can reload its content.
 */
package com.ralvato.calftrader.ui.home.contract;

public interface Refreshable {
    void refresh();
}
