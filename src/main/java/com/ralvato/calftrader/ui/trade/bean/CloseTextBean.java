/*
 * Holds the close texts keyed by product code, with a success flag beside the list.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * 闭市说明文案: data.data[]{name (品种代码), hughCopywriterWork}.
 */
public class CloseTextBean extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * This is a boolean, so a missing flag reads as false; the list can still be read but may
         * be null.
         */
        private boolean successed;
        private List<DataBean> data;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * To find the text for one product, scan the list for the entry whose name equals its
             * code; if none is found, there is no text for it.
             */
            private String name;
            private String hughCopywriterWork;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHughCopywriterWork() {
                return hughCopywriterWork;
            }

            public void setHughCopywriterWork(String hughCopywriterWork) {
                this.hughCopywriterWork = hughCopywriterWork;
            }
        }
    }
}
