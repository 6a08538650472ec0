package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Discovery rank (top gross profit); avatars are relative to the server address.
 */
public class RankEntity extends BaseEntity {
    /**
     * The payload is wrapped twice: data holds a success flag and the rank list, which is also
     * named data.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * If this bean is filled from JSON by field name, renaming a field, even this misspelt
         * one, stops it from being filled.
         */
        private boolean successed;
        private List<DataBean> data;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String nickname;
            /**
             * Percent and money values arrive as text and are kept unparsed; parse them before
             * doing any arithmetic.
             */
            private String traderPercent;
            private String grossProfit;
            private String openCost;
            private String userAvatar;
            /**
             * An int here, while RanklistDetailEntity keeps the same flag as a "1"/"0" string;
             * compare each in its own type.
             */
            private int isAttention;
            private String customerId;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTraderPercent() {
                return traderPercent;
            }

            public void setTraderPercent(String traderPercent) {
                this.traderPercent = traderPercent;
            }

            public String getGrossProfit() {
                return grossProfit;
            }

            public void setGrossProfit(String grossProfit) {
                this.grossProfit = grossProfit;
            }

            public String getOpenCost() {
                return openCost;
            }

            public void setOpenCost(String openCost) {
                this.openCost = openCost;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public int getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(int isAttention) {
                this.isAttention = isAttention;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }
        }
    }
}
