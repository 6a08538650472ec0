/*
 * Models one day's real-time news titles. RealNews wraps the BaseEntity fields and a DataBeanX,
 * whose data field is the list of DataBean rows. RealNewsPresenter hands the whole object to the
 * view with no null checks, so the view has to test both data levels itself.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Real-time news titles of a day (newsMessageApi/newsTitle.do): data.data; isBanner 1 a big-picture row.
 */
public class RealNews extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * Null until set; an empty list and a missing list are different cases for the view.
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
            /**
             * Picture address of the row; a row with isBanner 1 shows it large.
             */
            private String homePic;
            private String newsSource;
            /**
             * Kept as the server's string; nothing here parses or formats it.
             */
            private String newsTime;
            private String newsId;
            /**
             * Stays 0 when the reply omits it, so a row is a normal row unless the server sends 1.
             */
            private int isBanner;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getNewsSource() {
                return newsSource;
            }

            public void setNewsSource(String newsSource) {
                this.newsSource = newsSource;
            }

            public String getNewsTime() {
                return newsTime;
            }

            public void setNewsTime(String newsTime) {
                this.newsTime = newsTime;
            }

            public String getNewsId() {
                return newsId;
            }

            public void setNewsId(String newsId) {
                this.newsId = newsId;
            }

            public int getIsBanner() {
                return isBanner;
            }

            public void setIsBanner(int isBanner) {
                this.isBanner = isBanner;
            }
        }
    }
}
