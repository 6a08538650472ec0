/*
 * Response model whose data object holds one string field, also named data, read as
 * getData().getData().
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 上传图片：data.data 为图片地址
 */
public class PortraitBeans extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
