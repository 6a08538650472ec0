/*
 * Response model wrapping hg_reg_url two levels deep, read as getData().getData().getHg_reg_url().
 * Each level is a separate object to null-check before going deeper.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 哈贵开户页面地址（hgaccount/getRegisteH5Url.do）
 */
public class HgOpenEntity extends BaseEntity {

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
            private String hg_reg_url;

            public String getHg_reg_url() {
                return hg_reg_url;
            }
        }
    }
}
