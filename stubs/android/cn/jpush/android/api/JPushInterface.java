/*
 * Plain stand-in (written for this build) for cn.jpush.android.api.JPushInterface of the JPush push
 * SDK (vendor SDK, not served by any registry). No push service is reached: init and setDebugMode
 * do nothing, setAlias only reports success (code 0) to a callback when one is given. The constants
 * name the broadcast that hands a custom message to the app's receiver (PushMessageReceiver).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The broadcast action of a custom message, and its extras: the text and the message's id. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    public static void setDebugMode(boolean debug) {
    }

    /**
     * This does nothing in this stub, while the JPush SDK starts its push service here.
     */
    public static void init(Context context) {
    }

    /** Binds (or with null/"" unbinds) the push alias of this device. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
