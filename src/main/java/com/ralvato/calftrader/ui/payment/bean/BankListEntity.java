/*
 * Models a bank card list response in three layers. The BaseEntity subclass holds a DataBeanX,
 * whose own data field holds the DataBean with ResultCD, ErrorMsg and cardList. A caller reaches
 * the cards through getData().getData().getCardList(). Any step that was never set yields null, so
 * each step needs checking. Each CardListBean stores one card's bank, avatar, number, city,
 * province, name and ids as strings.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

public class BankListEntity extends BaseEntity{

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
         * DataBeanX has a getter but no setter, so this field is filled by deserialization that
         * writes fields directly, not through a method.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

    /**
     * Carries ResultCD and ErrorMsg next to the payload, so a caller can tell a failed request
     * from an empty card list.
     */
    public static class DataBean {

        private List<CardListBean> cardList;
        private String ErrorMsg;
        private String ResultCD;

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardListBean> cardList) {
            this.cardList = cardList;
        }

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

        public static class CardListBean {

            /**
             * Every card field is a String, ids included, so cardNo keeps its digits exactly as
             * sent, leading zeros and length intact.
             */
            private String bank;
            private String bankAvatar;
            private String cardNo;
            private String city;
            private String customerId;
            private String id;
            private String name;
            private String province;

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getBankAvatar() {
                return bankAvatar;
            }

            public void setBankAvatar(String bankAvatar) {
                this.bankAvatar = bankAvatar;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }
        }
    }
    }
}
