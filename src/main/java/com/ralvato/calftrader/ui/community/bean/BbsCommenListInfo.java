package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Comment list of a post, paged by lastId; hasMore is "1" while more remain.
 */
public class BbsCommenListInfo extends BaseEntity {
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
            private List<CirclerReplyBean> circlerReply;
            private String lastId;
            private String hasMore;

            public List<CirclerReplyBean> getCirclerReply() {
                return circlerReply;
            }

            public void setCirclerReply(List<CirclerReplyBean> circlerReply) {
                this.circlerReply = circlerReply;
            }

            public String getLastId() {
                return lastId;
            }

            public void setLastId(String lastId) {
                this.lastId = lastId;
            }

            public String getHasMore() {
                return hasMore;
            }

            public void setHasMore(String hasMore) {
                this.hasMore = hasMore;
            }

            public static class CirclerReplyBean implements Serializable {
                private String postmanId;
                private String circlePostId;
                private String circleId;
                private String nickname;
                private String postContent;
                private String userAvatar;
                private int praiseCounts;
                private int isPraise;
                private String modifyTime;
                private String userRole;
                private String replyNickname;

                public String getPostmanId() {
                    return postmanId;
                }

                public void setPostmanId(String postmanId) {
                    this.postmanId = postmanId;
                }

                public String getCirclePostId() {
                    return circlePostId;
                }

                public void setCirclePostId(String circlePostId) {
                    this.circlePostId = circlePostId;
                }

                public String getCircleId() {
                    return circleId;
                }

                public void setCircleId(String circleId) {
                    this.circleId = circleId;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getPostContent() {
                    return postContent;
                }

                public void setPostContent(String postContent) {
                    this.postContent = postContent;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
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

                public String getReplyNickname() {
                    return replyNickname;
                }

                public void setReplyNickname(String replyNickname) {
                    this.replyNickname = replyNickname;
                }
            }
        }
    }
}
