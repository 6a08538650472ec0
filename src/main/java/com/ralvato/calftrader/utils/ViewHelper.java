/*
 * Null-tolerant view helpers: a null view is skipped and null text becomes an empty string. Hiding
 * always uses GONE, so the view gives up its layout space.
 */
package com.ralvato.calftrader.utils;

import android.view.View;
import android.widget.TextView;

/**
 * <p>View 的常用操作</p>
 */
public class ViewHelper {

    /**
     * view 为空时不做处理，文字为空时显示空字符串
     */
    public static void safelySetText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    /**
     * true 显示，false 隐藏（GONE）
     */
    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each entry goes through setVisibility, so null entries are skipped; setViewGone behaves the
     * same way.
     */
    public static void setViewVisible(View... views) {
        for (View view : views) {
            setVisibility(view, true);
        }
    }

    public static void setViewGone(View... views) {
        for (View view : views) {
            setVisibility(view, false);
        }
    }
}
