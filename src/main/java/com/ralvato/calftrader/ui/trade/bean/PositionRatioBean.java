/*
 * Holds the buy-up/buy-down ratio reply as three nested holders. A reader calls getData() three
 * times to reach the two int ratios. Each level is a plain object field that stays null until it
 * is set, so every hop needs a null check before the next one.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 买涨买跌比例: data.data.data{riseRatio, fallRatio}.
 */
public class PositionRatioBean extends BaseEntity {

    /**
     * Outermost level. It is null when the reply carried no data.
     */
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public static class DataBeanXX {

        /**
         * Kept apart from the innermost payload, so a reply can be marked not successful while
         * data still holds an object, or the reverse.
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

            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public static class DataBean {

                /**
                 * riseRatio and fallRatio are separate ints with no rule linking them here. Both
                 * read 0 when never set.
                 */
                private int riseRatio;
                private int fallRatio;

                public int getRiseRatio() {
                    return riseRatio;
                }

                public void setRiseRatio(int riseRatio) {
                    this.riseRatio = riseRatio;
                }

                public int getFallRatio() {
                    return fallRatio;
                }

                public void setFallRatio(int fallRatio) {
                    this.fallRatio = fallRatio;
                }
            }
        }
    }
}
