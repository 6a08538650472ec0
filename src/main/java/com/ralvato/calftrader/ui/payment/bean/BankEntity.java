/*
 * Holds the bank found for a card number, two levels deep. The getter at each level can return
 * null, so callers check getData() and its getData() before reading any field.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * The bank a card number belongs to: data.data.{useId, bankId, bankName, bankAvatar}.
 */
public class BankEntity extends BaseEntity {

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

            /**
             * All four values are strings with no setters here, and each is null when missing.
             */
            private String useId;
            private String bankId;
            private String bankName;
            private String bankAvatar;

            public String getUseId() {
                return useId;
            }

            public String getBankId() {
                return bankId;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankAvatar() {
                return bankAvatar;
            }
        }
    }
}
