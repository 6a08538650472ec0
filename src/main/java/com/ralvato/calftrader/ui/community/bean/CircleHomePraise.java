package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.ui.home.bean.PraiseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Like answer: the new like state of the post and who liked it.
 */
public class CircleHomePraise extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private boolean successed;
        private DataBean data;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private int isPraise;
            private List<PraiseBean> praiseList;

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public List<PraiseBean> getPraiseList() {
                return praiseList;
            }

            public void setPraiseList(List<PraiseBean> praiseList) {
                this.praiseList = praiseList;
            }
        }
    }
}
