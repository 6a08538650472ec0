package com.ralvato.calftrader.ui.paycenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * Response wrapper whose card list sits under data; check data before reading cardList, because a
 * missing field leaves it null.
 */
public class BankListEntity extends BaseEntity{

    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries resultCD and errorMsg next to the payload, so a caller can tell a failed request
     * from an empty card list.
     */
    public static class DataBean {

        private List<CardListBean> cardList;
        private String errorMsg;
        private String resultCD;

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardListBean> cardList) {
            this.cardList = cardList;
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

        /**
         * One bound card. Every field is a String, and cardNo is shown exactly as received with no
         * masking here.
         */
        public static class CardListBean {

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

            /**
             * The accessors are spelled getID and setID while the field is id, so a tool that
             * matches accessors by name will not pair them with the field.
             */
            public String getID() {
                return id;
            }

            public void setID(String id) {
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
