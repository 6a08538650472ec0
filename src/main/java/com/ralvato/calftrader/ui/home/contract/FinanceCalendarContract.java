/*
 * Groups the view, model and presenter types for the finance calendar screen, with the presenter
 * bound to both through BasePresenter. The model fetches calendar data through an HttpCallback,
 * either with no range or with start and end dates, which the view supplies through getStartDate
 * and getEndDate. The view shows dates or calendar results, plus an empty state and loading
 * states.
 */
package com.ralvato.calftrader.ui.home.contract;

import android.app.Activity;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.home.bean.DateBean;
import com.ralvato.calftrader.ui.home.bean.FinanceCalendar;

public interface FinanceCalendarContract {
    interface FinanceCalendarView extends BaseView {
        void showDate(DateBean dateBean);

        void showCalendar(FinanceCalendar financeCalendar);

        String getStartDate();

        String getEndDate();

        void showEmpty();

        void showLoading();

        void hideLoading();

    }

    interface FinanceCalendarModel extends BaseModel {
        void requestCalendar(Activity activity, HttpCallback httpCallback);

        void requestCalendarRange(Activity activity,
                                  String startDate,
                                  String endDate,
                                  HttpCallback httpCallback);
    }

    abstract class FinanceCalendarPresenter extends BasePresenter<FinanceCalendarView, FinanceCalendarModel> {
        public abstract void loadDates();

        public abstract void loadCalendar();
    }
}
