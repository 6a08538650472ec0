/*
 * Response model whose data object holds a single hg_reg_url string, read through getData(); it
 * has no setters.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 开户页面地址（account/getRegisteH5Url.do）
 */
public class AccountDetail extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String hg_reg_url;

        public String getHg_reg_url() {
            return hg_reg_url;
        }
    }
}
