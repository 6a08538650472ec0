/*
 * Response bean for the coupon-count calls, reached through three nested data objects before the
 * per-goods counts. Unlike the other user beans, it does not extend BaseEntity, so any code or
 * message fields at the top level are not mapped here. A caller reads one count with
 * getData().getData().getData() followed by the matching count getter.
 */
package com.ralvato.calftrader.ui.user.bean;

/**
 * Coupon counts per goods (getVoucherCount of LX and ZJWL): data.data.data holds AGCount and,
 * for LX, COCount/CUCount, for ZJWL, CLCount/NICount.
 */
public class ZjCouponMainBean {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    /**
     * Outermost data wrapper; each of the three nested levels holds a single data field and
     * nothing else.
     */
    public static class DataBeanXX {

        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {

            private DataBean data;

            public DataBean getData() {
                return data;
            }

            /**
             * Every count is a primitive int, so a count the answering service does not send, such
             * as COCount in a ZJWL reply, reads as 0 rather than null.
             */
            public static class DataBean {
                private int AGCount;
                private int COCount;
                private int CUCount;
                private int CLCount;
                private int NICount;

                public int getAGCount() {
                    return AGCount;
                }

                public int getCOCount() {
                    return COCount;
                }

                public int getCUCount() {
                    return CUCount;
                }

                public int getCLCount() {
                    return CLCount;
                }

                public int getNICount() {
                    return NICount;
                }
            }
        }
    }
}
