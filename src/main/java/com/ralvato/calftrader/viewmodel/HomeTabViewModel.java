/*
 * Builds the home screen's three tabs (news column, news flash, economic calendar) on a
 * CommonTabLayout and routes refresh, load-more and praise-filter calls to the selected tab's
 * fragment. The SmartRefreshLayout given to the constructor is used as param: on each tab switch
 * it ends pending refresh and load-more, enables load-more only for tabs 1 and 2, and reloads the
 * new tab. currentTab starts at 0, matching load-more being disabled at the end of initView. The
 * fragments are created in initView, so refreshCurrentTab, loadMoreCurrent and filterColumn must
 * not run before it.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.ui.home.economiccalendar.EconomicCalendarFragment;
import com.ralvato.calftrader.ui.home.fragment.NewsColumnFragment;
import com.ralvato.calftrader.ui.home.fragment.NewsFlashFragment;
import com.ralvato.calftrader.ui.trade.bean.TabEntity;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CommonTabLayout;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CustomTabEntity;
import com.ralvato.calftrader.ui.trade.ckchart.widget.SimpleOnTabSelectListener;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class HomeTabViewModel extends BaseViewModel<BaseModel2<Object, Object, Object>, Object, Object, Object, SmartRefreshLayout> {
    private CommonTabLayout tabLayout;

    private ArrayList<Fragment> fragmentList;
    private NewsColumnFragment newsColumnFragment;
    private NewsFlashFragment newsFlashFragment;
    private EconomicCalendarFragment economicCalendarFragment;
    private int currentTab;

    public HomeTabViewModel(Context context, SmartRefreshLayout param) {
        super(context, param);
    }


    @Override
    public BaseModel2<Object, Object, Object> createModel(Context context, int type, SmartRefreshLayout viewGroup) {
        return null;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.view_home_tab;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void initView(View view) {
        tabLayout = (CommonTabLayout) view.findViewById(R.id.home_common_tab_layout);

        // 将屏幕宽度像素值 转换为dp值
        final int screenWidthDp = (int) (AndroidUtil.px2dip(context, AndroidUtil.getScreenWidth(context)) * 0.2f);
        tabLayout.setIndicatorWidth(screenWidthDp);

        // Entry order must match fragmentList order, since positions 0 to 2 index both and drive
        // the currentTab checks below.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(context.getString(R.string.news_column)));
        mTabEntities.add(new TabEntity(context.getString(R.string.news_flash)));
        mTabEntities.add(new TabEntity(context.getString(R.string.economic_calender)));

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        newsColumnFragment = new NewsColumnFragment();
        fragmentList.add(newsColumnFragment);

        newsFlashFragment = new NewsFlashFragment();
        fragmentList.add(newsFlashFragment);
        economicCalendarFragment = new EconomicCalendarFragment();
        fragmentList.add(economicCalendarFragment);
        // context is cast to FragmentActivity, so this view model must be created with one;
        // fragments are shown in fragment_container_id.
        tabLayout.setTabData(mTabEntities, (FragmentActivity) context, R.id.fragment_container_id, fragmentList);

        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                super.onTabSelect(position);
                // Ends any refresh or load-more still running from the previous tab before
                // switching.
                param.finishLoadmore();
                param.finishRefresh();
                currentTab = position;
                // The news column tab has no paging, matching loadMoreCurrent, which has no branch
                // for tab 0.
                if (currentTab == 0) {
                    param.setEnableLoadmore(false);
                } else {
                    param.setEnableLoadmore(true);
                }
                refreshCurrentTab();
            }
        });
        // Initial state for tab 0, which is selected before any tab switch.
        param.setEnableLoadmore(false);
    }


    @Override
    public void bindData(Object dataObj, Object param) {

    }


    /**
     * Each tab reloads through its own fragment method; values outside 0 to 2 do nothing.
     */
    public void refreshCurrentTab() {
        if (currentTab == 2) {
            economicCalendarFragment.reloadFirstPage();
        } else if (currentTab == 0) {
            newsColumnFragment.loadData();
        } else if (currentTab == 1) {
            newsFlashFragment.refresh();
        }
    }

    public void loadMoreCurrent() {
        if (currentTab == 2) {
            economicCalendarFragment.loadNextPage();
        } else if (currentTab == 1) {
            newsFlashFragment.loadMore();
        }
    }

    /**
     * Applies only while the news column tab is selected; otherwise the state is dropped.
     */
    public void filterColumn(NewsColumnFragment.PraiseState state) {
        if (currentTab == 0) {
            newsColumnFragment.updatePraise(state);
        }
    }
}
