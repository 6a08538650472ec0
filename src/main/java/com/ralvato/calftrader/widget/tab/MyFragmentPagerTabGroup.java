package com.ralvato.calftrader.widget.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab group whose content is a ViewPager of the given fragments: a tab click pages to its
 * fragment, and a swipe selects the matching tab. Call addFragments, then setup.
 */
public class MyFragmentPagerTabGroup extends MyBaseTabGroup {

    private final List<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    private boolean mSmoothScroll = true;

    public MyFragmentPagerTabGroup(Context context, int id) {
        super(context, id);
    }

    public MyFragmentPagerTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addFragments(List<Fragment> fragments) {
        // The adapter is told of the change so a pager that is already set up shows the added
        // fragments.
        mFragments.addAll(fragments);
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The pager takes the group's id (see MyBaseTabGroup.createContainerLayout), which the
     * FragmentPagerAdapter needs for its fragment tags.
     */
    @Override
    protected ViewGroup createContainerLayout() {
        mViewPager = new ViewPager(getContext());
        mViewPager.setId(getId());
        // The id is cleared so the group and the pager do not share one id.
        setId(-1);
        mViewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the manager holds no fragment under
                // the page's tag. After a restore, the shown fragment may not be this list's
                // instance.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching tab; the tab's switch back to this page is a no-op.
                if (mTabBar != null) {
                    mTabBar.setCurrentView(position, true);
                }
                if (mTabChangedListener != null) {
                    mTabChangedListener.onTabChanged(position);
                }
            }
        });
        return mViewPager;
    }

    public void setPagerOffscreenPageLimit(int limit) {
        // This may be called only after createContainerLayout has made the pager.
        mViewPager.setOffscreenPageLimit(limit);
    }

    @Override
    public void setCurrentTab(int index, boolean smoothScroll) {
        // onTabSelected takes no flag, so the flag is held here only for the super call. It is
        // then reset so clicks scroll smoothly.
        mSmoothScroll = smoothScroll;
        super.setCurrentTab(index, smoothScroll);
        mSmoothScroll = true;
    }

    @Override
    public int getCurrentPosition() {
        // The pager is the source of truth. Before it exists, this returns -1.
        return mViewPager == null ? -1 : mViewPager.getCurrentItem();
    }

    @Override
    protected void onTabSelected(int currentIndex) {
        // Skipping the page that is already current ends the round trip started by onPageSelected.
        if (mViewPager != null && mViewPager.getCurrentItem() != currentIndex) {
            mViewPager.setCurrentItem(currentIndex, mSmoothScroll);
        }
    }
}
