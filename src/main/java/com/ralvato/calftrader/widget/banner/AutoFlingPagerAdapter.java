package com.ralvato.calftrader.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a Banner. With more than one item the items repeat LOOP_TIMES times, so the banner can
 * keep flinging forward (and the user can swipe back) from a start page in the middle; subclasses
 * see only the real position.
 */
public abstract class AutoFlingPagerAdapter extends PagerAdapter {

    static final int LOOP_TIMES = 200;

    private List<?> mData = new ArrayList<>();

    public void setData(List<?> data) {
        // A null list becomes an empty one, so the counts never see null. The list is held as
        // given, not copied.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public int getRealCount() {
        return mData.size();
    }

    /**
     * The page the banner shows first: the first item, in the middle of the loop.
     */
    public int getStartPosition() {
        // With 3 items there are 600 pages and the start is page 300, which is item 0 with 300
        // pages on each side.
        return getRealCount() > 1 ? getRealCount() * (LOOP_TIMES / 2) : 0;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // With one item there is no repetition, so a single page cannot be swiped or looped.
        return realCount > 1 ? realCount * LOOP_TIMES : realCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only reached when getCount() is above 0, so the real count here is never 0.
        int pos = position % getRealCount();
        View view = instantiateView(container.getContext());
        bindView(mData.get(pos), view, pos);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * New data rebinds every page on show.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getRealCount() == 0 ? null : getTitle(position % getRealCount());
    }

    public abstract View instantiateView(Context context);

    public abstract void bindView(Object t, View view, int pos);

    public abstract String getTitle(int pos);
}
