/*
 * Response bean for the view-type call; the page to open is read through
 * getData().getData().getViewType(), with each getter stepping one nested object deeper.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 登录后跳转的页面（getViewTypeApi.do）：2 为交易页
 */
public class ViewType extends BaseEntity {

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
             * Holds 0 unless the parsed response sets it, so a missing field reads the same as an
             * explicit 0.
             */
            private int viewType;

            public int getViewType() {
                return viewType;
            }
        }
    }
}
