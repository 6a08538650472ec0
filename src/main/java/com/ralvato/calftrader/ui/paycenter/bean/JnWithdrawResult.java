package com.ralvato.calftrader.ui.paycenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Response to a withdrawal request; withdrawID identifies the created withdrawal.
 */
public class JnWithdrawResult extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * withdrawID can be null when resultCD shows a failure, so check the result before using it.
     */
    public static class DataBean {

        private String errorMsg;
        private String resultCD;
        private String withdrawID;

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getResultCD() {
            return resultCD;
        }

        public void setResultCD(String resultCD) {
            this.resultCD = resultCD;
        }

        public String getWithdrawID() {
            return withdrawID;
        }

        public void setWithdrawID(String withdrawID) {
            this.withdrawID = withdrawID;
        }
    }
}
