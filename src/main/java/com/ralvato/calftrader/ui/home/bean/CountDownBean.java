/*
 * Models the countdown card reply in three levels: CountDownBean holds DataBean, DataBean holds
 * the list of ActivityBean, and each ActivityBean carries two groups of fields. One group is for
 * activities (imageUrl, title, linkAddress). The other is for market events (productName,
 * proValue, expectValue, publishValue, influence, marketExplain). Per the class comment,
 * activityType decides which group applies. A caller reaches a card with
 * getData().getActivity().get(i), checking each level for null first.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Home activity countdown card (activity/getCountDownInfo.do): data.activity; activityType 0 an activity, 1 a market event.
 */
public class CountDownBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set. The getter returns this same list object, so any change a caller makes
         * to it is seen by every other reader of the bean.
         */
        private List<ActivityBean> activity;

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }

        public static class ActivityBean implements Serializable {
            /**
             * An int defaults to 0 when never set, and 0 is the activity type in the class
             * comment. A card that lacks this value is therefore handled as an activity, not as a
             * market event.
             */
            private int activityType;
            private int countDownTime;
            private String imageUrl;
            private String title;
            private String linkAddress;
            /**
             * proValue, expectValue and publishValue are strings, so any numeric comparison needs
             * parsing first. Parsing null or non-numeric text throws NumberFormatException.
             */
            private String proValue;
            private String expectValue;
            private String publishValue;
            /**
             * Unlike the value fields beside it, influence is an int and reads 0 when absent.
             */
            private int influence;
            private String marketExplain;
            private String productName;

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public int getCountDownTime() {
                return countDownTime;
            }

            public void setCountDownTime(int countDownTime) {
                this.countDownTime = countDownTime;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLinkAddress() {
                return linkAddress;
            }

            public void setLinkAddress(String linkAddress) {
                this.linkAddress = linkAddress;
            }

            public String getProValue() {
                return proValue;
            }

            public void setProValue(String proValue) {
                this.proValue = proValue;
            }

            public String getExpectValue() {
                return expectValue;
            }

            public void setExpectValue(String expectValue) {
                this.expectValue = expectValue;
            }

            public String getPublishValue() {
                return publishValue;
            }

            public void setPublishValue(String publishValue) {
                this.publishValue = publishValue;
            }

            public int getInfluence() {
                return influence;
            }

            public void setInfluence(int influence) {
                this.influence = influence;
            }

            public String getMarketExplain() {
                return marketExplain;
            }

            public void setMarketExplain(String marketExplain) {
                this.marketExplain = marketExplain;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
        }
    }
}
