/*
 * Shows a row of date tabs and, under them, a paged list of calendar entries for the selected
 * date. The presenter loads the dates first, and showDate builds the tabs, selects index 2 and
 * requests the first page. Picking a tab clears the list and reloads it after 100 ms. The
 * presenter reads the page number through getStartDate and the selected tab's completeDate through
 * getEndDate. page and hasMore track paging, and each load or error posts a SwitchState event on
 * EventBus: 0 for the first page, 1 for later pages.
 */
package com.ralvato.calftrader.ui.home.economiccalendar;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.model.SwitchState;
import com.ralvato.calftrader.ui.home.contract.FinanceCalendarContract;
import com.ralvato.calftrader.ui.home.bean.DateBean;
import com.ralvato.calftrader.ui.home.bean.FinanceCalendar;
import com.ralvato.calftrader.ui.home.presenter.EconomicCalendarPresenter;
import com.ralvato.calftrader.ui.trade.bean.TabEntity;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CommonTabLayout;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CustomTabEntity;
import com.ralvato.calftrader.ui.trade.ckchart.widget.SimpleOnTabSelectListener;
import com.ralvato.calftrader.utils.HomeTabViewUtil.EconomicViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 财经日历
 */
public class EconomicCalendarFragment extends BaseFragment implements FinanceCalendarContract.FinanceCalendarView {
    @BindView(R.id.date_common_tab_layout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.economic_parent_ly)
    LinearLayout mLinearLayout;
    /**
     * Dates from the last showDate; getEndDate indexes this list with currentTab.
     */
    private List<DateBean.DateBeanX.DateBeanXX> dateList;
    private ArrayList<CustomTabEntity> tabEntities;
    private EconomicCalendarPresenter presenter;
    /**
     * Index of the selected tab: set to 2 by showDate, and to the tapped position on tab
     * selection.
     */
    private int currentTab;
    /**
     * Page 1 replaces this reference with the server's list; later pages append to it. The same
     * object is passed to refreshEconomicViews.
     */
    List<FinanceCalendar.DataBeanX.DataBean> calendarList = new ArrayList<>();
    /**
     * True when the last page held more than 9 entries; loadNextPage requests another page only
     * when this is true.
     */
    private boolean hasMore;
    /**
     * Next page to request, reported to the presenter by getStartDate.
     */
    private int page = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_economic_calender;
    }

    @Override
    protected void initView() {
        initPresenter();
        initTabListener();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new EconomicCalendarPresenter(this, getActivity());
        }
        // A successful load reaches showDate, which starts the first calendar request.
        presenter.loadDates();
    }


    private void initTabListener() {
        mCommonTabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                super.onTabSelect(position);
                currentTab = position;

                // Old entries are cleared and the container redrawn empty, so the previous date's
                // rows vanish before the new load.
                if (calendarList != null) {
                    calendarList.clear();
                }
                EconomicViewUtils.refreshEconomicViews(mLinearLayout, calendarList);
                // A new date always starts from page 1, so showCalendar replaces the list instead
                // of appending to it.
                page = 1;
                mLinearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 100 ms later; by then currentTab already holds the new position, so
                        // getEndDate returns the new date.
                        presenter.loadCalendar();
                    }
                },100);
            }
        });
    }

    @Override
    public void showCalendar(FinanceCalendar calendar) {
        if (calendar != null) {
            if (page == 1) {
                EventBus.getDefault().post(new SwitchState(0));
                calendarList.clear();
                // From here on calendarList is the server's list object, and later appends and
                // clears act on it.
                calendarList = calendar.getData().getData();
            } else {
                EventBus.getDefault().post(new SwitchState(1));
                calendarList.addAll(calendar.getData().getData());
            }
            // 超过 9 条时认为还有下一页
            if (calendar.getData().getData().size() > 9) {
                // Example: a page of 10 entries sets hasMore and moves page from 1 to 2; a page of
                // 9 or fewer resets page to 1.
                hasMore = true;
                page++;
            } else {
                page = 1;
                hasMore = false;
            }
            EconomicViewUtils.refreshEconomicViews(mLinearLayout, calendarList);
        } else {
            // A null response resets paging and removes every child view directly instead of
            // redrawing an empty list.
            page = 1;
            hasMore = false;
            mLinearLayout.removeAllViews();
        }
    }

    @Override
    public void showDate(DateBean bean) {
        if (bean != null && bean.data != null) {
            dateList = bean.data.data;
            if (dateList != null && dateList.size() > 0) {
                // Tabs are rebuilt from an emptied list, so a second showDate call does not add
                // duplicate tabs.
                if (tabEntities == null) {
                    // Index 2 selects the third date tab. getEndDate then uses this index for the
                    // first load.
                    tabEntities = new ArrayList<>();
                }
                tabEntities.clear();
                for (DateBean.DateBeanX.DateBeanXX dateItem : dateList) {
                    TabEntity entity = new TabEntity(dateItem.weekDay + "\n" + dateItem.date);
                    tabEntities.add(entity);
                }
                mCommonTabLayout.setTabData(tabEntities);

                currentTab = 2;
                mCommonTabLayout.setCurrentTab(currentTab);
                if (calendarList != null) {
                    calendarList.clear();
                }
                EconomicViewUtils.refreshEconomicViews(mLinearLayout, calendarList);
                presenter.loadCalendar();
            }

        }
    }

    /**
     * Resetting page makes the next showCalendar replace the list and post SwitchState(0).
     */
    public void reloadFirstPage() {
        page = 1;
        presenter.loadCalendar();
    }

    public void loadNextPage() {
        if (hasMore) {
            presenter.loadCalendar();
        } else {
            // With no more pages no request is made, but the same state a later-page load would
            // post is still sent.
            EventBus.getDefault().post(new SwitchState(1));
        }
    }

    @Override
    public void showEmpty() {
        if (calendarList != null) {
            calendarList.clear();
        }
        EconomicViewUtils.refreshEconomicViews(mLinearLayout, calendarList);
    }

    @Override
    public String getStartDate() {
        // The page number travels through this method; for example, after one page of 10 entries
        // it returns "2".
        return String.valueOf(page);
    }

    @Override
    public String getEndDate() {
        // Returns the selected tab's completeDate, or null until showDate has stored the dates.
        return dateList == null ? null : dateList.get(currentTab).completeDate;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void netError() {
        // Posts the same state as a successful load of this page would, so the first page and
        // later pages are handled alike.
        if (page == 1) {
            EventBus.getDefault().post(new SwitchState(0));
        } else {
            EventBus.getDefault().post(new SwitchState(1));
        }
    }


}
