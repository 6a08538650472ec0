/*
 * Turns three separate signals into a single visible or invisible event: the pager's visibility
 * hint, show and hide transactions, and resume and pause. Each change goes to the subclass hooks
 * and to child PagerFragments whose hint is set and that are not hidden. onFirstVisible runs
 * before the first onVisible after each view creation, because onDestroyView sets needsFirstLoad
 * again. pendingVisibleHint keeps a true hint that arrives before the fragment is resumed, and
 * pendingResume stays true after a pause while not visible, which keeps onActivityCreated and
 * onResume from dispatching.
 */
package com.ralvato.calftrader.ui.trade.quotation.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralvato.calftrader.base.CommonFragment;

import java.util.List;

public abstract class PagerFragment extends CommonFragment {

    /**
     * When false, the next dispatch skips its children once and resets this to true; the three
     * lifecycle paths clear it just before they dispatch.
     */
    private boolean skipDispatch = true;
    private boolean needsFirstLoad = true;
    private boolean pendingResume;
    private boolean pendingVisibleHint;

    /**
     * Last value passed to dispatchVisibility, so it reflects what the hooks were told, not the
     * raw hint.
     */
    private boolean visibleToUser;

    protected void onViewReady() {
    }

    protected void onFirstVisible() {}

    protected void onVisible() {}

    protected void onInvisible() {}

    /**
     * While resumed, only a real change dispatches, so a true hint for a fragment already visible
     * does nothing; before resume, a true hint is stored in pendingVisibleHint for
     * onActivityCreated and clears pendingResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (!visibleToUser && isVisibleToUser) {
                dispatchVisibility(true);
            } else if (visibleToUser && !isVisibleToUser) {
                dispatchVisibility(false);
            }
        } else {
            if (isVisibleToUser) {
                pendingResume = false;
                pendingVisibleHint = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(!hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onViewReady();
        // The first visible event needs no pending pause, a fragment that is not hidden, a hint
        // now or stored earlier, and either no parent or a parent that is not hidden.
        if (!pendingResume && !isHidden() && (getUserVisibleHint() || pendingVisibleHint)) {
            if ((getParentFragment() != null && !getParentFragment().isHidden())
                    || getParentFragment() == null) {
                skipDispatch = false;
                dispatchVisibility(true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dispatches only after a first load, such as when returning from a pause; the first
        // appearance is handled in onActivityCreated.
        if (!needsFirstLoad && !visibleToUser) {
            if (!pendingResume && !isHidden() && getUserVisibleHint()) {
                skipDispatch = false;
                dispatchVisibility(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A visible fragment reports invisible; otherwise pendingResume is set and stays set until
        // a later true hint clears it.
        if (visibleToUser && !isHidden() && getUserVisibleHint()) {
            skipDispatch = false;
            pendingResume = false;
            dispatchVisibility(false);
        } else {
            pendingResume = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        needsFirstLoad = true;
        pendingVisibleHint = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public final boolean isVisibleToUser() {
        return visibleToUser;
    }

    /**
     * The state is recorded before the child loop and the hooks, so a hook calling isVisibleToUser
     * already sees the new value.
     */
    private void dispatchVisibility(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
        if (!skipDispatch) {
            skipDispatch = true;
        } else {
            FragmentManager manager = getChildFragmentManager();
            if (manager != null) {
                List<Fragment> fragments = manager.getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof PagerFragment
                                && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                            ((PagerFragment) fragment).dispatchVisibility(visibleToUser);
                        }
                    }
                }
            }
        }

        if (visibleToUser) {
            // The first true dispatch runs onFirstVisible before onVisible; a false dispatch never
            // touches needsFirstLoad.
            if (needsFirstLoad) {
                needsFirstLoad = false;
                onFirstVisible();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

}
