package com.ralvato.calftrader.ui.paycenter.bean.jn;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Balance response; balance and coupon stay as strings.
 */
public class JnMoney extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Check resultCD before trusting balance, because on failure the fields may be null.
     */
    public static class DataBean {

        private String balance;
        private String coupon;
        private String couponDeadline;
        private String errorMsg;
        private String loginId;
        private String resultCD;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getCouponDeadline() {
            return couponDeadline;
        }

        public void setCouponDeadline(String couponDeadline) {
            this.couponDeadline = couponDeadline;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public String getResultCD() {
            return resultCD;
        }

        public void setResultCD(String resultCD) {
            this.resultCD = resultCD;
        }
    }
}
