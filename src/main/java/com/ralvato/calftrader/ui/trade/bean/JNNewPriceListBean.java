package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * 全部行情列表: data.data.dataList[]{remark, investProductId, investProductName, todayPrice,
 * closingPrice, openingPrice, highestPrice, floorPrice, state ("0" 闭市)}.
 */
public class JNNewPriceListBean extends BaseEntity {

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

            private List<DataListBean> dataList;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            public static class DataListBean {

                /**
                 * 本地使用: 所属交易所
                 */
                public String market;
                private String remark;
                private String investProductId;
                private String investProductName;
                private String todayPrice;
                private String closingPrice;
                private String openingPrice;
                private String highestPrice;
                private String floorPrice;
                private String state;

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
            }
        }
    }
}
