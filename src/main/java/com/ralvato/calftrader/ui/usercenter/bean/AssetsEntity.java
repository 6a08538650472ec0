/*
 * Holds an account-assets result as getters and setters only: data leads to a DataBeanX that holds
 * a successed flag and a DataBean of balance figures. Amounts are doubles and counts are ints. No
 * field is derived from another here, so netAssets is stored as given, not computed from balance
 * and plAmount.
 */
package com.ralvato.calftrader.ui.usercenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class AssetsEntity extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private DataBean data;
        /**
         * False when never set, so an unset flag reads as failure.
         */
        private boolean successed;

        public DataBean getData() {
            return data;
        }

        public boolean isSuccessed() {
            return successed;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public static class DataBean {

            /**
             * Binary doubles hold most decimal amounts only approximately: 0.1 plus 0.2 gives
             * 0.30000000000000004, so shown values need rounding to the wanted number of decimals.
             */
            private double balance;
            private int count;
            /**
             * Despite the is-prefix this is an int, not a boolean, and it reads 0 when never set.
             */
            private int isAmount;
            private double netAssets;
            private double plAmount;
            private String rc;
            private int storeCost;

            public double getBalance() {
                return balance;
            }

            public int getCount() {
                return count;
            }

            public int getIsAmount() {
                return isAmount;
            }

            public double getNetAssets() {
                return netAssets;
            }

            public double getPlAmount() {
                return plAmount;
            }

            public String getRc() {
                return rc;
            }

            public int getStoreCost() {
                return storeCost;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setIsAmount(int isAmount) {
                this.isAmount = isAmount;
            }

            public void setNetAssets(double netAssets) {
                this.netAssets = netAssets;
            }

            public void setPlAmount(double plAmount) {
                this.plAmount = plAmount;
            }

            public void setRc(String rc) {
                this.rc = rc;
            }

            public void setStoreCost(int storeCost) {
                this.storeCost = storeCost;
            }
        }
    }
}
