package com.ralvato.calftrader.ui.community.bean;

import java.io.Serializable;

/**
 * State of the circle message banner built from the local push-message table: readMsgTag "0"
 * = there are unread messages, imgUrl = avatar of the newest sender, newReadMsgSize = unread count.
 */
public class CircleReadMsgBean implements Serializable {
    private String readMsgTag;
    private String imgUrl;
    private int newReadMsgSize;

    public String getReadMsgTag() {
        return readMsgTag;
    }

    public void setReadMsgTag(String readMsgTag) {
        this.readMsgTag = readMsgTag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getNewReadMsgSize() {
        return newReadMsgSize;
    }

    public void setNewReadMsgSize(int newReadMsgSize) {
        this.newReadMsgSize = newReadMsgSize;
    }
}
