/*
 * Holds the praise reply as a single boolean, nested one level down in DataBean.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;

/**
 * Live room praise reply (videoPraise/videoPraise.do): data.successed.
 */
public class LiveThumpsUp extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Defaults to false, so a reply without this value reads as not succeeded.
         */
        private boolean successed;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }
    }
}
