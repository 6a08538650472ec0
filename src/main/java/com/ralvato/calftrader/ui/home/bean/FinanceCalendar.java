/*
 * Models one day of calendar entries as FinanceCalendar, then DataBeanX, then a list of DataBean.
 * Each entry carries a title, financeTime, starLevel, previousValue, prospective, actualValue, a
 * country image and a direction. Every entry field is a string, so any ranking, comparison or
 * arithmetic on these values needs parsing by the caller.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Economic calendar entries of a day (wepJsMarketCalendarApi/findMarketCalendarByDate.do).
 */
public class FinanceCalendar extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String title;
            private String financeTime;
            /**
             * starLevel is text, not a number. Counting stars needs Integer.parseInt, which throws
             * NumberFormatException on null or non-digit text.
             */
            private String starLevel;
            private String previousValue;
            private String prospective;
            /**
             * actualValue stays null until set, so comparing it with previousValue needs a null
             * check first.
             */
            private String actualValue;
            /**
             * The accessors keep the underscore in the name, getCountry_avatar and
             * setCountry_avatar, so callers must use those exact names.
             */
            private String country_avatar;
            /**
             * direction is a free string, and no set of allowed values is enforced here.
             */
            private String direction;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFinanceTime() {
                return financeTime;
            }

            public void setFinanceTime(String financeTime) {
                this.financeTime = financeTime;
            }

            public String getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(String starLevel) {
                this.starLevel = starLevel;
            }

            public String getPreviousValue() {
                return previousValue;
            }

            public void setPreviousValue(String previousValue) {
                this.previousValue = previousValue;
            }

            public String getProspective() {
                return prospective;
            }

            public void setProspective(String prospective) {
                this.prospective = prospective;
            }

            public String getActualValue() {
                return actualValue;
            }

            public void setActualValue(String actualValue) {
                this.actualValue = actualValue;
            }

            public String getCountry_avatar() {
                return country_avatar;
            }

            public void setCountry_avatar(String country_avatar) {
                this.country_avatar = country_avatar;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }
        }
    }
}
