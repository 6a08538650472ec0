package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * 哈贵代金券张数: data.data.data[]{moneyType ("8","80","200"), count}.
 */
public class HGCouponNumBean extends BaseEntity {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public static class DataBeanXX {

        /**
         * A primitive, so it reads false when never set.
         */
        private boolean successed;
        private DataBeanX data;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public static class DataBeanX {

            private String rc;
            private List<DataBean> data;

            public String getRc() {
                return rc;
            }

            public void setRc(String rc) {
                this.rc = rc;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                /**
                 * Text such as "8", "80" or "200"; compare with equals, since it is never parsed
                 * here.
                 */
                private String moneyType;
                /**
                 * Boxed, so it is null when the answer leaves it out; unboxing it to int then
                 * throws NullPointerException.
                 */
                private Integer count;

                public String getMoneyType() {
                    return moneyType;
                }

                public void setMoneyType(String moneyType) {
                    this.moneyType = moneyType;
                }

                public Integer getCount() {
                    return count;
                }

                public void setCount(Integer count) {
                    this.count = count;
                }
            }
        }
    }
}
