/*
 * Describes the home icon row as HomeIcon, then DataBeanX, then a list of DataBean. Each icon has
 * a title, image, titleCode, isH5 flag and url. Per the class comment, isH5 decides whether url or
 * titleCode is used, so those fields are read together.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Home icon row (homeIconApi/list.do): data.data is the icon list; titleCode picks the screen, isH5 "1" opens url.
 */
public class HomeIcon extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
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
            private String titleCode;
            /**
             * isH5 is a string, so only the exact text "1" matches the url case. The values
             * "true", " 1" and null do not match.
             */
            private String isH5;
            /**
             * Nothing here requires url to be present when isH5 is "1", so code that opens it
             * should check for null or empty text.
             */
            private String url;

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

            public String getTitleCode() {
                return titleCode;
            }

            public void setTitleCode(String titleCode) {
                this.titleCode = titleCode;
            }

            public String getIsH5() {
                return isH5;
            }

            public void setIsH5(String isH5) {
                this.isH5 = isH5;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
