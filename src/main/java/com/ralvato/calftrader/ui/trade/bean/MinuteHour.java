package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * 分时/闪电图数据: data.data{dateList (全部时间点), dataList (到现在为止的价格)}.
 */
public class MinuteHour extends BaseEntity {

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

            private List<String> dateList;
            private List<Float> dataList;

            public List<String> getDateList() {
                return dateList;
            }

            public void setDateList(List<String> dateList) {
                this.dateList = dateList;
            }

            public List<Float> getDataList() {
                return dataList;
            }

            public void setDataList(List<Float> dataList) {
                this.dataList = dataList;
            }
        }
    }
}
