/*
 * Models an order response. The BaseEntity subclass wraps a DataBean whose resultCD and errorMsg
 * report the outcome, alongside depositID, services and tokenId.
 */
package com.ralvato.calftrader.ui.paycenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class WxOrderEntity extends BaseEntity{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * As a primitive int, depositID reads 0 whenever it was never set, so a 0 cannot be told
         * apart from an absent value; the four String fields read null instead.
         */
        private int depositID;
        private String errorMsg;
        private String resultCD;
        private String services;
        private String tokenId;

        public int getDepositID() {
            return depositID;
        }

        public void setDepositID(int depositID) {
            this.depositID = depositID;
        }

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

        public String getServices() {
            return services;
        }

        public void setServices(String services) {
            this.services = services;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
