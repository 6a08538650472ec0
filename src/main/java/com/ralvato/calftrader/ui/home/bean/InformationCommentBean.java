/*
 * Holds one comment or reply: nickname, postmanId, fatherId, commentContent, replyNickname,
 * userAvatar, userRole and modifyTime, each as a string. Both Comment and News build their comment
 * lists from this type, so adding or renaming a field here affects both.
 */
package com.ralvato.calftrader.ui.home.bean;

import java.io.Serializable;

/**
 * A comment (or reply) under a news item.
 */
public class InformationCommentBean implements Serializable {
    private String nickname;
    private String postmanId;
    /**
     * No rule here links fatherId and replyNickname. Code that tells a reply from a top-level
     * comment must decide from their values, and must handle null.
     */
    private String fatherId;
    private String commentContent;
    private String replyNickname;
    private String userAvatar;
    private String userRole;
    /**
     * This is the only time field here, stored as text with no format enforced. Sorting comments
     * by it as text works only if every value shares one fixed-width format.
     */
    private String modifyTime;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPostmanId() {
        return postmanId;
    }

    public void setPostmanId(String postmanId) {
        this.postmanId = postmanId;
    }

    public String getFatherId() {
        return fatherId;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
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

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}
