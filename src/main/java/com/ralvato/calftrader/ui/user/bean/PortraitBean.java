/*
 * Response model for an avatar upload; the stored path is read as getData().getAvatarPath(), one
 * level deep.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 上传头像（customer/avatar.do）：data.avatarPath
 */
public class PortraitBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatarPath;

        public String getAvatarPath() {
            return avatarPath;
        }
    }
}
