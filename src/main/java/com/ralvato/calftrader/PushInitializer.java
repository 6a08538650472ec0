/*
 * Offers one static push setup entry point that takes a Context.
 */
package com.ralvato.calftrader;

import android.content.Context;

/**
 * 接入Push功能的初始化入口类
 */

public class PushInitializer {

    public static void initPush(Context context) {
    }
}
