/*
 * Callback interface that hands the string value of a clicked button to its listener.
 */
package com.ralvato.calftrader.base.callback;

public interface OnButtonClickListener {
    /**
     * 按钮点击事件
     *
     * @param v
     */
    void onButtonClick(String v);
}
