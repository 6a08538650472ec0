/*
 * Opens MainActivity with boolean extras that tell it which action to take on arrival.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;
import android.content.Intent;

import com.ralvato.calftrader.ui.navigation.MainActivity;

public class ForwardUtils {
    /**
     * 跳转到交易页面
     */
    public static void forwardTrade(Context activity,String goodsType) {
        Intent intent = new Intent(activity,MainActivity.class);
        // The flag and goodsType travel as intent extras for MainActivity to read.
        intent.putExtra("forwardTrade",true);
        intent.putExtra("goodsType",goodsType);
        activity.startActivity(intent);
    }

    /**
     * 跳转到主页面并查询优惠券
     */
    public static void queryCoupon(Context activity) {
        Intent intent = new Intent(activity,MainActivity.class);
        // Only the queryCoupon flag is set here; no goods type is passed.
        intent.putExtra("queryCoupon",true);
        activity.startActivity(intent);
    }
}
