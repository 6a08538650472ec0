/*
 * Models a balance response. The BaseEntity subclass wraps a DataBeanX, whose data field holds the
 * DataBean with balance, coupon, couponDeadline, loginId, ResultCD and ErrorMsg. A caller reaches
 * the balance through getData().getData().getBalance(), and each step yields null if it was never
 * set.
 */
package com.ralvato.calftrader.ui.payment.bean.jn;

import com.ralvato.calftrader.base.BaseEntity;

public class JnMoney extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The data.data layer the server wraps the payload in.
     */
    public static class DataBeanX {

        /**
         * Only a getter exists for this layer, so deserialization sets the field directly.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

    /**
     * Check ResultCD before trusting balance, because on failure the fields may be null.
     */
    public static class DataBean {

        /**
         * balance and coupon stay strings, so any numeric use needs parsing first.
         */
        private String balance;
        private String coupon;
        /**
         * couponDeadline is also kept as an unparsed string, in whatever format the response used.
         */
        private String couponDeadline;
        private String ErrorMsg;
        private String loginId;
        private String ResultCD;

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
            return ErrorMsg;
        }

        public void setErrorMsg(String ErrorMsg) {
            this.ErrorMsg = ErrorMsg;
        }

        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public String getResultCD() {
            return ResultCD;
        }

        public void setResultCD(String ResultCD) {
            this.ResultCD = ResultCD;
        }
    }
    }
}
