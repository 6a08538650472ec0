/*
 * Response bean for the account check; RegisterPresenterImpl.loginWithToken reads isExist from it
 * and stores that value as the zj_isRegister preference.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 中金物联账户查询（zjwlaccount/check.do）
 */
public class ZjQueryAccount extends BaseEntity {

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
             * False unless the response sets it.
             */
            private boolean exist;

            public boolean isExist() {
                return exist;
            }
        }
    }
}
