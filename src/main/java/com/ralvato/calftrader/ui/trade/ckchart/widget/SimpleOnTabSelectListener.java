/*
 * Empty implementation of OnTabSelectListener whose three tab callbacks all do nothing, so a
 * subclass overrides only the ones it needs.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

public class SimpleOnTabSelectListener implements OnTabSelectListener {
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabUnselected(int position) {

    }
}
