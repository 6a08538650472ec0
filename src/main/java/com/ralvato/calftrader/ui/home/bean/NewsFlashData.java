/*
 * Holds one page of news flashes read from a server reply. The outer object carries the BaseEntity
 * fields and a NewsFlashDataX, whose own data field is the list of NewsFlashBean items, so callers
 * reach the list through data.data. Either level stays null until it is set.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * News flash page (dailyNews/newsList.do): data.data is one page of flashes.
 */
public class NewsFlashData extends BaseEntity {
    /**
     * Public as well as reachable through the getter and setter, so callers can read or replace it
     * directly.
     */
    public NewsFlashDataX data;

    public NewsFlashDataX getData() {
        return data;
    }

    public void setData(NewsFlashDataX data) {
        this.data = data;
    }

    public static class NewsFlashDataX implements Serializable {
        public List<NewsFlashBean> data;

        public List<NewsFlashBean> getData() {
            return data;
        }

        public void setData(List<NewsFlashBean> data) {
            this.data = data;
        }

        /**
         * One flash: its id, text body, time string as the server sends it, and an int importance
         * flag.
         */
        public static class NewsFlashBean implements Serializable {
            private String newsId;
            private String content;
            private String newsTime;
            /**
             * An int, not a boolean; it stays 0 when never set.
             */
            private int isImportant;

            public String getNewsId() {
                return newsId;
            }

            public void setNewsId(String newsId) {
                this.newsId = newsId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNewsTime() {
                return newsTime;
            }

            public void setNewsTime(String newsTime) {
                this.newsTime = newsTime;
            }

            public int getIsImportant() {
                return isImportant;
            }

            public void setIsImportant(int isImportant) {
                this.isImportant = isImportant;
            }
        }
    }
}
