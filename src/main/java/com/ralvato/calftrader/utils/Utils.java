/*
 * Small page helpers: a shared loading dialog, an Intent string extra that is never null, and a
 * filter that forwards a broadcast's string extra to a view model only when it matches one of the
 * listed events.
 */
package com.ralvato.calftrader.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.utils.dialogs.DialogUtils;

/**
 * <p>页面常用的小工具</p>
 */
public class Utils {

    /**
     * 公共的加载中 Dialog（DialogUtils.buildCommonLoading）
     */
    public static Dialog createLoadingDialog(Context context) {
        return DialogUtils.buildCommonLoading(context);
    }

    /**
     * 当前页面 Intent 中的字符串参数，没有时为空字符串
     */
    public static String getStringExtra(Activity activity, String key) {
        String value = activity.getIntent().getStringExtra(key);
        // A missing key gives "", so callers can compare or display the value without a null
        // check.
        return value == null ? "" : value;
    }

    /**
     * 把广播中 key 对应的值作为事件交给 viewModel：值是 events 之一时调用 viewModel.onEvent 并返回 true，否则返回 false
     */
    public static boolean inputEventsForViewModel(BaseViewModel viewModel, String key, Intent intent, String... events) {
        if (viewModel == null || intent == null || intent.getExtras() == null) {
            return false;
        }
        String event = intent.getExtras().getString(key);
        if (event == null) {
            return false;
        }
        for (String e : events) {
            if (event.equals(e)) {
                // The view model is passed as its own event source, with no data. For example,
                // with events ("comment", "refreshData") and an extra of "comment", this call
                // fires and true is returned.
                viewModel.onEvent(viewModel, event, null);
                return true;
            }
        }
        return false;
    }
}
