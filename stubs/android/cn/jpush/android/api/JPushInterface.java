/*
 * Plain stand-in (written for this build) for cn.jpush.android.api.JPushInterface of the JPush push
 * SDK (vendor SDK, not served by any registry). No push service is reached: init and setDebugMode
 * do nothing, setAlias only reports success (code 0) to a callback when one is given.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Binds (or with null/"" unbinds) the push alias of this device. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
