/*
 * Holds the live switch as JumpTarget, then DataBeanX, then DataBean, which carries an isOn int
 * and a url. Callers read it with getData().getData().
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;

/**
 * Live switch (videoComment/getVideoOnoff.do): isOn 0 opens the H5 url, otherwise the live room.
 */
public class JumpTarget extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * Defaults to 0 when absent, which per the class comment means the H5 url path. A
             * reply without isOn therefore leads to url, which may itself be null.
             */
            private int isOn;
            private String url;

            public int getIsOn() {
                return isOn;
            }

            public void setIsOn(int isOn) {
                this.isOn = isOn;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
