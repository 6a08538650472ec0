/*
 * Wraps the publish reply in two layers: Comment holds DataBeanX, and DataBeanX holds the list of
 * InformationCommentBean. Callers reach the list through getData().getData().
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Comments of a news item after publishing (informationComment/informationCommentOrReply.do): data.data.
 */
public class Comment extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * Null until set, so callers should check for null before iterating.
         */
        private List<InformationCommentBean> data;

        public List<InformationCommentBean> getData() {
            return data;
        }

        public void setData(List<InformationCommentBean> data) {
            this.data = data;
        }
    }
}
