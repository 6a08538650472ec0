package com.ralvato.calftrader.ui.usercenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Response body for an account existence lookup.
 */
public class JnQueryAccount extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Field names start with a capital letter, so JSON binding by field name expects
         * capitalised keys such as IsExist and ResultCD.
         */
        private String ErrorMsg;
        /**
         * A primitive boolean, so an absent key reads as false, which is the same as "does not
         * exist".
         */
        private boolean IsExist;
        private String ResultCD;

        public String getErrorMsg() {
            return ErrorMsg;
        }

        public String getResultCD() {
            return ResultCD;
        }

        public boolean isIsExist() {
            return IsExist;
        }

        public void setErrorMsg(String ErrorMsg) {
            this.ErrorMsg = ErrorMsg;
        }

        public void setIsExist(boolean IsExist) {
            this.IsExist = IsExist;
        }

        public void setResultCD(String ResultCD) {
            this.ResultCD = ResultCD;
        }
    }
}
