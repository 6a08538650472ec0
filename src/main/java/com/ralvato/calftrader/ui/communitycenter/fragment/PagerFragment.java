/*
 * Turns fragment lifecycle, hide and show changes, and ViewPager visibility hints into
 * onFirstVisible, onShow and onHide callbacks, and passes visibility down to nested
 * PagerFragments. userVisible holds the last dispatched state. hintPending and paused carry a
 * visibility hint that arrives before the fragment is resumed. Callers set suppressDispatch to
 * false when child fragments receive the same lifecycle event themselves, so this fragment does
 * not forward it to them. The content view is inflated once and kept, and onDestroyView resets the
 * first-visible state.
 */
package com.ralvato.calftrader.ui.communitycenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvato.calftrader.base.CommonFragment;

import java.util.List;

/**
 * viewpager适配的fragment 发送onShow onHide
 */
public abstract class PagerFragment extends CommonFragment {

    protected View contentView;
    /**
     * The visibility last passed to dispatchVisibility; it prevents duplicate onShow or onHide
     * calls.
     */
    private boolean userVisible;
    /**
     * True means the next dispatch also goes to visible child PagerFragments; false skips them for
     * one call and then resets to true.
     */
    private boolean suppressDispatch = true;
    private boolean firstLoad = true;
    /**
     * Set when the page is made visible before it is resumed, so onActivityCreated treats it as
     * visible.
     */
    private boolean hintPending;
    /**
     * Set when onPause runs while the page is not visible; it blocks the show in onResume and
     * onActivityCreated until a visible hint clears it.
     */
    private boolean paused;

    private void dispatchVisibility(boolean visible) {
        userVisible = visible;
        // Only children that are not hidden and have a visible hint are told, so a parent going
        // visible does not show pages of a nested pager that are off screen.
        if (suppressDispatch) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager != null) {
                List<Fragment> fragments = fragmentManager.getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof PagerFragment && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                            ((PagerFragment) fragment).dispatchVisibility(visible);
                        }
                    }
                }
            }
        } else {
            suppressDispatch = true;
        }
        // onFirstVisible runs once before the first onShow, and again after onDestroyView resets
        // firstLoad.
        if (visible) {
            if (firstLoad) {
                firstLoad = false;
                onFirstVisible();
            }
            onShow();
        } else {
            onHide();
        }
    }


    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);

    /**
     * 界面第一次显现时
     */
    protected void onFirstVisible() {

    }

    protected void prepareData() {

    }

    /**
     * 界面显示
     */
    protected void onShow() {

    }

    /**
     * 界面隐藏
     */
    protected void onHide() {

    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareData();
        // The page is shown on creation only if it was not paused while invisible, is not hidden,
        // has or was given a visible hint, and its parent (if any) is not hidden.
        if (!paused && (!isHidden()) && (getUserVisibleHint() || hintPending) && (getParentFragment() == null || !getParentFragment().isHidden())) {
            suppressDispatch = false;
            dispatchVisibility(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            // Inflated without a parent and only once, so bindViews runs once per instance even
            // when the view is destroyed and recreated.
            contentView = inflater.inflate(getLayoutId(), null);
            bindViews(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With firstLoad reset, the next visible dispatch calls onFirstVisible again on the kept
        // content view.
        firstLoad = true;
        hintPending = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide changes before resume are ignored; resume and activity creation handle them
        // instead.
        if (isResumed()) dispatchVisibility(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page that was shown dispatches onHide; otherwise paused is set so that onResume
        // does not show it.
        if (userVisible && (!isHidden()) && getUserVisibleHint()) {
            suppressDispatch = false;
            paused = false;
            dispatchVisibility(false);
        } else {
            paused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume only re-shows a page that has been shown before (firstLoad false), is not
        // already shown, and was not paused while invisible.
        if (!firstLoad && !userVisible && (!paused) && (!isHidden()) && getUserVisibleHint()) {
            suppressDispatch = false;
            dispatchVisibility(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When resumed, a hint dispatches only if it changes the state; before resume, a visible
        // hint is stored in hintPending for onActivityCreated.
        if (isResumed()) {
            if (!userVisible && isVisibleToUser) dispatchVisibility(true);
            else if (userVisible && !isVisibleToUser) dispatchVisibility(false);
        } else {
            if (isVisibleToUser) {
                paused = false;
                hintPending = true;
            }
        }
    }
}
