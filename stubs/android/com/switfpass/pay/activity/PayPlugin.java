/*
 * Plain stand-in (written for this build) for com.switfpass.pay.activity.PayPlugin of the SwiftPass
 * (威富通) WeChat payment SDK (vendor SDK jar, not served by any registry). It is a payment stand-in:
 * no payment is ever made and nothing is charged; every payment is answered "unpaid" (toast
 * "支付未完成").
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    /** Would hand the order to WeChat Pay; here it answers unpaid. */
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
    }
}
