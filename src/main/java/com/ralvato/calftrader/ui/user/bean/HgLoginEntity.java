/*
 * Response model wrapping hg_login_url two levels deep, read as
 * getData().getData().getHg_login_url(). Each level is a separate object to null-check before
 * going deeper.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 哈贵登录页面地址（hgaccount/getLogin.do）
 */
public class HgLoginEntity extends BaseEntity {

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
            private String hg_login_url;

            public String getHg_login_url() {
                return hg_login_url;
            }
        }
    }
}
