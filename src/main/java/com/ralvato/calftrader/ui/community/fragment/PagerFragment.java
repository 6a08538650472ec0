/*
 * Base fragment that turns pager visibility hints, hidden changes and resume/pause into three
 * hooks: onLazyLoad once per created view, then onVisible on each show, and onInvisible on each
 * hide. Every change goes through setUserVisible, which records the state, may forward it to
 * visible PagerFragment children and then calls the hooks. A true hint that arrives before resume
 * is kept in pendingVisible and applied in onActivityCreated. onResume and onPause resend
 * visibility when the fragment is already shown, and onDestroyView resets things so that a new
 * view gets its lazy load again.
 */
package com.ralvato.calftrader.ui.community.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvato.calftrader.base.CommonFragment;

import java.util.List;

public abstract class PagerFragment extends CommonFragment
{
    protected View rootView;
    /**
     * Last visibility passed to setUserVisible; the hint and resume checks compare against it so
     * that only real changes are dispatched.
     */
    private boolean userVisible;
    /**
     * Set when a true hint arrives before the fragment is resumed, and read in onActivityCreated.
     */
    private boolean pendingVisible;
    /**
     * When false, the next setUserVisible does not notify children; lifecycle-driven calls clear
     * it, while hint and hidden changes leave it true.
     */
    private boolean skipNextDispatch = true;
    /**
     * Set by a pause while not visible and cleared by a true hint before resume; while set,
     * onActivityCreated and onResume do not show the fragment.
     */
    private boolean paused;
    /**
     * True until the first visible dispatch for the current view, and set again in onDestroyView.
     */
    private boolean needsFirstLoad = true;

    /**
     * 設置界面显示的layout 资源 id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 绑定视图
     *
     * @param rootView
     */
    protected abstract void bindViews(View rootView);

    /**
     * onActivityCreated 被调用
     */
    protected void onPrepare()
    {
    }

    /**
     * 第一次显示并且首次加载
     */
    protected void onLazyLoad()
    {
    }

    /**
     * 每次显示所被调用，在onLazyLoad被调用之后
     */
    protected void onVisible()
    {
    }

    /**
     * 自己不可见
     */
    protected void onInvisible()
    {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a resumed fragment dispatches at once, and only on an actual change, so repeating
        // the same hint does nothing.
        if (isResumed())
        { // fragment onResume 完
            if (!userVisible && isVisibleToUser)
            { // 从不可见变为可见
                setUserVisible(true);
            } else if (userVisible && !isVisibleToUser)
            { // 从可见变不可见
                setUserVisible(false);
            }
        } else
        { // onCreate or onPause
            // Before resume only a true hint is recorded; a false hint does not clear
            // pendingVisible.
            if (isVisibleToUser)
            {
                paused = false;
                pendingVisible = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Hidden changes while not resumed are not dispatched.
        if (isResumed())
        {
            setUserVisible(!hidden);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The root view is cleared in onDestroyView, so a recreated view is inflated and bound
        // again. BaseFragment inflates getLayoutResource() and sets up the unbinder that its
        // onDestroyView releases.
        if (rootView ==null)
        {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            bindViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        onPrepare();
        // The fragment is shown only when it is not paused, not hidden, its hint is true or
        // pending, and its parent is absent or not hidden.
        if (!paused && !isHidden()&&(getUserVisibleHint() || pendingVisible)
                && ((getParentFragment() != null && !getParentFragment().isHidden()) || getParentFragment() == null))
        {
            skipNextDispatch = false;
            setUserVisible(true);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Once the first load is done, a resume re-shows the fragment if the hint is still true,
        // for example when returning from another activity.
        if (!needsFirstLoad && !userVisible && !paused && !isHidden() && getUserVisibleHint())
        {
            skipNextDispatch = false;
            setUserVisible(true);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // A visible fragment is sent invisible on pause; otherwise paused stays set, so the
        // following onResume will not show it.
        if (userVisible && !isHidden() && getUserVisibleHint())
        {
            skipNextDispatch = false;
            paused = false;
            setUserVisible(false);
        } else
        {
            paused = true;
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the cached view makes the next onCreateView inflate and bind again.
        rootView = null;
        // The next view gets onLazyLoad again, and a pending hint from the old view is discarded.
        needsFirstLoad = true;
        pendingVisible = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * Null before the first onCreateView and again after onDestroyView.
     */
    public View getRootView()
    {
        return rootView;
    }

    public final boolean isUserVisible()
    {
        return userVisible;
    }

    /**
     * Central dispatch: record the state, forward it to children if allowed, then run the hooks in
     * order.
     */
    private void setUserVisible(final boolean _userVisible)
    {
        this.userVisible = _userVisible;
        // when false, child fragments are skipped once and the flag is reset
        if (!skipNextDispatch)
        {
            skipNextDispatch = true;
        } else
        {
            FragmentManager fm = getChildFragmentManager();
            if (fm != null)
            {
                List<Fragment> children = fm.getFragments();
                if (children != null)
                {
                    for (Fragment child : children)
                    {
                        // Only PagerFragment children that are not hidden and whose own hint is
                        // true are passed the new state.
                        if (child instanceof PagerFragment && !child.isHidden() && child.getUserVisibleHint())
                        {
                            ((PagerFragment) child).setUserVisible(_userVisible);
                        }
                    }
                }
            }
        }
        if (_userVisible)
        {
            // On the first show, onLazyLoad runs and then onVisible; later shows run only
            // onVisible until the view is destroyed.
            if (needsFirstLoad)
            {
                needsFirstLoad = false;
                onLazyLoad();
            }
            onVisible();
        } else
        {
            onInvisible();
        }
    }
}
