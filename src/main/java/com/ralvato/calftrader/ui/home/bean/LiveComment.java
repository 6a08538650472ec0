/*
 * Models the live room comment reply in three levels: LiveComment, DataBeanX, then DataBean.
 * DataBean holds the comment list and the room's praise count side by side. Each
 * VideoCommentListBean carries the commentContent, commentTime, nickName, userAvatar and
 * postmanId. Its field names differ from InformationCommentBean's (nickName and commentTime versus
 * nickname and modifyTime), so converting between the two needs a field-by-field mapping.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Live room comments (videoComment/getVideoComment.do): data.data.videoCommentList and the praise count.
 */
public class LiveComment extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * Null until set. The getter returns this same list, so appending new comments to it
             * changes the bean for everyone who holds it.
             */
            private List<VideoCommentListBean> videoCommentList;
            /**
             * Defaults to 0 when absent, so a missing count shows as 0 instead of failing.
             */
            private int videoPraiseCount;

            public List<VideoCommentListBean> getVideoCommentList() {
                return videoCommentList;
            }

            public void setVideoCommentList(List<VideoCommentListBean> videoCommentList) {
                this.videoCommentList = videoCommentList;
            }

            public int getVideoPraiseCount() {
                return videoPraiseCount;
            }

            public void setVideoPraiseCount(int videoPraiseCount) {
                this.videoPraiseCount = videoPraiseCount;
            }

            public static class VideoCommentListBean implements Serializable {
                private String commentContent;
                private String commentTime;
                /**
                 * Spelled with a capital N, unlike nickname in InformationCommentBean. The
                 * accessors follow the same spelling: getNickName and setNickName.
                 */
                private String nickName;
                private String userAvatar;
                private String postmanId;

                public String getCommentContent() {
                    return commentContent;
                }

                public void setCommentContent(String commentContent) {
                    this.commentContent = commentContent;
                }

                public String getCommentTime() {
                    return commentTime;
                }

                public void setCommentTime(String commentTime) {
                    this.commentTime = commentTime;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public String getPostmanId() {
                    return postmanId;
                }

                public void setPostmanId(String postmanId) {
                    this.postmanId = postmanId;
                }
            }
        }
    }
}
