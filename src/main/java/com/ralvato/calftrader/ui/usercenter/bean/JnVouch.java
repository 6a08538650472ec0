/*
 * Holds a voucher list response: code and message sit beside data, which leads to a DataBeanX with
 * a successed flag and a list of DataBean entries. Unlike the BaseEntity subclasses it extends no
 * base class and implements Serializable itself. All fields are Strings except the flag and the
 * list, and no method validates them.
 */
package com.ralvato.calftrader.ui.usercenter.bean;

import java.io.Serializable;
import java.util.List;

public class JnVouch implements Serializable{

    /**
     * No serialVersionUID is declared, so the serialisation runtime computes one from the class's
     * structure; adding or removing a field changes it, and copies serialised earlier then fail to
     * load.
     */
    private String code;
    private DataBeanX data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Serializable is declared on the outer class and on the nested classes, so a non-null data
     * field is serialised along with the whole object.
     */
    public static class DataBeanX implements Serializable {

        /**
         * Null until set; serialising works only if the list implementation assigned here is
         * itself Serializable, as ArrayList is.
         */
        private List<DataBean> data;
        private boolean successed;

        public List<DataBean> getData() {
            return data;
        }

        public boolean isSuccessed() {
            return successed;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public static class DataBean implements Serializable {

            private String goodsCode;
            private String money;
            private String title;
            /**
             * The start and end of validity are plain text, so nothing here checks that
             * validStartDt comes before validEndDt.
             */
            private String validEndDt;
            private String validStartDt;

            public String getGoodsCode() {
                return goodsCode;
            }

            public String getMoney() {
                return money;
            }

            public String getTitle() {
                return title;
            }

            public String getValidEndDt() {
                return validEndDt;
            }

            public String getValidStartDt() {
                return validStartDt;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setValidEndDt(String validEndDt) {
                this.validEndDt = validEndDt;
            }

            public void setValidStartDt(String validStartDt) {
                this.validStartDt = validStartDt;
            }
        }
    }
}
