/*
 * Callback for a follow click that passes the target id and an int follow flag.
 */
package com.ralvato.calftrader.base.callback;

public interface OnFollowClickListener {
    void clickFollow(String id, int addFollow);
}
