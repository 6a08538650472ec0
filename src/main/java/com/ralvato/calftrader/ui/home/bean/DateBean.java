/*
 * Holds the calendar tab dates as DateBean, then DateBeanX, then a list of DateBeanXX. Each entry
 * gives a weekDay label, a short date and a completeDate.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Dates of the economic calendar tabs (wepJsMarketCalendarApi/returnClientDate.do).
 */
public class DateBean extends BaseEntity {
    /**
     * This field and the nested ones are public and also have accessors, so code can read or
     * assign them directly without going through the setters.
     */
    public DateBeanX data;

    public DateBeanX getData() {
        return data;
    }

    public void setData(DateBeanX data) {
        this.data = data;
    }

    public static class DateBeanX implements Serializable {
        public List<DateBeanXX> data;

        public List<DateBeanXX> getData() {
            return data;
        }

        public void setData(List<DateBeanXX> data) {
            this.data = data;
        }

        public static class DateBeanXX implements Serializable {
            public String weekDay;
            public String date;
            /**
             * date and completeDate are separate strings, and nothing here checks that they name
             * the same day.
             */
            public String completeDate;

            public String getWeekDay() {
                return weekDay;
            }

            public void setWeekDay(String weekDay) {
                this.weekDay = weekDay;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCompleteDate() {
                return completeDate;
            }

            public void setCompleteDate(String completeDate) {
                this.completeDate = completeDate;
            }
        }
    }
}
