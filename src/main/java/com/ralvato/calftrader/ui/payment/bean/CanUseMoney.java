/*
 * Wraps one withdrawable amount three levels down.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * The HG money that can be withdrawn: data.data.data, an amount string.
 */
public class CanUseMoney extends BaseEntity {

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
             * The amount is kept as a string, so callers parse it before comparing or computing
             * with it. Null at any level means there is no amount.
             */
            private String data;

            public String getData() {
                return data;
            }
        }
    }
}
