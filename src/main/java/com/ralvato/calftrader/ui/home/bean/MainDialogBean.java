/*
 * Models the home popup as MainDialogBean, then DataBeanX, then DataBean, read with
 * getData().getData(). Unlike most beans here, its types offer getters only, and the nested types
 * do not implement Serializable.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 首页营销弹窗：是否弹出、图片、标题、H5 地址、起止时间与图片宽高
 */
public class MainDialogBean extends BaseEntity {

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
             * isAlter is a string, so deciding whether to show the popup means comparing text. Its
             * allowed values are not defined here.
             */
            private String isAlter;
            private String image;
            private String title;
            private String url;
            private String startTime;
            private String endTime;
            /**
             * Both height and width default to 0.0 when absent, so sizing the image from them must
             * handle zero before dividing.
             */
            private double height;
            private double width;

            public String getIsAlter() {
                return isAlter;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public double getHeight() {
                return height;
            }

            public double getWidth() {
                return width;
            }
        }
    }
}
