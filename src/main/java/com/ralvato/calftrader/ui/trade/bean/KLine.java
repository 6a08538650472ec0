package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * K线数据 (chartType 2-6): data.data{dateList (每根K线的时间), dataList[]{date, open, close, high, low}}.
 */
public class KLine extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private boolean successed;
        private DataBean data;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String goodsType;
            private String chartType;
            private List<String> dateList;
            private List<KLineBean> dataList;

            public String getGoodsType() {
                return goodsType;
            }

            public String getChartType() {
                return chartType;
            }

            public List<String> getDateList() {
                return dateList;
            }

            public List<KLineBean> getDataList() {
                return dataList;
            }
        }
    }
}
