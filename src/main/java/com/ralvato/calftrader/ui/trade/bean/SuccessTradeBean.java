/*
 * Holds the result of an open, close or take-profit/stop-loss request as two nested holders.
 * Callers read isSuccessed() on the middle level and then the text rc and msg on the innermost
 * level. Each level stays null until it is set.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 哈贵建仓/平仓/止盈止损结果: data.data{rc ("200" 成功, "-99" 未登录, "-1046" 报价过期), msg}.
 */
public class SuccessTradeBean extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Kept separately from rc, so callers must decide which of the two marks a finished trade.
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
             * rc is compared as a String. A numeric check needs parsing, and rc is null when the
             * key is absent.
             */
            private String rc;
            private String msg;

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
        }
    }
}
