/*
 * Holds the guide pages as GuidanceBean, then DataBeanX, then a list of DataBean. Each page has a
 * title, an image and content text, and the list keeps the order in which it was set.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Newbie guide pages (voucherGuideApi/list.do): data.data.
 */
public class GuidanceBean extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * Null until set. The getter hands out this same list, so a caller that removes or
         * reorders pages changes what later readers see.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String title;
            private String image;
            /**
             * content is plain text, with no length or format check here.
             */
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
