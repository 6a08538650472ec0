/*
 * Holds a bind-info answer whose only own content is an optional bound card under data.cardMsg,
 * read through getters.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.io.Serializable;

/**
 * Answer of the bind-info calls; most callers read only the common code and message. The older
 * quick-pay screen (ui.paycenter.activity.JdPayActivity) reads the bound card from data.cardMsg.
 */
public class BindInfo extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The nested beans implement Serializable, so a card can be put into an Intent or Bundle.
     * getData() or getCardMsg() is null when the answer has no card.
     */
    public static class DataBean implements Serializable {
        private CardMsgBean cardMsg;

        public CardMsgBean getCardMsg() {
            return cardMsg;
        }

        public static class CardMsgBean implements Serializable {
            /**
             * cardNum, name, idCardNo, phoneNum and bankName match the account fields that the
             * quick-pay pay request takes. useId, bankId and bankcardRecId match its optional ids,
             * which are sent as empty strings when null.
             */
            private String cardNum;
            private String name;
            private String idCardNo;
            private String useId;
            private String phoneNum;
            private String bankName;
            private String bankcardRecId;
            private String bankId;

            public String getCardNum() {
                return cardNum;
            }

            public String getName() {
                return name;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public String getUseId() {
                return useId;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankcardRecId() {
                return bankcardRecId;
            }

            public String getBankId() {
                return bankId;
            }
        }
    }
}
