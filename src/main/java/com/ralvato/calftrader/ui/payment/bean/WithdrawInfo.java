/*
 * Holds the result code and message of a withdraw, two levels under data.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Answer of an HG withdraw: data.data.{rc, msg}.
 */
public class WithdrawInfo extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Both are strings. getData() and its getData() may be null, so check them before
             * reading rc.
             */
            private String rc;
            private String msg;

            public String getRc() {
                return rc;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
