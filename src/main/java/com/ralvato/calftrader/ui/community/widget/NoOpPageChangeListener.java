/*
 * Empty implementations of all three PageChangeListener callbacks, for use where page events need
 * no handling.
 */
package com.ralvato.calftrader.ui.community.widget;

public class NoOpPageChangeListener implements PageChangeListener {
    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onItemChanged(int position) {

    }

    @Override
    public void onItemRemoved(int position) {

    }
}
