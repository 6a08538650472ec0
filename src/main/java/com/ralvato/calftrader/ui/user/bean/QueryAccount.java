/*
 * Response model with the account status two levels deep. rc is an int here, unlike the string
 * codes of the other beans, so compare it numerically; it is 0 if absent. regNum is a string.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 哈贵账户查询（hgaccount/verifyMobile.do）：rc 200 未开户，-1075 已开户
 */
public class QueryAccount extends BaseEntity {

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
            private int rc;
            private String regNum;

            public int getRc() {
                return rc;
            }

            public String getRegNum() {
                return regNum;
            }
        }
    }
}
