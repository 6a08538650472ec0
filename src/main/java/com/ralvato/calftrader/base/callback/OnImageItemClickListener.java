/*
 * Callback that reports a clicked image by its position index.
 */
package com.ralvato.calftrader.base.callback;

public interface OnImageItemClickListener {
    /**
     * 图片点击事件
     *
     * @param position
     */
    void onImageClick(int position);
}
