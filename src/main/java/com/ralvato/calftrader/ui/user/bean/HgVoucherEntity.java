/*
 * Response model nesting the result code and coupon count two levels deep under data. Both are
 * strings, so quanSize must be parsed before it is used as a number.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * HG coupon count (withdraw/hg_getAccountQuan): data.data holds rc ("200" ok) and quanSize.
 */
public class HgVoucherEntity extends BaseEntity {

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
            private String rc;
            private String quanSize;

            public String getRc() {
                return rc;
            }

            public String getQuanSize() {
                return quanSize;
            }
        }
    }
}
