package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * 哈贵持仓: data.data{rc, dataList[]}; buyDirection "2" 买涨.
 */
public class HGOpsitionDetails extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * A primitive, so it reads false when never set, independent of rc.
         */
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

            /**
             * Result code as text, with msg as its reason; compare rc with equals, not ==.
             */
            private String rc;
            private String msg;
            /**
             * One entry per position; it may be null or empty, so check before iterating.
             */
            private List<DataListBean> dataList;

            public String getRc() {
                return rc;
            }

            public void setRc(String rc) {
                this.rc = rc;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            public static class DataListBean {

                /**
                 * Kept as text; use it as given rather than parsing it as a number, so leading
                 * zeros and long ids survive.
                 */
                private String orderId;
                private String contract;
                private String remark;
                private String couponName;
                /**
                 * Only "2" is documented, meaning buy up; compare with equals("2") and assume
                 * nothing about other values.
                 */
                private String buyDirection;
                /**
                 * Prices, money, count, fee and profit figures are all text; parse each before
                 * arithmetic, and a null or empty string will fail to parse.
                 */
                private String buyPrice;
                private String buyMoney;
                private String count;
                private String fee;
                private String plAmount;
                /**
                 * Text like the other figures; whether it carries a percent sign is not fixed
                 * here, so strip or check before parsing.
                 */
                private String plRatio;
                /**
                 * topLimit and bottomLimit are text as well; treat null or empty as no value
                 * before parsing.
                 */
                private String topLimit;
                private String bottomLimit;
                /**
                 * Its values are not defined in this class; compare it as text.
                 */
                private String couponFlag;

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getContract() {
                    return contract;
                }

                public void setContract(String contract) {
                    this.contract = contract;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getCouponName() {
                    return couponName;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

                public String getBuyDirection() {
                    return buyDirection;
                }

                public void setBuyDirection(String buyDirection) {
                    this.buyDirection = buyDirection;
                }

                public String getBuyPrice() {
                    return buyPrice;
                }

                public void setBuyPrice(String buyPrice) {
                    this.buyPrice = buyPrice;
                }

                public String getBuyMoney() {
                    return buyMoney;
                }

                public void setBuyMoney(String buyMoney) {
                    this.buyMoney = buyMoney;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public String getPlAmount() {
                    return plAmount;
                }

                public void setPlAmount(String plAmount) {
                    this.plAmount = plAmount;
                }

                public String getPlRatio() {
                    return plRatio;
                }

                public void setPlRatio(String plRatio) {
                    this.plRatio = plRatio;
                }

                public String getTopLimit() {
                    return topLimit;
                }

                public void setTopLimit(String topLimit) {
                    this.topLimit = topLimit;
                }

                public String getBottomLimit() {
                    return bottomLimit;
                }

                public void setBottomLimit(String bottomLimit) {
                    this.bottomLimit = bottomLimit;
                }

                public String getCouponFlag() {
                    return couponFlag;
                }

                public void setCouponFlag(String couponFlag) {
                    this.couponFlag = couponFlag;
                }
            }
        }
    }
}
