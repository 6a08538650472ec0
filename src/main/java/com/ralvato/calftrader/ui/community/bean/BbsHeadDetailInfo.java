package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.ui.home.bean.PraiseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Head of a post; code "4002" means the post was deleted.
 */
public class BbsHeadDetailInfo extends BaseEntity {

    public String getCode() {
        return code;
    }

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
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

        public static class DataBean implements Serializable {
            private CircleBean circle;

            public CircleBean getCircle() {
                return circle;
            }

            public void setCircle(CircleBean circle) {
                this.circle = circle;
            }

            public static class CircleBean implements Serializable {
                private String circleId;
                private String postmanId;
                private String nickname;
                private String userAvatar;
                private String userRole;
                private String title;
                private int commentNum;
                private String modifyTime;
                private int isAttention;
                private List<CirclePraiseBean> circlePraise;
                private String topState;
                private String ifHot;
                private String content;
                private List<String> picList;
                private int isPraise;
                private int praiseCounts;

                public String getCircleId() {
                    return circleId;
                }

                public void setCircleId(String circleId) {
                    this.circleId = circleId;
                }

                public String getPostmanId() {
                    return postmanId;
                }

                public void setPostmanId(String postmanId) {
                    this.postmanId = postmanId;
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

                public String getUserRole() {
                    return userRole;
                }

                public void setUserRole(String userRole) {
                    this.userRole = userRole;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getCommentNum() {
                    return commentNum;
                }

                public void setCommentNum(int commentNum) {
                    this.commentNum = commentNum;
                }

                public String getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public int getIsAttention() {
                    return isAttention;
                }

                public void setIsAttention(int isAttention) {
                    this.isAttention = isAttention;
                }

                public List<CirclePraiseBean> getCirclePraise() {
                    return circlePraise;
                }

                public void setCirclePraise(List<CirclePraiseBean> circlePraise) {
                    this.circlePraise = circlePraise;
                }

                public String getTopState() {
                    return topState;
                }

                public void setTopState(String topState) {
                    this.topState = topState;
                }

                public String getIfHot() {
                    return ifHot;
                }

                public void setIfHot(String ifHot) {
                    this.ifHot = ifHot;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<String> getPicList() {
                    return picList;
                }

                public void setPicList(List<String> picList) {
                    this.picList = picList;
                }

                public int getIsPraise() {
                    return isPraise;
                }

                public void setIsPraise(int isPraise) {
                    this.isPraise = isPraise;
                }

                public int getPraiseCounts() {
                    return praiseCounts;
                }

                public void setPraiseCounts(int praiseCounts) {
                    this.praiseCounts = praiseCounts;
                }

                public static class CirclePraiseBean implements Serializable {
                    private String userAvatar;

                    public String getUserAvatar() {
                        return userAvatar;
                    }

                    public void setUserAvatar(String userAvatar) {
                        this.userAvatar = userAvatar;
                    }
                }
            }
        }
    }
}
