/*
 * Holds coupon totals in three nested levels. The entity wraps DataBeanX, a String successed plus
 * DataBean. DataBean holds a total and three per-kind counts, each paired with a boolean flag.
 * Callers read the numbers through getData().getData(), null-checking both hops.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class TotalCouponEntity extends BaseEntity{

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * A String here, not a boolean, so callers compare its text; unset reads null.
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

        public static class DataBean {

            /**
             * Counts are ints and flags are booleans, so unset values read 0 and false. Nothing
             * here ties totalNum to the three counts: lxCoupon 2, hgCoupon 1 and jnCoupon 0 are
             * stored unchanged alongside any totalNum, and lxCoupon 3 can sit beside lxCouponFlag
             * false.
             */
            private int lxCoupon;
            private boolean hgCouponFlag;
            private boolean jnCouponFlag;
            private int totalNum;
            private int hgCoupon;
            private boolean lxCouponFlag;
            private int jnCoupon;

            public int getLxCoupon() {
                return lxCoupon;
            }

            public void setLxCoupon(int lxCoupon) {
                this.lxCoupon = lxCoupon;
            }

            public boolean isHgCouponFlag() {
                return hgCouponFlag;
            }

            public void setHgCouponFlag(boolean hgCouponFlag) {
                this.hgCouponFlag = hgCouponFlag;
            }

            public boolean isJnCouponFlag() {
                return jnCouponFlag;
            }

            public void setJnCouponFlag(boolean jnCouponFlag) {
                this.jnCouponFlag = jnCouponFlag;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getHgCoupon() {
                return hgCoupon;
            }

            public void setHgCoupon(int hgCoupon) {
                this.hgCoupon = hgCoupon;
            }

            public boolean isLxCouponFlag() {
                return lxCouponFlag;
            }

            public void setLxCouponFlag(boolean lxCouponFlag) {
                this.lxCouponFlag = lxCouponFlag;
            }

            public int getJnCoupon() {
                return jnCoupon;
            }

            public void setJnCoupon(int jnCoupon) {
                this.jnCoupon = jnCoupon;
            }
        }
    }
}
