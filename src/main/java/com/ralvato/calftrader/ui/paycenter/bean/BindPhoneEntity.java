/*
 * Models a phone-binding response in three nested layers. The BaseEntity subclass holds a
 * DataBeanX, which carries rc, requestId and msg beside an inner DataBean with the trade and
 * return details. A caller reaches the trade fields through getData().getData(). A layer that was
 * never set stays null, so each step needs a null check before the next.
 */
package com.ralvato.calftrader.ui.paycenter.bean;

import com.google.gson.annotations.SerializedName;
import com.ralvato.calftrader.base.BaseEntity;

public class BindPhoneEntity extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * This is the middle layer. rc and msg are kept as raw strings and nothing here interprets
     * them, so the caller decides what counts as success.
     */
    public static class DataBeanX {

        private DataBean data;
        private String rc;
        private String requestId;
        private String msg;


        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getRc() {
            return rc;
        }

        public void setRc(String rc) {
            this.rc = rc;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public static class DataBean {

            /**
             * Gson takes each annotation value as one literal key, dots included, so these fields
             * match keys like "data.trade.amount" in a flat object rather than nested objects.
             * Renaming a Java field keeps the mapping, but editing the quoted string breaks it.
             */
            @SerializedName("xml.charset")
            private String charset;
            /**
             * Every value in this class stays a String, amount included, so a caller must parse
             * amount itself before doing any arithmetic.
             */
            @SerializedName("data.trade.amount")
            private String amount;
            @SerializedName("data.trade.currency")
            private String currency;
            @SerializedName("data.trade.id")
            private String id;
            @SerializedName("data.trade.type")
            private String type;
            @SerializedName("data.return.desc")
            private String desc;
            @SerializedName("data.return.code")
            private String dataReturnCode;

            public String getCharset() {
                return charset;
            }

            public void setCharset(String charset) {
                this.charset = charset;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDataReturnCode() {
                return dataReturnCode;
            }

            public void setDataReturnCode(String dataReturnCode) {
                this.dataReturnCode = dataReturnCode;
            }
        }
    }
}
