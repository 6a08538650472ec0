package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Expert rank; isAttention is "1"/"0".
 */
public class RanklistDetailEntity extends BaseEntity {
    /**
     * The same double wrapping as RankEntity: data.data is the list of experts.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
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
            private String customerId;
            private String userAvatar;
            private String nickname;
            private String traderPercent;
            /**
             * A string, to be compared with "1" or "0"; unlike RankEntity it is not an int.
             */
            private String isAttention;
            /**
             * The only numeric field here, so a missing value reads as 0 rather than null.
             */
            private int fansNum;

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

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

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public int getFansNum() {
                return fansNum;
            }

            public void setFansNum(int fansNum) {
                this.fansNum = fansNum;
            }
        }
    }
}
