/*
 * Shows three tabs of activities, labelled current, previous and reward, each backed by its own
 * NowActivityFragment whose arguments carry type 1001, 1002 or 1003. initView sizes the tab
 * indicator and hands the titles and fragments, in matching order, to the CommonTabLayout, which
 * places the fragments in fragment_container_id. Each time a tab is selected, the fragment at that
 * position is refreshed so its list reloads from the server.
 */
package com.ralvato.calftrader.ui.home.hot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.trade.bean.TabEntity;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CommonTabLayout;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CustomTabEntity;
import com.ralvato.calftrader.ui.trade.ckchart.widget.OnTabSelectListener;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.ArrayList;

public class HotActListActivity extends BaseActivity {

    @BindView(R.id.hot_activity_common_tab_layout) CommonTabLayout mCommonTabLayout;
    private ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_act;
    }

    @Override
    public void initView() {
        // The indicator is one fifth of the screen width after px2dip; for example, if px2dip
        // returns 360, the width is (int)(360 * 0.2) = 72.
        int width = (int) (AndroidUtil.px2dip(mContext, AndroidUtil.getScreenWidth(mContext)) * 0.2f);
        mCommonTabLayout.setIndicatorWidth(width);
        ArrayList<CustomTabEntity> titles = new ArrayList<>();
        titles.add(new TabEntity(mContext.getString(R.string.now_activity)));
        titles.add(new TabEntity(mContext.getString(R.string.previous_activity)));
        titles.add(new TabEntity(mContext.getString(R.string.reward_activity)));

        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        final NowActivityFragment firstFragment = new NowActivityFragment();
        Bundle firstBundle = new Bundle();
        firstBundle.putInt(NowActivityFragment.paramTypeKey, 1001);
        firstFragment.setArguments(firstBundle);
        fragments.add(firstFragment);

        final NowActivityFragment secondFragment = new NowActivityFragment();
        Bundle secondBundle = new Bundle();
        secondBundle.putInt(NowActivityFragment.paramTypeKey, 1002);
        secondFragment.setArguments(secondBundle);
        fragments.add(secondFragment);

        final NowActivityFragment thirdFragment = new NowActivityFragment();
        Bundle thirdBundle = new Bundle();
        thirdBundle.putInt(NowActivityFragment.paramTypeKey, 1003);
        thirdFragment.setArguments(thirdBundle);
        fragments.add(thirdFragment);

        // Titles and fragments are paired by index, so the order of the adds above decides which
        // tab shows which type.
        mCommonTabLayout.setTabData(titles, (FragmentActivity) mContext, R.id.fragment_container_id,
                fragments);
        // The three fragments are captured as finals so the listener can refresh them directly; a
        // position above 2 does nothing.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    firstFragment.refresh();
                } else if (position == 1) {
                    secondFragment.refresh();
                } else if (position == 2) {
                    thirdFragment.refresh();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabUnselected(int position) {

            }
        });
    }
}
