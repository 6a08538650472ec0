package com.ralvato.calftrader.ui.trade.bean;

import java.util.List;

/**
 * 哈贵代金券列表 (hGTraderMessage/queryCustomerCoupon, read raw with Gson):
 * data.data{rc, msg, data.data{eight[], nine[], seven[]}}, each coupon {couponName, rechargeMoney, endTime}.
 */
public class HGCoupon {

    /**
     * Not a BaseEntity, so code and message are declared here; Gson fills fields by name, so field
     * names must match the keys.
     */
    private String code;
    private String message;
    private DataBeanXXX data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanXXX getData() {
        return data;
    }

    public static class DataBeanXXX {

        private boolean successed;
        private DataBeanXX data;

        public boolean isSuccessed() {
            return successed;
        }

        public DataBeanXX getData() {
            return data;
        }

        public static class DataBeanXX {

            /**
             * A second result code and message, two levels below the outer code and message; both
             * may need checking.
             */
            private String rc;
            private String msg;
            private DataBeanX data;

            public String getRc() {
                return rc;
            }

            public String getMsg() {
                return msg;
            }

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
                     * Three lists keyed eight, nine and seven; Gson leaves one missing from the
                     * answer null rather than empty, so check before iterating.
                     */
                    private List<HgVoucherBean> eight;
                    private List<HgVoucherBean> nine;
                    private List<HgVoucherBean> seven;

                    public List<HgVoucherBean> getEight() {
                        return eight;
                    }

                    public List<HgVoucherBean> getNine() {
                        return nine;
                    }

                    public List<HgVoucherBean> getSeven() {
                        return seven;
                    }

                    public static class HgVoucherBean {
                        private String couponName;
                        private String rechargeMoney;
                        /**
                         * End time as text in whatever format the answer sends; parse before
                         * comparing dates.
                         */
                        private String endTime;

                        public String getCouponName() {
                            return couponName;
                        }

                        public String getRechargeMoney() {
                            return rechargeMoney;
                        }

                        public String getEndTime() {
                            return endTime;
                        }
                    }
                }
            }
        }
    }
}
