package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Response to a withdrawal request; withdrawID identifies the created withdrawal.
 */
public class JnWithdrawResult extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The data.data layer the server wraps the payload in.
     */
    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

    /**
     * withdrawID can be null when ResultCD shows a failure, so check the result before using it.
     */
    public static class DataBean {

        private String ErrorMsg;
        private String ResultCD;
        private String withdrawID;

        public String getErrorMsg() {
            return ErrorMsg;
        }

        public void setErrorMsg(String ErrorMsg) {
            this.ErrorMsg = ErrorMsg;
        }

        public String getResultCD() {
            return ResultCD;
        }

        public void setResultCD(String ResultCD) {
            this.ResultCD = ResultCD;
        }

        public String getWithdrawID() {
            return withdrawID;
        }

        public void setWithdrawID(String withdrawID) {
            this.withdrawID = withdrawID;
        }
    }
    }
}
