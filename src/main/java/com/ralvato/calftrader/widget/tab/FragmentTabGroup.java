package com.ralvato.calftrader.widget.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab group whose tabs are fragments, created from a class and arguments and kept in the
 * activity's FragmentManager under each tab's tag. Subclasses decide how tabs are added and shown.
 */
public abstract class FragmentTabGroup extends MyBaseTabGroup {

    protected final List<TabInfo> mTabs = new ArrayList<>();
    /**
     * This is -1 until a tab has been shown.
     */
    protected int mCurrentPosition = -1;

    public FragmentTabGroup(Context context, int id) {
        super(context, id);
    }

    public FragmentTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void addTab(Class<?> fragment, Bundle args);

    /**
     * Adds one tab per fragment, from its class and arguments.
     */
    @Override
    public void addFragments(List<Fragment> fragments) {
        // Only the class and arguments are kept. The given instances are not added, and other
        // state set on them is lost.
        for (Fragment fragment : fragments) {
            addTab(fragment.getClass(), fragment.getArguments());
        }
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    protected FragmentManager getFragmentManager() {
        // The context must be a FragmentActivity, or this cast throws.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    protected Fragment getFragmentByTag(String tag) {
        // A null tag gives null without asking the manager.
        return tag == null ? null : getFragmentManager().findFragmentByTag(tag);
    }

    protected String getFragmentTag(int position) {
        // An out-of-range position gives null. So does a tab whose tag has not been set yet.
        return position < 0 || position >= mTabs.size() ? null : mTabs.get(position).tag;
    }
}
