package com.ralvato.calftrader.ui.community.bean;

import java.io.Serializable;

/**
 * One pushed circle message (the JSON stored in the push-message table): the comment, the reply
 * it answers and the post.
 */
public class ReadMsgBean implements Serializable {
    /**
     * Any of the three parts is null when its JSON key is missing, and the getters do not check
     * for it.
     */
    private CommentBean comment;
    private ReplyBean reply;
    private CircleBean circle;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    public CircleBean getCircle() {
        return circle;
    }

    public void setCircle(CircleBean circle) {
        this.circle = circle;
    }

    /**
     * The comment that was pushed; postTime stays text, exactly as stored.
     */
    public static class CommentBean implements Serializable {
        private String userAvatar;
        private String nickname;
        private String postContent;
        private String postTime;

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

        public String getPostContent() {
            return postContent;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }
    }

    /**
     * Only the text of the answered reply is kept, with no author or id.
     */
    public static class ReplyBean implements Serializable {
        private String postContent;

        public String getPostContent() {
            return postContent;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }
    }

    /**
     * Only the text of the post is kept, with no id, so this bean alone cannot open the post.
     */
    public static class CircleBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
