/*
 * Response model whose data object holds a single hg_login_url string, read through getData(); it
 * has no setters.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 登录页面地址（account/getLogin.do）
 */
public class AccountLogin extends BaseEntity {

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
