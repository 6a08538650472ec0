/*
 * Same two-level shape as HgVoucherEntity, but the result code sits in ResultCD, and its getter
 * keeps the capitalised field name. quanSize is a string here too and needs parsing before use as
 * a number.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * LX/ZJWL coupon count (getAccountQuan): data.data holds ResultCD ("I001" ok) and quanSize.
 */
public class JnVoucherEntity extends BaseEntity {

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
            private String quanSize;

            public String getResultCD() {
                return ResultCD;
            }

            public String getQuanSize() {
                return quanSize;
            }
        }
    }
}
