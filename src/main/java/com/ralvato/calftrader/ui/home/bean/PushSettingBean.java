/*
 * Reads the push settings reply through two nested data levels down to a DataBean holding two int
 * switches. The class has getters only, so callers cannot change any value.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 推送设置（customer/getPush.do）：1 为开，其他为关
 */
public class PushSettingBean extends BaseEntity {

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
             * An int that stays 0 when unset, and 0 reads as off because only 1 means on.
             */
            private int openReminder;
            private int marketReminder;

            public int getOpenReminder() {
                return openReminder;
            }

            public int getMarketReminder() {
                return marketReminder;
            }
        }
    }
}
