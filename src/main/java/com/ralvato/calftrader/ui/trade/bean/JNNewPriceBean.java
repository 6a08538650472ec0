package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 单个品种最新行情: data.data{todayPrice, closingPrice, openingPrice, highestPrice, floorPrice, remark,
 * state ("0" 闭市), stockTime}.
 */
public class JNNewPriceBean extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private boolean successed;
        private DataBean data;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String remark;
            private String investProductId;
            private String investProductName;
            private String todayPrice;
            private String closingPrice;
            private String openingPrice;
            private String highestPrice;
            private String floorPrice;
            private String state;
            private String stockTime;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getInvestProductId() {
                return investProductId;
            }

            public void setInvestProductId(String investProductId) {
                this.investProductId = investProductId;
            }

            public String getInvestProductName() {
                return investProductName;
            }

            public void setInvestProductName(String investProductName) {
                this.investProductName = investProductName;
            }

            public String getTodayPrice() {
                return todayPrice;
            }

            public void setTodayPrice(String todayPrice) {
                this.todayPrice = todayPrice;
            }

            public String getClosingPrice() {
                return closingPrice;
            }

            public void setClosingPrice(String closingPrice) {
                this.closingPrice = closingPrice;
            }

            public String getOpeningPrice() {
                return openingPrice;
            }

            public void setOpeningPrice(String openingPrice) {
                this.openingPrice = openingPrice;
            }

            public String getHighestPrice() {
                return highestPrice;
            }

            public void setHighestPrice(String highestPrice) {
                this.highestPrice = highestPrice;
            }

            public String getFloorPrice() {
                return floorPrice;
            }

            public void setFloorPrice(String floorPrice) {
                this.floorPrice = floorPrice;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getStockTime() {
                return stockTime;
            }

            public void setStockTime(String stockTime) {
                this.stockTime = stockTime;
            }
        }
    }
}
