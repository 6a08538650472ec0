/*
 * Supplies the pages of a chart pager for one product code. The first page is a minute-hour chart,
 * and every later page is a K-line chart. Titles, product code and chart listener have to be set
 * before the pager asks for pages: getCount reads titles, and getItem passes the current code and
 * listener into each new fragment.
 */
package com.ralvato.calftrader.ui.tradercenter.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvato.calftrader.ui.tradercenter.contract.KLineContract2;
import com.ralvato.calftrader.ui.tradercenter.fragment.KLineFragment;
import com.ralvato.calftrader.ui.tradercenter.fragment.MinuteHourFragment;
import com.ralvato.calftrader.ui.tradercenter.fragment.PagerFragment;

public class KChartFragmentAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    public KChartFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    private KLineContract2.KLineSelectionListener chartListener;

    public void setChartListener(KLineContract2.KLineSelectionListener chartListener) {
        this.chartListener = chartListener;
    }

    /**
     * Used until setProductCode is called.
     */
    private String productCode = "XAG1";

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count equals the number of titles, so n titles give one minute-hour page and
        // n-1 K-line pages.
        return titles.length;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        PagerFragment fragment;
        switch (position) {
            // The minute-hour page is created with dispatchVisibility(false) and gets no chart
            // listener.
            case 0:
                MinuteHourFragment fragment1 = new MinuteHourFragment();
                fragment1.dispatchVisibility(false);
                fragment1.setGoodsCode(productCode);
                fragment = fragment1;
                break;

            default:
                // Pages after the first are K-line charts; the type is the page number.
                KLineFragment fragment2=new KLineFragment();
                fragment2.setChartListener(chartListener);
                fragment2.setProductCode(productCode);
                // Position 1 gives K-line type "2", position 2 gives "3", and so on.
                fragment2.setKLineType(String.valueOf(position + 1));
                fragment = fragment2;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}
