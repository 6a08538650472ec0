/*
 * Callbacks that receive an item's position when it is selected, changed or removed.
 */
package com.ralvato.calftrader.ui.community.widget;

public interface PageChangeListener {
    void onItemSelected(int position);

    void onItemChanged(int position);

    void onItemRemoved(int position);
}
