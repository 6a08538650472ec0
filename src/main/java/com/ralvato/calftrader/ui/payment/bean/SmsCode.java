/*
 * Holds the result code and error text of a card SMS or bind call, two levels under data.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Answer of the bank card SMS and bind calls: data.data.{ResultCD, ErrorMsg}.
 */
public class SmsCode extends BaseEntity {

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
             * Both are strings with no setters. Each is null when the answer omits it or when
             * either outer level is missing.
             */
            private String ResultCD;
            private String ErrorMsg;

            public String getResultCD() {
                return ResultCD;
            }

            public String getErrorMsg() {
                return ErrorMsg;
            }
        }
    }
}
