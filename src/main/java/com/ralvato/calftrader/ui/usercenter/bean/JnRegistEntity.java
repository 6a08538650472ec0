/*
 * Holds a registration result one level deep: data leads to a DataBean of four Strings with no
 * successed flag, so no boolean outcome exists here and only the ResultCD and ErrorMsg strings
 * accompany the ids.
 */
package com.ralvato.calftrader.ui.usercenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class JnRegistEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All four fields stay null until set, so CustomerId and LoginId need null checks before
         * use.
         */
        private String CustomerId;
        private String ErrorMsg;
        private String LoginId;
        private String ResultCD;

        public String getCustomerId() {
            return CustomerId;
        }

        public String getErrorMsg() {
            return ErrorMsg;
        }

        public String getLoginId() {
            return LoginId;
        }

        public String getResultCD() {
            return ResultCD;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public void setErrorMsg(String ErrorMsg) {
            this.ErrorMsg = ErrorMsg;
        }

        public void setLoginId(String LoginId) {
            this.LoginId = LoginId;
        }

        public void setResultCD(String ResultCD) {
            this.ResultCD = ResultCD;
        }
    }
}
