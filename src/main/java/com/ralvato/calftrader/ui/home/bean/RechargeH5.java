package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Answer of the H5 recharge upload: code, and data.data.requestId that the payment page is given.
 */
public class RechargeH5 extends BaseEntity {

    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String requestId;

            public String getRequestId() {
                return requestId;
            }
        }
    }
}
