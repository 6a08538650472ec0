/*
 * Models an account record response. The BaseEntity subclass wraps a DataBeanX, which wraps the
 * DataBean holding ResultCD, ErrorMsg and payMsgList. A caller reaches the records through
 * getData().getData().getPayMsgList(), checking each step for null. Each PayMsgListBean is one
 * record with id, price, state, traderTime and type, all kept as strings.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

public class JnAccountRecordEntity extends BaseEntity {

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

        /**
         * This layer has no setter, so deserialization fills the field directly.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

    /**
     * payMsgList may be null when the response leaves it out; callers should check ResultCD and
     * ErrorMsg first.
     */
    public static class DataBean {

        private String ErrorMsg;
        private String ResultCD;
        /**
         * The list keeps whatever order it was set with; nothing here sorts, filters or copies it.
         */
        private List<PayMsgListBean> payMsgList;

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

        public List<PayMsgListBean> getPayMsgList() {
            return payMsgList;
        }

        public void setPayMsgList(List<PayMsgListBean> payMsgList) {
            this.payMsgList = payMsgList;
        }

        public static class PayMsgListBean {

            private String id;
            /**
             * price, state, type and traderTime are raw strings, and this class does no
             * conversion, so any parsing of amounts, times or state codes belongs to the caller.
             */
            private String price;
            private String state;
            private String traderTime;
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTraderTime() {
                return traderTime;
            }

            public void setTraderTime(String traderTime) {
                this.traderTime = traderTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
    }
}
