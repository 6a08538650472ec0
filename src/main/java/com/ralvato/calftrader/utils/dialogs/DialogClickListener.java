/*
 * Callback for the two buttons of the dialog that show2ButtonDialog builds.
 */
package com.ralvato.calftrader.utils.dialogs;

public interface DialogClickListener {

    /**
     * 左按钮点击
     */
    void onLeftClick();

    /**
     * 右按钮点击
     */
    void onRightClick();
}
