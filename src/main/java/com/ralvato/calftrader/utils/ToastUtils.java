/*
 * Shows Toast messages with the application context from App, so callers need no Activity. The
 * resource-id overload resolves the string first and then takes the same path.
 */
package com.ralvato.calftrader.utils;

import android.widget.Toast;

import com.ralvato.calftrader.app.App;

/**
 * <p>Toast 提示</p>
 */
public class ToastUtils {

    public static void showShort(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(App.getAppContext().getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void show(CharSequence msg, int duration) {
        Toast.makeText(App.getAppContext(), msg, duration).show();
    }
}
