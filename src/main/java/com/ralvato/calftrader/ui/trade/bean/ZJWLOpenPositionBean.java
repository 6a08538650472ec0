/*
 * Holds the result of an open-position request as two nested holders. The reader goes through
 * getData() twice, checks isSuccessed(), then reads the text codes ResultCD and ErrorMsg. Every
 * level stays null until it is set.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 华凝/中金物联建仓结果: data.data{ResultCD ("I001" 成功, "E009" 报价过期), ErrorMsg}.
 */
public class ZJWLOpenPositionBean extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * A flag separate from ResultCD, so both must be checked to tell a completed open from a
         * rejected one.
         */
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

        public static class DataBean {

            /**
             * Field names keep their capitalised form and match their getters and setters,
             * getResultCD and getErrorMsg.
             */
            private String ResultCD;
            private String ErrorMsg;

            public String getResultCD() {
                return ResultCD;
            }

            public void setResultCD(String ResultCD) {
                this.ResultCD = ResultCD;
            }

            public String getErrorMsg() {
                return ErrorMsg;
            }

            public void setErrorMsg(String ErrorMsg) {
                this.ErrorMsg = ErrorMsg;
            }
        }
    }
}
