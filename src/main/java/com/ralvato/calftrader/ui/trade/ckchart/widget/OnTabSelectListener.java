/*
 * Callback for tab-bar selection changes, each identified by the tab's index.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

/**
 * 标签栏选中事件: 选中新标签、再次点击当前标签、原标签被取消选中.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    void onTabUnselected(int position);
}
