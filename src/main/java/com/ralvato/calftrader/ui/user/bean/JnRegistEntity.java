/*
 * Carries one flat DataBean under the entity's data field: customer and login identifiers plus a
 * result code and error message. There is no intermediate successed wrapper like the DataBeanX in
 * the sibling entities, so callers read getData() directly and must null-check it.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class JnRegistEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String and reads null until set.
     */
    public static class DataBean {

        private String CustomerId;
        private String LoginId;
        private String ResultCD;
        private String ErrorMsg;

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getLoginId() {
            return LoginId;
        }

        public void setLoginId(String LoginId) {
            this.LoginId = LoginId;
        }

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
