/*
 * Holds the market reminder list through two nested data levels; each DataBean pairs a product
 * name with a reminder price, both read-only Strings.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * 行情提醒列表：每条为品种（remark）与提醒价（kpoint）
 */
public class RemindBean extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String remark;
            /**
             * The price is a String, so a caller has to parse it before comparing it with a
             * number.
             */
            private String kpoint;

            public String getRemark() {
                return remark;
            }

            public String getKpoint() {
                return kpoint;
            }
        }
    }
}
