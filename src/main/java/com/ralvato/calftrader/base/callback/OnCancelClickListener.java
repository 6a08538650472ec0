package com.ralvato.calftrader.base.callback;

/**
 * @描述 可以点击是否确定的选择
 */

public interface OnCancelClickListener {
    /**
     * 按钮点击事件
     */
    void onCancelClick();
}
