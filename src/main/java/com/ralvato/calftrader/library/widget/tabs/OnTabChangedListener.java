package com.ralvato.calftrader.library.widget.tabs;

/**
 * Told when the user picks a tab of an AlphaTabsIndicator.
 */
public interface OnTabChangedListener {
    /**
     * index counts only the AlphaTabView children. The tab is already shown as selected when this
     * is called.
     */
    void onTabChanged(int index);
}
