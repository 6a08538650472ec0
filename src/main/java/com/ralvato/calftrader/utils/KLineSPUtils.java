/*
 * Stores K-line strings and flags in a private SharedPreferences file named from the app version
 * name plus a fixed suffix. init must run before the first read or write, because the first access
 * opens the file with whatever XML_NAME holds then and caches it in sp. Later init calls change
 * XML_NAME but not the cached file.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvato.calftrader.app.App;

public class KLineSPUtils {

    private static String XML_NAME;
    private static SharedPreferences sp;
    public static void init(Context context) {
        XML_NAME = AppUtils.getVersionName()+"xiaoniuk";
    }

    public static void setString(Context context, String key, String value) {
        if(sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }

        // commit writes to disk synchronously before returning; its boolean result is not checked.
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String def) {
        if(sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        return sp.getString(key, def);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        if(sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }

        sp.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        if(sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, def);
    }

    /**
     * Resets six fixed keys to false in the same file, through the application context.
     */
    public static void clearHGOpenPosition(){
        setBoolean(App.getAppContext(), "HGAG8元", false);
        setBoolean(App.getAppContext(), "HGAG80元", false);
        setBoolean(App.getAppContext(), "HGAG200元", false);
        setBoolean(App.getAppContext(), "HGNI8元", false);
        setBoolean(App.getAppContext(), "HGNI80元", false);
        setBoolean(App.getAppContext(), "HGNI200元", false);
    }
}
