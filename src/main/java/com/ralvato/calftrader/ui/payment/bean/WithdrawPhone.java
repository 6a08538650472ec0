/*
 * Carries one message string from the withdraw SMS request, two levels under data.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Answer of the HG withdraw SMS code request: data.data.msg.
 */
public class WithdrawPhone extends BaseEntity {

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
             * The message is null when the answer has none or when either outer level is missing.
             */
            private String msg;

            public String getMsg() {
                return msg;
            }
        }
    }
}
