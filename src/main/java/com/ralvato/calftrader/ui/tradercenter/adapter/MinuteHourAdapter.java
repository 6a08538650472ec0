/*
 * Supplies one minute-hour chart page per symbol, with the page count taken from the symbols
 * array, so setSymbols has to run before the pager asks for the count. Each page is built with its
 * cross hidden and with dispatchVisibility(true), unlike the minute-hour page in
 * KChartFragmentAdapter, which passes false.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvato.calftrader.ui.tradercenter.fragment.MinuteHourFragment;

public class MinuteHourAdapter extends FragmentStatePagerAdapter {
    private String[] symbols;

    public MinuteHourAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setSymbols(String[] symbols) {

        this.symbols = symbols;
    }

    @Override
    public int getCount() {
        return symbols.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call and is given the symbol at this position.
        MinuteHourFragment fragment = new MinuteHourFragment();
        fragment.setShowCross(false);
        fragment.dispatchVisibility(true);
        fragment.setGoodsCode(symbols[position]);
        return fragment;
    }
}
