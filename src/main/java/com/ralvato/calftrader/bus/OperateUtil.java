/*
 * Builds a four-entry share map and sends it through Bus.callData to operate/share, the path whose
 * second segment OperateBus handles as share.
 */
package com.ralvato.calftrader.bus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>文件描述: 操作的工具类 </p>
 */
public class OperateUtil {
    private static final String TAG = "operateUtil";

    public static void share(Context context, String title, String imgUrl, String url, String content) {
        // Uses the same non-empty check as OperateBus, so nothing is sent when title, url or
        // content is empty; imgUrl is put even when null.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(content)) {
            Log.d(TAG, "share: title-->" + title + "imgUrl-->" + imgUrl + "url-->" + url + "content-->" + content);
            Map<String, String> params = new HashMap<>();
            params.put("title", title);
            params.put("url", url);
            params.put("imgUrl", imgUrl);
            params.put("content", content);
            Bus.callData(context, "operate/share", params);
        }
    }
}
