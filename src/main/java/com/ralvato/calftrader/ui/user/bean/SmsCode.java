/*
 * Response model whose data holds one boolean flag. It is a primitive, so it reads false whenever
 * the response does not set it.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 发送验证码的结果：data.successed，失败时看 message
 */
public class SmsCode extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean successed;

        public boolean isSuccessed() {
            return successed;
        }
    }
}
