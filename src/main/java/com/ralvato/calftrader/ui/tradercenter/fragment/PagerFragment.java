/*
 * Turns ViewPager user-visible hints, hidden changes, and resume and pause into onVisible and
 * onInvisible callbacks, running lazyLoad once before the first onVisible after each view
 * creation. dispatchVisibility records the state and, unless a lifecycle method asked it to skip,
 * forwards that state to child PagerFragments that are shown and visible to the user. For example,
 * a page hinted visible before it is resumed sets pendingHint. onActivityCreated then dispatches
 * visible, running lazyLoad and onVisible, and swiping away while resumed later dispatches
 * invisible.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralvato.calftrader.base.CommonFragment;

import java.util.List;

/**
 * Viewpager下的fragment,在{@link #onResume()},{@link #onPause()}基础上增加了
 * {@link #onVisible()},{@link #onInvisible()}.
 */
public abstract class PagerFragment extends CommonFragment {
    /**
     * needsLazyLoad is true until the first visible dispatch and again after onDestroyView.
     * pendingHint records a visible hint received before resume, visible holds the last dispatched
     * state, and paused blocks the visible dispatch in onActivityCreated and onResume.
     */
    private boolean needsLazyLoad = true;
    private boolean pendingHint;
    private boolean visible;
    private boolean paused;

    /**
     * When false, the next dispatchVisibility skips the children and resets this flag to true.
     * Lifecycle methods clear it because child fragments receive those lifecycle callbacks
     * themselves.
     */
    private boolean skipDispatch = true;

    /**
     * While resumed, a state is dispatched only when it differs from the last dispatched one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (!visible && isVisibleToUser) {
                dispatchVisibility(true);
            } else if (visible && !isVisibleToUser) {
                dispatchVisibility(false);
            }
        } else if (isVisibleToUser) {
            paused = false;
            pendingHint = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化数据
        initData();

        if (!paused && !isHidden() && (getUserVisibleHint() || pendingHint)) {
            if ((getParentFragment() != null && !getParentFragment().isHidden()) || getParentFragment() == null) {
                skipDispatch = false;
                dispatchVisibility(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies only after a first visible dispatch, which comes from onActivityCreated or
        // setUserVisibleHint.
        if (!needsLazyLoad) {
            if (!visible && !paused && !isHidden() && getUserVisibleHint()) {
                skipDispatch = false;
                dispatchVisibility(true);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            // Dispatches on every hidden change while resumed, without comparing against the last
            // state.
            dispatchVisibility(!hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that was dispatched visible and is still shown gets onInvisible here;
        // any other fragment is marked paused instead.
        if (visible && !isHidden() && getUserVisibleHint()) {
            skipDispatch = false;
            paused = false;
            dispatchVisibility(false);
        } else {
            paused = true;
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
    public void onDestroyView() {
        super.onDestroyView();
        needsLazyLoad = true;
        pendingHint = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void dispatchVisibility(boolean visible) {
        this.visible = visible;
        if (!skipDispatch) {
            skipDispatch = true;
        } else {
            FragmentManager fm = getChildFragmentManager();
            if (fm != null) {
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof PagerFragment) {
                            if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
                                ((PagerFragment) fragment).dispatchVisibility(visible);
                            }
                        }
                    }
                }
            }
        }
        // lazyLoad runs before onVisible, and only once until onDestroyView sets needsLazyLoad
        // again.
        if (visible) {
            if (needsLazyLoad) {
                needsLazyLoad = false;
                lazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void initData() {
    }


    /**
     * 视图创建后首次可见时回调
     */
    protected void lazyLoad() {
    }

}
