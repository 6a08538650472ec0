/*
 * Supplies pages from a fragment list to a view pager. FragmentStatePagerAdapter may destroy
 * off-screen fragments and keep only their saved state.
 */
package com.ralvato.calftrader.ui.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MinuteHourAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public MinuteHourAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // With no list set, the count is zero, so getItem is never reached.
        return fragments ==null ? 0:fragments.size();
    }
}
