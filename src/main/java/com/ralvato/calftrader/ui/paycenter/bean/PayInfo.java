/*
 * Holds the result of a quick-pay confirm: one nested object with a result code and a message,
 * read through getters only.
 */
package com.ralvato.calftrader.ui.paycenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 入金（京东快捷支付）结果：data.{rc, msg}，rc 为 "200" 时成功。
 */
public class PayInfo extends BaseEntity {

    /**
     * This is a single level under data, unlike the payment beans that nest data.data; it is null
     * when the answer has none.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rc;
        private String msg;

        public String getRc() {
            return rc;
        }

        public String getMsg() {
            return msg;
        }
    }
}
