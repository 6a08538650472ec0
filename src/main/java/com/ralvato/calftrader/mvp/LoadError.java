/*
 * Describes a failed load with a mutable int code and message. The no-argument constructor leaves
 * the code at 0 and the message null until the setters run.
 */
package com.ralvato.calftrader.mvp;

/**
 * load时产生错误时生成该错误
 */

public class LoadError {

    /**默认定义为网络异常**/
    public static final int TIMEOUT_MS = 10_000;

    /**
     * 错误码
     */
    private int code;
    /**
     * 错误信息
     */
    private String message;


    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public LoadError() {
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}
