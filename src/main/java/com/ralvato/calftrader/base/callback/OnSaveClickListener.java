/*
 * Callback that hands over the entered text content when save is clicked.
 */
package com.ralvato.calftrader.base.callback;

public interface OnSaveClickListener {
    void onSaveClick(String content);
}
