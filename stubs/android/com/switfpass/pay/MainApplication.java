/*
 * Plain stand-in (written for this build) for com.switfpass.pay.MainApplication of the SwiftPass
 * (威富通) WeChat payment SDK (vendor SDK jar, not served by any registry). Only the trade type
 * constant the app reads.
 */
package com.switfpass.pay;

public class MainApplication {
    /** Trade type of an in-app WeChat payment. */
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
