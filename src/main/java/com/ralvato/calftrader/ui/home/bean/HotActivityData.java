/*
 * Holds one tab of hot activities as HotActivityData, then HotActivityDataX, then a list of
 * ActivityData. Each activity has a title, endTime, linkAddress and picOne.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Hot activities of one tab (ActivityUrls): data.data.
 */
public class HotActivityData extends BaseEntity {
    /**
     * This field is public as well as reachable through getData and setData, so it can be assigned
     * directly. title and endTime below are public in the same way, while linkAddress and picOne
     * stay private.
     */
    public HotActivityDataX data;

    public HotActivityDataX getData() {
        return data;
    }

    public void setData(HotActivityDataX data) {
        this.data = data;
    }

    public static class HotActivityDataX implements Serializable {
        private List<ActivityData> data;

        public List<ActivityData> getData() {
            return data;
        }

        public void setData(List<ActivityData> data) {
            this.data = data;
        }

        public static class ActivityData implements Serializable {
            public String title;
            /**
             * endTime is a string with no format check. Working out whether an activity has ended
             * needs parsing, which fails on null or on a format the parser does not expect.
             */
            public String endTime;
            private String linkAddress;
            private String picOne;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getLinkAddress() {
                return linkAddress;
            }

            public void setLinkAddress(String linkAddress) {
                this.linkAddress = linkAddress;
            }

            public String getPicOne() {
                return picOne;
            }

            public void setPicOne(String picOne) {
                this.picOne = picOne;
            }
        }
    }
}
