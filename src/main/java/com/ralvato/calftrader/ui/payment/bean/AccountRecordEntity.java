/*
 * Carries a list of account flow records two levels under data, read through getters only.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * HG account flows: data.data.{ResultCD, payMsgList}.
 */
public class AccountRecordEntity extends BaseEntity {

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

            private String ResultCD;
            /**
             * The list is null when absent, so callers check each level (getData(), then getData()
             * again) before reading it. An empty list means there are no records.
             */
            private List<Account> payMsgList;

            public String getResultCD() {
                return ResultCD;
            }

            public List<Account> getPayMsgList() {
                return payMsgList;
            }
        }
    }
}
