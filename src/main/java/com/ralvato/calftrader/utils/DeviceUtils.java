/*
 * Device helpers: a click throttle backed by one static timestamp shared by the whole process,
 * unit and screen conversions that mostly call AndroidUtil, keyboard show and hide by window
 * token, and HTML-to-text conversion. Only the throttle keeps state between calls.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;
import android.os.IBinder;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;


/**
 * <p>设备相关：尺寸换算、屏幕、软键盘、防重复点击</p>
 */
public class DeviceUtils {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Shared by every caller, so a tap on one button blocks a tap on a different button within 500
     * ms.
     */
    private static long lastClickTime;

    /**
     * 距上次点击不足 500 毫秒时返回 true（视为重复点击）
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // A rejected tap does not move the timestamp. With taps at 1000, 1300 and 1600 ms, the
        // first is accepted, 1300 is rejected, and 1600 is accepted because it is measured from
        // 1000.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int dip2px(Context context, float dpValue) {
        return AndroidUtil.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        return AndroidUtil.px2dip(context, pxValue);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Example: 45 px at scaledDensity 3.0 gives 15 + 0.5 = 15.5, which truncates to 15 sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return AndroidUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource id is 0, which yields a height of 0 instead of throwing
        // Resources.NotFoundException.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void showSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInputFromWindow flips the current state, so calling this while the
            // keyboard is already shown can hide it.
            imm.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * 服务端下发的带 HTML 标签的文字
     */
    public static CharSequence getText(String html) {
        // The single-argument fromHtml applies the legacy HTML mode.
        return Html.fromHtml(html);
    }
}
