/*
 * Static helpers that build a jump-host path and a parameter map and pass them to Bus.callData,
 * which JumpBus handles once it is registered. The result of each call is discarded.
 */
package com.ralvato.calftrader.bus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * jump开放的基础工具方法
 */

public class JumpUtil {
    private static final String TAG = "JumpUtil";

    /**
     * 打开webView
     */
    public static void openWeb(Context context, @NonNull String title, @NonNull String url) {
        openWeb(context, title, url, false);
    }

    /**
     * 打开webView，isSendMobileAndUserId 是否需要用户的 mobile和customerId
     */
    public static void openWeb(Context context, @NonNull String title, @NonNull String url, boolean isSendMobileAndUserId) {
        // An empty title or URL returns before any bus call is made.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }
        Log.d(TAG, "openWeb: title-->" + title + "url-->" + url);
        Map map = new HashMap();
        map.put(BusConstant.KEY_OPEN_WEB_TITLE, title);
        map.put(BusConstant.KEY_OPEN_WEB_URL, url);
        // The flag is sent as the string "1" or "0", because JumpBus reads it with
        // NumberUtils.getInteger and compares the result with 1.
        map.put(BusConstant.KEY_OPEN_WEB_IS_NEED_USERID_AND_PHONE, isSendMobileAndUserId ? "1" : "0");
        Bus.callData(context, JumpBus.HOST + "/" + BusConstant.PATH_OPEN_WEB, map);
    }

    /**
     * 打开圈子界面
     */
    public static void openCircle(Context context) {
        Log.d(TAG, "openCircle:");
        Bus.callData(context, JumpBus.HOST + "/" + BusConstant.PATH_OPEN_CIRCLE, null);
    }

    /**
     * 打开个人中心
     */
    public static void openPersonDetalis(Context context, String userId) {
        Log.d(TAG, "customerId:-->" + userId);
        Map map = new HashMap();
        // userId is put even when it is null; the key is then present, and JumpBus passes a null
        // customerId into its bundle.
        map.put(BusConstant.KEY_CUSTOMER_ID, userId);
        Bus.callData(context, JumpBus.HOST + "/" + BusConstant.PATH_PERSON_DETAILS, map);
    }

    /**
     * 打开新手教学界面
     *
     * @param context
     */
    public static void openNewTeach(Context context) {
        Log.d(TAG, "openNewTeach:");
        Bus.callData(context, JumpBus.HOST + "/" + BusConstant.PATH_NEW_TEACHING, null);
    }

    /**
     * 打开交易界面
     *
     * @param context
     */
    public static void goToTrade(Context context, String goodsType, boolean buyDirection) {
        Log.d(TAG, "goToTrade: goodsType-->"+goodsType+"up-->"+buyDirection);
        Map map = new HashMap();
        // Both goodsType and the direction are sent, but JumpBus forwards buy_direction only when
        // goodsType is absent, so the direction never reaches the order screen here.
        map.put(BusConstant.KEY_TRADE_GOODSTYPE, goodsType);
        if (buyDirection) {
            map.put(BusConstant.KEY_BUY_DIRECTION, "up");
        } else {
            map.put(BusConstant.KEY_BUY_DIRECTION, "down");
        }
        Bus.callData(context, JumpBus.HOST + "/" + BusConstant.PATH_TRADE_PAGE, map);
    }


}
