/*
 * Drives the finance calendar in two steps: loadDates fetches the date tabs, then loadCalendar
 * fetches entries for the range the view reports. Both model calls receive the activity, and
 * cancel clears requests tagged with that same activity.
 */
package com.ralvato.calftrader.ui.home.presenter;

import android.app.Activity;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.DateBean;
import com.ralvato.calftrader.ui.home.bean.FinanceCalendar;
import com.ralvato.calftrader.ui.home.contract.FinanceCalendarContract;
import com.ralvato.calftrader.ui.home.model.EconomicCalendarModel;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 财经日历：先取日期标签，再按所选日期（getEndDate）和页（getStartDate）取当天的日历
 */
public class EconomicCalendarPresenter extends FinanceCalendarContract.FinanceCalendarPresenter {
    /**
     * Held apart from the view because both model calls and cancel need it.
     */
    private Activity activity;

    public EconomicCalendarPresenter(FinanceCalendarContract.FinanceCalendarView view, Activity activity) {
        setVM(view, new EconomicCalendarModel());
        this.activity = activity;
    }

    @Override
    public void loadDates() {
        // The whole DateBean goes to the view unchecked; server messages show as a toast and
        // connection loss as netError.
        mModel.requestCalendar(activity, new HttpResultCallback<DateBean>(DateBean.class) {
            @Override
            public void getData(DateBean data) {
                mView.showDate(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        });
    }

    @Override
    public void loadCalendar() {
        // The range is read from the view when this runs, so the view has to update its selection
        // before calling.
        mModel.requestCalendarRange(activity, mView.getStartDate(), mView.getEndDate(),
                new HttpResultCallback<FinanceCalendar>(FinanceCalendar.class) {
                    @Override
                    public void getData(FinanceCalendar data) {
                        mView.showCalendar(data);
                    }

                    @Override
                    public void showExtraOp(String message) {
                        // Unlike loadDates, a server message here is dropped and the empty state
                        // is shown with no toast.
                        mView.showEmpty();
                    }

                    @Override
                    public void netConnectError() {
                        // A lost connection also ends in the empty state instead of netError.
                        mView.showEmpty();
                    }
                });
    }

    @Override
    public void cancel() {
        // Uses the activity as the tag, matching what was passed to both model calls.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
