/*
 * Response bean for the registration check, read as getData().getData(), which gives the
 * registration flag and a user count.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 中金物联是否已开户
 */
public class ZjIsRegister extends BaseEntity {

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
             * Kept as the String the response delivers, so callers that need a number must parse
             * it themselves.
             */
            private String userCount;
            private boolean isReg;

            public String getUserCount() {
                return userCount;
            }

            /**
             * The getter is named getIsReg; the flag is false unless the response sets it.
             */
            public boolean getIsReg() {
                return isReg;
            }
        }
    }
}
