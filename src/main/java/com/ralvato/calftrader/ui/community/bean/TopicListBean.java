package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a topic: its head and its posts (pages of 5).
 */
public class TopicListBean extends BaseEntity {
    /**
     * Unlike the rank and hot-topic answers, data.data here is a single object, the topic head
     * together with one page of posts, not a list.
     */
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
            /**
             * The posts of this page, in pages of 5; null when the key is absent, so check it
             * before reading size.
             */
            private List<CircleListInfoBean> circleListInfo;
            private TopicManagementBean topicManagement;

            public List<CircleListInfoBean> getCircleListInfo() {
                return circleListInfo;
            }

            public void setCircleListInfo(List<CircleListInfoBean> circleListInfo) {
                this.circleListInfo = circleListInfo;
            }

            public TopicManagementBean getTopicManagement() {
                return topicManagement;
            }

            public void setTopicManagement(TopicManagementBean topicManagement) {
                this.topicManagement = topicManagement;
            }

            /**
             * A post inside the topic. The flags come in mixed types: isAttention and isPraise are
             * ints, while ifHot and topState are strings, so each has to be compared in its own
             * type.
             */
            public static class CircleListInfoBean implements Serializable {
                private String circleId;
                private String postmanId;
                private String userAvatar;
                private String nickname;
                private String content;
                /**
                 * The post's picture paths; this may be null, not only empty.
                 */
                private List<String> picList;
                private String userRole;
                /**
                 * An int, so a missing value reads as 0, the same as "not followed".
                 */
                private int isAttention;
                private String modifyTime;
                /**
                 * praiseCounts and commentNum are ints, so a missing value reads as 0 and is never
                 * null.
                 */
                private int praiseCounts;
                private int commentNum;
                /**
                 * An int that reads 0 when absent; after a like, update this together with
                 * praiseCounts so the two stay in step.
                 */
                private int isPraise;
                /**
                 * Text, not a boolean; compare it with the string the server sends.
                 */
                private String ifHot;
                /**
                 * The name or names of those who liked the post, as one string; it is not split
                 * here.
                 */
                private String nicknamePraise;
                /**
                 * The post's comment text, separate from content; either may be null.
                 */
                private String postContent;
                /**
                 * Text like ifHot; it is not parsed into a number or a boolean.
                 */
                private String topState;
                private String title;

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

                public String getUserAvatar() {
                    return userAvatar;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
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

                public String getUserRole() {
                    return userRole;
                }

                public void setUserRole(String userRole) {
                    this.userRole = userRole;
                }

                public int getIsAttention() {
                    return isAttention;
                }

                public void setIsAttention(int isAttention) {
                    this.isAttention = isAttention;
                }

                public String getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public int getPraiseCounts() {
                    return praiseCounts;
                }

                public void setPraiseCounts(int praiseCounts) {
                    this.praiseCounts = praiseCounts;
                }

                public int getCommentNum() {
                    return commentNum;
                }

                public void setCommentNum(int commentNum) {
                    this.commentNum = commentNum;
                }

                public int getIsPraise() {
                    return isPraise;
                }

                public void setIsPraise(int isPraise) {
                    this.isPraise = isPraise;
                }

                public String getIfHot() {
                    return ifHot;
                }

                public void setIfHot(String ifHot) {
                    this.ifHot = ifHot;
                }

                public String getNicknamePraise() {
                    return nicknamePraise;
                }

                public void setNicknamePraise(String nicknamePraise) {
                    this.nicknamePraise = nicknamePraise;
                }

                public String getPostContent() {
                    return postContent;
                }

                public void setPostContent(String postContent) {
                    this.postContent = postContent;
                }

                public String getTopState() {
                    return topState;
                }

                public void setTopState(String topState) {
                    this.topState = topState;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * The head of the topic: picture, author, titles and totals.
             */
            public static class TopicManagementBean implements Serializable {
                private String picOne;
                private String userAvatar;
                private String title;
                private String nickname;
                /**
                 * Both totals arrive as strings, unlike the int counts on each post; parse them
                 * before any arithmetic, and expect null when a key is missing.
                 */
                private String postmanNum;
                private String commentsNum;
                private String viceTitle;

                public String getPicOne() {
                    return picOne;
                }

                public void setPicOne(String picOne) {
                    this.picOne = picOne;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getPostmanNum() {
                    return postmanNum;
                }

                public void setPostmanNum(String postmanNum) {
                    this.postmanNum = postmanNum;
                }

                public String getCommentsNum() {
                    return commentsNum;
                }

                public void setCommentsNum(String commentsNum) {
                    this.commentsNum = commentsNum;
                }

                public String getViceTitle() {
                    return viceTitle;
                }

                public void setViceTitle(String viceTitle) {
                    this.viceTitle = viceTitle;
                }
            }
        }
    }
}
