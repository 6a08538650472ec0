/*
 * Plain stand-in (written for this build) for com.umeng.analytics.MobclickAgent of the Umeng
 * analytics SDK (vendor SDK, not served by any registry). Nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    /** Page shown (called from each activity's onResume). */
    public static void onResume(Context context) {
    }

    /** Page left (called from each activity's onPause). */
    public static void onPause(Context context) {
    }

    /** A counted event (utils.UmengUtils.event). */
    public static void onEvent(Context context, String eventId) {
    }
}
