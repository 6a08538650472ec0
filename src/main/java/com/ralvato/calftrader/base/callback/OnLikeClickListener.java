/*
 * Callback for a like click that passes the target id and an int like flag.
 */
package com.ralvato.calftrader.base.callback;

public interface OnLikeClickListener {
    void clickLike(String id, int addLike);
}
