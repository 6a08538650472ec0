/*
 * Carries banner slides through two data levels ending in a list of DataBean slides, each with a
 * picture, a link and a column name. Both banner endpoints share this one shape. CirclePresenter
 * forwards the inner list only when both levels are non-null.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Banner slides (information/informationColumnBanNew.do, circle/circleColumnBanNew.do): data.data is the slide list.
 */
public class Slide extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * Null until set; CirclePresenter checks it before passing it to the view.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * Address of the slide image.
             */
            private String pic;
            /**
             * Address the slide leads to when tapped.
             */
            private String columnUrl;
            /**
             * Column name shown with the slide; rows read from the information banner can leave it
             * null.
             */
            private String circleColumnName;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getColumnUrl() {
                return columnUrl;
            }

            public void setColumnUrl(String columnUrl) {
                this.columnUrl = columnUrl;
            }

            public String getCircleColumnName() {
                return circleColumnName;
            }

            public void setCircleColumnName(String circleColumnName) {
                this.circleColumnName = circleColumnName;
            }
        }
    }
}
