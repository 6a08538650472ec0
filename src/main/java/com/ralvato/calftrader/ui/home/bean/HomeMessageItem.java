/*
 * Models a news column page as HomeMessageItem, then DataBeanX, then a list of DataBean. Each item
 * holds its informationId, title, type, the homePic and picOne images, a description, create and
 * modify times, userRole, a praise count and the user's praise flag. Per the class comment, type
 * selects the row layout, while isPraise and praiseCounts drive the praise display.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * News column list (information/listInf.do): data.data is the list; isPraise 1 when the user praised it, type "1" a row with a side cover.
 */
public class HomeMessageItem extends BaseEntity {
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
            private String informationId;
            private String title;
            /**
             * type is a string, so only the exact text "1" matches the side-cover case. Null or
             * any other value falls outside it.
             */
            private String type;
            private String homePic;
            private String picOne;
            private String describeContent;
            /**
             * Both times are strings with no format enforced. Sorting them as text gives time
             * order only if every value uses the same fixed-width format.
             */
            private String createTime;
            private String modifyTime;
            private String userRole;
            /**
             * praiseCounts is an int here, while News keeps its praise count as a string. Moving a
             * count between the two needs Integer.parseInt or String.valueOf, for example 12
             * becomes "12".
             */
            private int praiseCounts;
            /**
             * isPraise is public and also has accessors, so it can be flipped directly. When the
             * value is missing it defaults to 0, which under the class comment's rule (1 means
             * praised) reads as not praised.
             */
            public int isPraise;

            public String getInformationId() {
                return informationId;
            }

            public void setInformationId(String informationId) {
                this.informationId = informationId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getPicOne() {
                return picOne;
            }

            public void setPicOne(String picOne) {
                this.picOne = picOne;
            }

            public String getDescribeContent() {
                return describeContent;
            }

            public void setDescribeContent(String describeContent) {
                this.describeContent = describeContent;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getUserRole() {
                return userRole;
            }

            public void setUserRole(String userRole) {
                this.userRole = userRole;
            }

            public int getPraiseCounts() {
                return praiseCounts;
            }

            public void setPraiseCounts(int praiseCounts) {
                this.praiseCounts = praiseCounts;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }
        }
    }
}
