/*
 * Response bean for the SMS code calls, read as getData() followed by the result code and error
 * message getters.
 */
package com.ralvato.calftrader.ui.usercenter.bean;

import com.google.gson.annotations.SerializedName;
import com.ralvato.calftrader.base.BaseEntity;

/**
 * Answer of the JN SMS code calls (register and forgotten password): data.{ResultCD, ErrorMsg}.
 */
public class SmsCode extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Gson's SerializedName maps the capitalised JSON keys to these lower-camel fields, so
         * renaming a field does not change the key it reads.
         */
        @SerializedName("ResultCD")
        private String resultCD;
        @SerializedName("ErrorMsg")
        private String errorMsg;

        public String getResultCD() {
            return resultCD;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
