/*
 * Writes debug and error logs under one fixed tag. Null messages are turned into the text "null"
 * before they reach android.util.Log.
 */
package com.ralvato.calftrader.utils;

import android.util.Log;

/**
 * <p>日志输出</p>
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        // Log 不接受 null 内容
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
