package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Hot topics list.
 */
public class TopicList extends BaseEntity {
    /**
     * data.data holds the hot topics; the success flag sits beside it, and the list itself may
     * still be null.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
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

        /**
         * Every field is text, the id included; compare topicManagementId as a string.
         */
        public static class DataBean implements Serializable {
            private String title;
            private String picOne;
            private String topicManagementId;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicOne() {
                return picOne;
            }

            public void setPicOne(String picOne) {
                this.picOne = picOne;
            }

            public String getTopicManagementId() {
                return topicManagementId;
            }

            public void setTopicManagementId(String topicManagementId) {
                this.topicManagementId = topicManagementId;
            }
        }
    }
}
