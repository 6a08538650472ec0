package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 启动引导页开关：isOn 为 0 时不显示引导页
 */
public class IsGuideBean extends BaseEntity {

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

            private int isOn;

            public int getIsOn() {
                return isOn;
            }
        }
    }
}
