/*
 * Hosts one ZxAllMarketFragment child under a title bar and ties the child's refreshing to this
 * fragment's visibility. initView adds the child, or reuses one already in the container. Showing
 * the fragment starts the title bar animation and the child's refresh; hiding it stops both.
 * onPause always stops refresh, and onResume restarts it only if the fragment is not hidden.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.widget.HtTitleBar;

public class AllMarketFragment extends BaseFragment {

    /**
     * newInstance stores the title in the arguments under this key.
     */
    public static final String TITLE_KEY = "title";
    public static final String KEY_ALL_MARKET = "KEY_ALL_MARKET";
    @BindView(R.id.titlebar)
    HtTitleBar mHtTitleBar;
    private ZxAllMarketFragment marketFragment;

    public static AllMarketFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        AllMarketFragment contentFragment = new AllMarketFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_all_market;
    }

    @Override
    protected void initView() {
        addMarketFragment();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("ZxAllMarketFragment", "onHiddenChanged:----> "+hidden);
        // marketFragment must already be set by initView before this callback runs.
        if (!hidden) {
            mHtTitleBar.startAnimation();
            marketFragment.startRefresh();
        } else {
            mHtTitleBar.stopAnimation();
            marketFragment.stopRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Refresh stops on every pause, whether or not the fragment is hidden.
        marketFragment.stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment resumes without refreshing; onHiddenChanged(false) starts refresh
        // later.
        if (!isHidden()){
            marketFragment.startRefresh();
        }
    }

    /**
     * 添加行情 Fragment
     */
    private void addMarketFragment() {
        // The child is added through the child fragment manager and reused if already present;
        // marketFragment must exist before any visibility or lifecycle callback above uses it.
        FragmentManager supportFragmentManager = getChildFragmentManager();
        // After the host is recreated, the child fragment manager may already hold the child in
        // R.id.fl_market, and that instance is reused so no second copy is added.
        if (supportFragmentManager.findFragmentById(R.id.fl_market) instanceof ZxAllMarketFragment) {
            marketFragment = (ZxAllMarketFragment) supportFragmentManager.findFragmentById(R.id.fl_market);
            return;
        }
        marketFragment = new ZxAllMarketFragment();
        Bundle bundle = new Bundle();
        // Only a newly created child gets this argument; a reused child keeps the arguments it was
        // created with.
        bundle.putInt(KEY_ALL_MARKET, 1001);
        marketFragment.setArguments(bundle);
        supportFragmentManager.beginTransaction().add(R.id.fl_market, marketFragment).commit();
    }


}
