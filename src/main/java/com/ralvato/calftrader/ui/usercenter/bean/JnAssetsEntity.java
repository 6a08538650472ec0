/*
 * Holds an assets result one level deep: data leads straight to a DataBean with no successed flag,
 * carrying resultCD and errorMsg strings in its place. Only getters and setters are declared;
 * nothing checks resultCD or converts the text amounts.
 */
package com.ralvato.calftrader.ui.usercenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class JnAssetsEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * balance is a double while netAsset, openCost and profitNum are Strings, so mixing them
         * needs Double.parseDouble or similar, which throws NumberFormatException on non-numeric
         * text.
         */
        private double balance;
        /**
         * coupon and isProfit are ints and read 0 when never set, the same as an explicit zero.
         */
        private int coupon;
        /**
         * couponDeadline is text; nothing here parses it as a date or compares it with the current
         * time.
         */
        private String couponDeadline;
        private String errorMsg;
        private int isProfit;
        private String loginId;
        private String netAsset;
        private String openCost;
        private String profitNum;
        /**
         * quanSize is kept as text, unlike the int coupon beside it.
         */
        private String quanSize;
        private String resultCD;

        public double getBalance() {
            return balance;
        }

        public int getCoupon() {
            return coupon;
        }

        public String getCouponDeadline() {
            return couponDeadline;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public int getIsProfit() {
            return isProfit;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getNetAsset() {
            return netAsset;
        }

        public String getOpenCost() {
            return openCost;
        }

        public String getProfitNum() {
            return profitNum;
        }

        public String getQuanSize() {
            return quanSize;
        }

        public String getResultCD() {
            return resultCD;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public void setCouponDeadline(String couponDeadline) {
            this.couponDeadline = couponDeadline;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setIsProfit(int isProfit) {
            this.isProfit = isProfit;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public void setNetAsset(String netAsset) {
            this.netAsset = netAsset;
        }

        public void setOpenCost(String openCost) {
            this.openCost = openCost;
        }

        public void setProfitNum(String profitNum) {
            this.profitNum = profitNum;
        }

        public void setQuanSize(String quanSize) {
            this.quanSize = quanSize;
        }

        public void setResultCD(String resultCD) {
            this.resultCD = resultCD;
        }
    }
}
