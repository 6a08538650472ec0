/*
 * Describes the bound withdraw card in three parts held side by side in one object: the holder
 * name, the card with its location and ids, and the bank's avatar and code.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * The HG bound card in full: data.data.cardName, data.cardMsg, data.bankMsg.
 */
public class WithdrawBindInfo extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;
        /**
         * cardMsg and bankMsg sit beside the inner data, not inside it. The card number is
         * therefore getData().getCardMsg().getCardNum(), while the holder name is
         * getData().getData().getCardName().
         */
        private CardMsgBean cardMsg;
        private BankMsgBean bankMsg;

        public DataBean getData() {
            return data;
        }

        public CardMsgBean getCardMsg() {
            return cardMsg;
        }

        public BankMsgBean getBankMsg() {
            return bankMsg;
        }

        public static class DataBean {

            private String cardName;

            public String getCardName() {
                return cardName;
            }
        }
        public static class CardMsgBean {

            /**
             * All of these are strings and are null when missing. useId and bankcardRecId are ids;
             * the rest is text.
             */
            private String useId;
            private String cardNum;
            private String cardPlace;
            private String bankName;
            private String province;
            private String city;
            private String bankcardRecId;

            public String getUseId() {
                return useId;
            }

            public String getCardNum() {
                return cardNum;
            }

            public String getCardPlace() {
                return cardPlace;
            }

            public String getBankName() {
                return bankName;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getBankcardRecId() {
                return bankcardRecId;
            }
        }
        public static class BankMsgBean {

            /**
             * Both are strings, and each is null when the answer has no bankMsg fields.
             */
            private String bankAvatar;
            private String bankCode;

            public String getBankAvatar() {
                return bankAvatar;
            }

            public String getBankCode() {
                return bankCode;
            }
        }
    }
}
