/*
 * Holds a voucher response shaped like JnVouch, with code and message beside data, but each list
 * entry is much richer: channel, coupon ids, dates and times, payment and use state, and order and
 * recharge details. Numeric-looking fields are split between types, some ints, one long and the
 * rest Strings, so callers must know each field's type before comparing or formatting it. No
 * method does more than store or return a field, and nothing keeps the counts on DataBeanX in step
 * with the list.
 */
package com.ralvato.calftrader.ui.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Like JnVouch, but it also carries the counts eight, eighty and twoHundred beside the list; it is
 * Serializable together with its nested classes.
 */
public class Vouch implements Serializable {

    /**
     * As in JnVouch, no serialVersionUID is declared, so the serialised form's id follows the
     * class structure and shifts whenever a field is added, removed or retyped.
     */
    private String code;
    private DataBeanX data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBeanX implements Serializable {

        private List<DataBean> data;
        /**
         * These are plain ints that default to 0; setting the list does not update them, and a
         * list of three entries can sit beside any values here.
         */
        private int eight;
        private int eighty;
        /**
         * Reads false when never set.
         */
        private boolean successed;
        private int twoHundred;

        public List<DataBean> getData() {
            return data;
        }

        public int getEight() {
            return eight;
        }

        public int getEighty() {
            return eighty;
        }

        public int getTwoHundred() {
            return twoHundred;
        }

        public boolean isSuccessed() {
            return successed;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setEight(int eight) {
            this.eight = eight;
        }

        public void setEighty(int eighty) {
            this.eighty = eighty;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public void setTwoHundred(int twoHundred) {
            this.twoHundred = twoHundred;
        }

        public static class DataBean implements Serializable {

            /**
             * channel is an int id beside the channelName text; each is set separately, so nothing
             * ties one to the other.
             */
            private int channel;
            private String channelName;
            private int couponId;
            private String couponName;
            private String description;
            private String endDate;
            private String endTime;
            private int flag;
            /**
             * id and couponId are both ints and are distinct fields; QuanDetails keeps its id as a
             * String and its couponId as an Integer, so copying between the two beans needs
             * conversion, and unboxing a null Integer into an int throws NullPointerException.
             */
            private int id;
            /**
             * isPay is a String while isUse is an int, so the two is-prefixed fields need
             * different tests: a text comparison for one, a numeric one for the other.
             */
            private String isPay;
            private int isUse;
            /**
             * mobile is a long, so leading zeros or a plus sign cannot be kept, and a phone-style
             * string must be parsed with Long.parseLong before setMobile, which throws
             * NumberFormatException on non-digit text.
             */
            private long mobile;
            private String operateType;
            private String orderNum;
            /**
             * rechargeMoney is an int, so only whole amounts fit; a value such as 12.5 cannot be
             * stored without the caller rounding or truncating it.
             */
            private int rechargeMoney;
            /**
             * startDate/endDate and startTime/endTime are four separate Strings; no parsing or
             * ordering check happens here, so an end before its start is stored as given.
             */
            private String startDate;
            private String startTime;
            private String sysUserId;
            private String useTime;
            private String wid;

            public int getChannel() {
                return channel;
            }

            public String getChannelName() {
                return channelName;
            }

            public int getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getDescription() {
                return description;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getFlag() {
                return flag;
            }

            public int getId() {
                return id;
            }

            public String getIsPay() {
                return isPay;
            }

            public int getIsUse() {
                return isUse;
            }

            public long getMobile() {
                return mobile;
            }

            public String getOperateType() {
                return operateType;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public int getRechargeMoney() {
                return rechargeMoney;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getSysUserId() {
                return sysUserId;
            }

            public String getUseTime() {
                return useTime;
            }

            public String getWid() {
                return wid;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public void setIsUse(int isUse) {
                this.isUse = isUse;
            }

            public void setMobile(long mobile) {
                this.mobile = mobile;
            }

            public void setOperateType(String operateType) {
                this.operateType = operateType;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public void setRechargeMoney(int rechargeMoney) {
                this.rechargeMoney = rechargeMoney;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setSysUserId(String sysUserId) {
                this.sysUserId = sysUserId;
            }

            public void setUseTime(String useTime) {
                this.useTime = useTime;
            }

            public void setWid(String wid) {
                this.wid = wid;
            }
        }
    }
}
