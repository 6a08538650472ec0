/*
 * Thin wrappers over AndroidUtil. The version name is read with the application context, and the
 * manifest channel is exposed as the market id; both are "" when the lookup fails.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;

import com.ralvato.calftrader.app.App;

/**
 * <p>应用信息</p>
 */
public class AppUtils {

    /**
     * 当前应用的版本名，如 "2.0.2"
     */
    public static String getVersionName() {
        return AndroidUtil.getAppVersionName(App.getAppContext());
    }

    /**
     * 应用市场（下载渠道）标识
     */
    public static String getMarketId(Context context) {
        return AndroidUtil.getChannel(context);
    }
}
