/*
 * Serves a set list of fragments to a view pager, with one title per page. FragmentPagerAdapter
 * keeps each fragment in memory once it has been created.
 */
package com.ralvato.calftrader.ui.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class KChartFragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;
    private String goodsCode = "XAG1";


    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }


    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;

    }

    public KChartFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * The page count comes from titles, so setTitles must be called before use, and fragments must
     * hold at least as many entries as titles.
     */
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
