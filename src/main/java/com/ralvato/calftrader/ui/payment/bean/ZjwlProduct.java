/*
 * Holds the list of recharge choices, each an amount and its id, three levels under data, in the
 * same shape as the Lx choices.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * Recharge amounts offered: data.data.data[{rechargeMoney, jnRechargeId}].
 */
public class ZjwlProduct extends BaseEntity {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {

        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {

            /**
             * The list is null or empty when no choices come back. getData() must be checked at
             * each of the three levels in turn before the list is read.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                /**
                 * Both values are strings, and the id is named jnRechargeId. The amount has to be
                 * parsed before any arithmetic.
                 */
                private String rechargeMoney;
                private String jnRechargeId;

                public String getRechargeMoney() {
                    return rechargeMoney;
                }

                public String getJnRechargeId() {
                    return jnRechargeId;
                }
            }
        }
    }
}
