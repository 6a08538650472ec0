/*
 * Holds a three-level nested result. The entity wraps DataBeanX, which pairs a successed string
 * with a DataBean of account figures: balance, net asset, open cost, profit and coupon details.
 * Callers reach the figures through getData().getData(). Each level is null until set, so both
 * steps need a null check. Every member is a plain getter or setter with no checks or conversion.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class JnAssetsEntity extends BaseEntity{

    /**
     * Top-level payload; reads null until setData is called.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Kept as a String rather than a boolean, so callers compare its text instead of testing a
         * flag; an unset value reads as null.
         */
        private String successed;
        private DataBean data;

        public String getSuccessed() {
            return successed;
        }

        public void setSuccessed(String successed) {
            this.successed = successed;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Money and count values here are Strings, so arithmetic needs a parse first, and a null
         * or non-numeric value fails that parse.
         */
        public static class DataBean {

            /**
             * ResultCD and ErrorMsg keep capitalised names, unlike the camel-case fields beside
             * them; renaming either changes what any name-based mapping matches.
             */
            private String ResultCD;
            private String loginId;
            private String openCost;
            private String coupon;
            private String profitNum;
            private String balance;
            /**
             * The only primitive in DataBean, so it reads 0 when unset and an absent value cannot
             * be told apart from 0.
             */
            private int isProfit;
            private String quanSize;
            private String ErrorMsg;
            private String netAsset;
            private String couponDeadline;

            public String getNetAsset() {
                return netAsset;
            }

            public void setNetAsset(String netAsset) {
                this.netAsset = netAsset;
            }

            public String getResultCD() {
                return ResultCD;
            }

            public void setResultCD(String ResultCD) {
                this.ResultCD = ResultCD;
            }

            public String getLoginId() {
                return loginId;
            }

            public void setLoginId(String loginId) {
                this.loginId = loginId;
            }

            public String getOpenCost() {
                return openCost;
            }

            public void setOpenCost(String openCost) {
                this.openCost = openCost;
            }

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public String getProfitNum() {
                return profitNum;
            }

            public void setProfitNum(String profitNum) {
                this.profitNum = profitNum;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public int getIsProfit() {
                return isProfit;
            }

            public void setIsProfit(int isProfit) {
                this.isProfit = isProfit;
            }

            public String getQuanSize() {
                return quanSize;
            }

            public void setQuanSize(String quanSize) {
                this.quanSize = quanSize;
            }

            public String getCouponDeadline() {
                return couponDeadline;
            }

            public void setCouponDeadline(String couponDeadline) {
                this.couponDeadline = couponDeadline;
            }

            public String getErrorMsg() {
                return ErrorMsg;
            }

            public void setErrorMsg(String ErrorMsg) {
                this.ErrorMsg = ErrorMsg;
            }
        }
    }
}
