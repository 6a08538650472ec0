/*
 * Login response model with the user's profile two levels down under data. Besides the nested
 * fields it exposes code and message, fields inherited from BaseEntity, through its own getters.
 * Only nickName and userAvatar have setters; the id, phone number and token keep the values they
 * were deserialized with.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 登录（customer/newLogin.do）的返回：data.data 为用户信息
 */
public class UserInfo extends BaseEntity {

    private DataBeanX data;

    /**
     * code and message are declared in BaseEntity; these getters read them directly, so they must
     * stay visible to subclasses.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String customerId;
            private String nickName;
            private String phoneNum;
            private String token;
            private String userAvatar;

            public String getCustomerId() {
                return customerId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getToken() {
                return token;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }
        }
    }
}
