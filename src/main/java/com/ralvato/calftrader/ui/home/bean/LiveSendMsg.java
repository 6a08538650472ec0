package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Reply to a live room comment (videoComment/saveVideoComment.do): only the message is read.
 */
public class LiveSendMsg extends BaseEntity {

    /**
     * message is inherited from BaseEntity, because this class declares no fields.
     */
    public String getMessage() {
        return message;
    }
}
