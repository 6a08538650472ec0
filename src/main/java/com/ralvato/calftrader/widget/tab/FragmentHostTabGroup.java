/*
 * Hosts one fragment per tab inside the container view and swaps fragments with fragment
 * transactions when a tab is selected. addTab records each tab and detaches any fragment already
 * filed under that tab's tag. onTabSelected detaches the previous tab's fragment. It then either
 * adds a new instance of the next tab's class or reattaches the existing one, and applies the
 * transaction at once. After the switch, the group's listener is told the position, and so is the
 * shown fragment if it implements the listener interface.
 */
package com.ralvato.calftrader.widget.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

public class FragmentHostTabGroup extends FragmentTabGroup {

	public FragmentHostTabGroup(Context context, int id) {
		super(context, id);
	}
	public FragmentHostTabGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addTab(Class<?> fragment, Bundle args) {

		final TabInfo tabInfo = new TabInfo(fragment, args);
		// The tag combines container id, tab index and class name so a fragment the manager
		// restored after recreation is found again under the same tag.
		tabInfo.tag = getContainerId() + ":" + mTabs.size() + ":" + fragment.getName();

		// A fragment already filed under this tag is detached so that only the selected tab's
		// fragment stays attached, and onTabSelected reattaches it later.
		final Fragment f = getFragmentManager().findFragmentByTag(tabInfo.tag);
		if (f != null && !f.isDetached()) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.detach(f);
			ft.commit();
		}

		mTabs.add(tabInfo);
	}

	@Override
	protected void onTabSelected(int position) {
		if (position < 0 || position >= mTabs.size()) {
			throw new IllegalArgumentException("position out of bounds");
		}

		// Reselecting the current tab skips the transaction, but the listeners below are still
		// notified.
		if (position != mCurrentPosition) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();

			// A current position of -1 means no tab has been shown yet, so there is nothing to
			// detach.
			final TabInfo prevInfo = mCurrentPosition == -1 ? null : mTabs.get(mCurrentPosition);
			final Fragment prevFragment = mCurrentPosition == -1 ? null : getFragmentByTag(prevInfo.tag);
			if (prevInfo != null && prevFragment != null) {
				prevFragment.setMenuVisibility(false);
				prevFragment.setUserVisibleHint(false);
				ft.detach(prevFragment);
			}

			final TabInfo nextInfo = mTabs.get(position);
			Fragment nextFragment = getFragmentByTag(nextInfo.tag);
			if (nextInfo != null) {
				// On the first visit to a tab, a fragment is instantiated from the stored class
				// name and args. It is added under the tab's tag so that later selections find and
				// reattach it.
				if (nextFragment == null) {
					nextFragment = Fragment.instantiate(getContext(), nextInfo.fragmentClass.getName(), nextInfo.args);
					ft.add(getContainerId(), nextFragment, nextInfo.tag);
				} else {
					nextFragment.setMenuVisibility(true);
					nextFragment.setUserVisibleHint(true);
					ft.attach(nextFragment);
				}
			}

			mCurrentPosition = position;
			// commitAllowingStateLoss lets the switch proceed even after state has been saved.
			// executePendingTransactions then applies it immediately rather than on a later pass.
			ft.commitAllowingStateLoss();
			getFragmentManager().executePendingTransactions();
		}

		// For example, selecting position 2 calls the listener with 2 even when tab 2 was already
		// current.
		if (mTabChangedListener != null) {
			mTabChangedListener.onTabChanged(position);
		}
		final Fragment currFragment = getFragmentByTag(getFragmentTag(position));
		if (currFragment != null && currFragment instanceof MyBaseTabGroup.TabChangedListener)
			((MyBaseTabGroup.TabChangedListener) currFragment).onTabChanged(position);
	}

}
