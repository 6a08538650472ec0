package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Answer of the recharge/withdraw check: data.data.result tells whether it is allowed now, msg why not, copy the allowed hours.
 */
public class AllowBean extends BaseEntity {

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
             * A primitive, so it reads false when never set, which looks the same as a refusal.
             */
            private boolean result;
            private String msg;
            /**
             * The allowed hours as text, separate from msg, which carries the reason.
             */
            private String copy;

            public boolean getResult() {
                return result;
            }

            public String getMsg() {
                return msg;
            }

            public String getCopy() {
                return copy;
            }
        }
    }
}
