/*
 * Describes one reply that carries a list of comment records. CircleNewsComment wraps a DataBeanX
 * whose successed flag and data list are set independently, and each DataBean is one flat comment
 * with author, audit and timestamp fields. All members are plain getters and setters with no
 * checks. Every reference field is null and every int is 0 until set. Unlike the beans in
 * CircleMineItem, none of these nested types implements Serializable.
 */
package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

public class CircleNewsComment extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * successed defaults to false and says nothing about data. An unset list is null rather than
     * empty, so callers must check both.
     */
    public static class DataBeanX {

        private boolean successed;
        private List<DataBean> data;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        /**
         * Returns the stored list itself, so edits made through it change this object.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }


        /**
         * One comment record with no nested objects. informationCommentId and informationId are
         * opaque Strings, and nothing here checks or links them.
         */
        public static class DataBean {

            private String informationCommentId;
            private String commentContent;
            private String commentTitle;
            private String informationId;
            private String modifyMan;
            private String modifyTime;
            private String registerMan;
            /**
             * Time values here and in auditTime and modifyTime are raw Strings with no parsing, so
             * ordering them compares text.
             */
            private String registerTime;
            private String nickname;
            private String userAvatar;
            /**
             * int flag defaulting to 0. Its setter accepts any int value.
             */
            private int isAttention;
            private String postmanId;
            private String remark;
            /**
             * state is an int here, while both circle post beans store state as a String.
             */
            private int state;
            private String userRole;
            private String auditMan;
            private String auditTime;

            /**
             * Setters assign without validation, and passing null clears a String field.
             */
            public String getAuditMan() {
                return auditMan;
            }

            public void setAuditMan(String auditMan) {
                this.auditMan = auditMan;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public String getInformationCommentId() {
                return informationCommentId;
            }

            public void setInformationCommentId(String informationCommentId) {
                this.informationCommentId = informationCommentId;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String getCommentTitle() {
                return commentTitle;
            }

            public void setCommentTitle(String commentTitle) {
                this.commentTitle = commentTitle;
            }

            public String getInformationId() {
                return informationId;
            }

            public void setInformationId(String informationId) {
                this.informationId = informationId;
            }

            public String getModifyMan() {
                return modifyMan;
            }

            public void setModifyMan(String modifyMan) {
                this.modifyMan = modifyMan;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getRegisterMan() {
                return registerMan;
            }

            public void setRegisterMan(String registerMan) {
                this.registerMan = registerMan;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public int getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(int isAttention) {
                this.isAttention = isAttention;
            }

            public String getPostmanId() {
                return postmanId;
            }

            public void setPostmanId(String postmanId) {
                this.postmanId = postmanId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getUserRole() {
                return userRole;
            }

            public void setUserRole(String userRole) {
                this.userRole = userRole;
            }
        }

    }
}
