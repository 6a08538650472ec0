/*
 * Describes a user tied to a like, with avatar, nickname, counts and the related information id,
 * all kept as Strings.
 */
package com.ralvato.calftrader.ui.home.bean;

import java.io.Serializable;

/**
 * A user who liked a post or a news item (only the avatar is shown).
 */
public class PraiseBean implements Serializable {
    private String userAvatar;
    private String nickname;
    /**
     * fansNum, postNum and informationId have getters but no setters here, so callers cannot
     * change them.
     */
    private String fansNum;
    private String postNum;
    private String informationId;

    public String getFansNum() {
        return fansNum;
    }

    public String getPostNum() {
        return postNum;
    }

    public String getInformationId() {
        return informationId;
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
}
