/*
 * Pages a fixed list of prepared views in a ViewPager. instantiateItem adds the view at a position
 * to the container and returns that same view as the page key. isViewFromObject matches views by
 * identity, and destroyItem removes the view at that position again. getCount follows the size of
 * the list passed in.
 */
package com.ralvato.calftrader.ui.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyViewAdapter extends PagerAdapter{
    private ArrayList<View> views;

    public MyViewAdapter(ArrayList<View> views){
        this.views = views;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    public int getCount() {
        return views.size();
    }


    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
