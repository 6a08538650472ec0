/*
 * Sends string paths and URIs to the BusObject handler registered for their host. A path such as
 * "jump/openWeb" is split at its first slash: the part before the slash picks the handler from the
 * static host map, and the rest is passed to that handler as the operation. URL calls parse a URI
 * instead: the URI host is the key, the URI path without its leading slash is the operation, and
 * the query string becomes the parameter map. registerHost must run for a host before any call to
 * it; until then, calls to that host return null or do nothing.
 */
package com.ralvato.calftrader.bus;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class Bus {


    private static final String TAG = "Bus";

    /**
     * 命名规则 包名+服务名+操作名
     * zjwl/gold/getGold
     * zjwl   -->HOST
     * gold   -->BizName
     * getGold -->operate
     */

    private static final HashMap<String, BusObject> hostMap = new HashMap<>();


    /**
     * 注册host对应的BusObject
     *
     * @param host
     * @param className
     */
    public static synchronized void registerHost(@NonNull String host, @NonNull Class className) {
        // An empty or null host is ignored without any log, so nothing is registered.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        Log.d(TAG, "registerHost--> host -->" + host);
        // The first registration wins: a later call with the same host keeps the existing instance
        // and builds no new one.
        if (hostMap.get(host) == null) {
            try {
                // The class needs a public constructor that takes one String, the host. If there
                // is none, or construction throws, the exception is only logged and the host stays
                // unregistered.
                Constructor constructor = className.getConstructor(String.class);
                BusObject obj = (BusObject) constructor.newInstance(host);
                hostMap.put(host, obj);
            } catch (Exception e) {
                Log.d(TAG, "registerHost: Exception-->" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 同步数据交换
     *
     * @param path
     * @param param
     */
    public static Object callData(@NonNull Context context, String path, Map param) {
        // If no handler is registered for the host part, the method returns null and calls
        // nothing.
        String bizNameHost = parseBizNameHost(path);
        BusObject bus = findBusObject(bizNameHost);
        if (bus != null) {
            return bus.doDataJob(context, parseBizNamePath(path), param);
        }
        return null;
    }

    /**
     * 异步数据交换
     *
     * @param path
     * @param param
     */
    public static void asyncCallData(Context context, String path, BusObject.AsyncCallResultListener listener, Map param) {
        // Same lookup as callData; if no handler is found, the listener is never called.
        String bizNameHost = parseBizNameHost(path);
        BusObject bus = findBusObject(bizNameHost);
        if (bus != null) {
            bus.doAsyncDataJob(context, parseBizNamePath(path), listener, param);
        }
    }

    /**
     * Returns null for an empty or null host and for an unknown host, but logs only the unknown
     * case.
     */
    private static BusObject findBusObject(String host) {
        BusObject busObject = null;
        if (!TextUtils.isEmpty(host)) {
            if (hostMap.containsKey(host)) {
                busObject = hostMap.get(host);
            } else {
                Log.d(TAG, "host沒有對應的bus--->" + host);
            }
        }
        return busObject;
    }

    private static String parseBizNameHost(String path) {
        String targetName = null;
        if (!TextUtils.isEmpty(path)) {
            // Only the first slash counts, so "jump/a/b" gives host "jump". A non-empty path with
            // no slash throws IllegalArgumentException, while a null or empty path returns null.
            int endFlagIndex = path.indexOf('/');
            if (endFlagIndex != -1) {
                targetName = path.substring(0, endFlagIndex);
            } else {
                throw new IllegalArgumentException("Bus url error: " + path);
            }
        }
        return targetName;
    }

    private static String parseBizNamePath(String path) {
        String targetName = null;
        if (!TextUtils.isEmpty(path)) {
            int endFlagIndex = path.indexOf('/');
            if (endFlagIndex != -1) {
                // Takes everything after the first slash, so "jump/a/b" gives "a/b" and "jump/"
                // gives an empty string.
                targetName = path.substring(endFlagIndex + 1, path.length());
                Log.d(TAG, "parseBizNamePath: bizName--->" + path + "path-->" + targetName);
            } else {
                throw new IllegalArgumentException("Bus url error: " + path);
            }
        }
        return targetName;
    }


    /**
     * Defaults to an in-app call, which skips the isCanCallForOther check.
     */
    public static Object callURL(Context context, String url) {
        return callURL(context, url, false);
    }

    public static Object callURL(Context context, String url, boolean isOtherCallForCommon) {
        BusObject bus = findBusObject(parseUrlHost(url));
        if (bus != null) {
            // In-app calls run the handler directly. Other callers reach it only if the handler's
            // isCanCallForOther returns true; otherwise the method returns null.
            if (!isOtherCallForCommon) {
                return bus.doDataJob(context, parseUrlPath(url), toMapParams(url));
            }
            if (bus.isCanCallForOther()) {
                return bus.doDataJob(context, parseUrlPath(url), toMapParams(url));
            }
        }
        return null;
    }

    public static void asyncCallURL(Context context, String url, BusObject.AsyncCallResultListener listener) {
        BusObject bus = findBusObject(parseUrlHost(url));
        if (bus != null) {
            bus.doAsyncDataJob(context, parseUrlPath(url), listener, toMapParams(url));
        }
    }

    private static String parseUrlHost(String url) {
        String host = null;
        if (!TextUtils.isEmpty(url)) {
            Log.d(TAG, "parseUrlHost: url--->" + url);
            Uri uri = Uri.parse(url);
            // Uri.getHost is null for a URI with no authority part; that null then finds no
            // handler.
            host = uri.getHost();
        }
        return host;
    }

    private static String parseUrlPath(String url) {
        String targetName = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String urlPath = uri.getPath();
            targetName = urlPath.substring(1, urlPath.length());
            Log.d(TAG, "parseUrlHost: url--->" + url + "path-->" + targetName);
        }
        return targetName;
    }

    private static Map<String, String> toMapParams(String url) {
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String queryStr = uri.getQuery();
            Log.d(TAG, "toMapParams: uri-->" + uri + "query-->" + queryStr);
            // A URL with no query gives a null map, not an empty one.
            if (queryStr != null) {
                params = new HashMap<String, String>();
                String[] pairStrArr = queryStr.split("&");
                for (String pairStr : pairStrArr) {
                    // The limit of -1 keeps trailing empty fields, so both "a=" and a bare "a" map
                    // a to "". For "a=b=c" only "b" is kept, and a later duplicate key overwrites
                    // the earlier value.
                    String[] paramPair = pairStr.split("=", -1);
                    params.put(paramPair[0], paramPair.length > 1 ? paramPair[1] : "");
                }
            }
        }
        return params;
    }


}
