/*
 * Response model with two nested data levels; the inner DataBean holds the result code, the
 * message and the account figures. The amounts stay strings, so callers parse or format them
 * themselves, while isProfit is an int.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * HG account assets (withdraw/hg_getAccountInfo): data.data holds rc ("200" ok), msg and the
 * figures; isProfit is 1 for a profit.
 */
public class HgAssetsEntity extends BaseEntity {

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
             * rc is a string, so compare it with equals rather than as a number.
             */
            private String rc;
            private String msg;
            private String netAsset;
            /**
             * A primitive int, so a response without it deserializes to 0, which does not read as
             * a profit.
             */
            private int isProfit;
            private String profitNum;
            private String openCost;
            private String balance;

            public String getRc() {
                return rc;
            }

            public String getMsg() {
                return msg;
            }

            public String getNetAsset() {
                return netAsset;
            }

            public int getIsProfit() {
                return isProfit;
            }

            public String getProfitNum() {
                return profitNum;
            }

            public String getOpenCost() {
                return openCost;
            }

            public String getBalance() {
                return balance;
            }
        }
    }
}
