/*
 * Reports whether a withdraw card is bound, along with its bank and phone, two levels under data.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Whether the HG account has a bound card: data.data.{rc, isBind, bankName, bankAvatar, phoneNum}.
 */
public class HgWithdrawBindInfo extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String rc;
            /**
             * This is a boolean, so a missing value reads as false and looks like an unbound card.
             * Check getData() and its getData() for null first.
             */
            private boolean isBind;
            private String bankName;
            private String bankAvatar;
            private String phoneNum;

            public String getRc() {
                return rc;
            }

            /**
             * The getter is named getIsBind, after the field, rather than isBind.
             */
            public boolean getIsBind() {
                return isBind;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankAvatar() {
                return bankAvatar;
            }

            public String getPhoneNum() {
                return phoneNum;
            }
        }
    }
}
