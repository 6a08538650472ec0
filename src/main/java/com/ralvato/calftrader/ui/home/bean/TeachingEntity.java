/*
 * Holds the two newbie-teaching lists through two nested data levels; the inner DataBean is one
 * object whose xsrm and cjjq fields are each a list of Teaching rows.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Newbie teaching lists (greenSchoolMessageApi/beginnersList.do): xsrm 新手入门, cjjq 初级技巧.
 */
public class TeachingEntity extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * Here the inner data is a single object, not a list as in Slide or RealNews.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * Either list stays null when it is not set, so a reader has to test each list on its
             * own.
             */
            private List<Teaching> xsrm;
            private List<Teaching> cjjq;

            public List<Teaching> getXsrm() {
                return xsrm;
            }

            public void setXsrm(List<Teaching> xsrm) {
                this.xsrm = xsrm;
            }

            public List<Teaching> getCjjq() {
                return cjjq;
            }

            public void setCjjq(List<Teaching> cjjq) {
                this.cjjq = cjjq;
            }
        }
    }
}
