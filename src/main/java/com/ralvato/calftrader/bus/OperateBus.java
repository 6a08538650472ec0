/*
 * Handles share operations. doDataJob keeps the caller's context. For the relative path share it
 * reads title, url, imgUrl and content from the map and passes them to ShareUtils, but only when
 * title, url and content are all non-empty. The async entry point does nothing.
 */
package com.ralvato.calftrader.bus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralvato.calftrader.utils.ShareUtils;

import java.util.Map;

/**
 * <p>文件描述: 操作的跳转中转页面 </p>
 */
public class OperateBus extends BusObject {
    /**
     * Equals the first segment of the operate/share path that OperateUtil sends.
     */
    public static final String HOST = "operate";
    private static final String TAG = "OperateBus";
    private Context context;

    public OperateBus(String relativePath) {
        super(relativePath);
    }

    @Override
    public boolean isCanCallForOther() {
        return false;
    }

    @Override
    public Object doDataJob(Context originContext, String relativePath, Map param) {
        // Stored for goToShare, which casts it to Activity, so callers of share must pass an
        // Activity.
        this.context = originContext;
        if ("share".equals(relativePath)) {
            goToShare(param);
        }
        return null;
    }

    @Override
    public void doAsyncDataJob(Context originContext, String relativePath, AsyncCallResultListener listener, Map param) {

    }

    /**
     * param must not be null, and each value present must be a String, because of the containsKey
     * calls and casts.
     */
    private void goToShare(Map param) {
        String title = null, url = null, imageUrl = null, content = null;
        if (param.containsKey("title"))
            title = (String) param.get("title");

        if (param.containsKey("url"))
            url = (String) param.get("url");

        if (param.containsKey("imgUrl"))
            imageUrl = (String) param.get("imgUrl");

        if (param.containsKey("content"))
            content = (String) param.get("content");

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(content)) {
            Log.d(TAG, "goToShare: imageUrl--->" + imageUrl + "url-->" + url + "title--->" + title + "content-->" + content);
            ShareUtils.getIntance().share((Activity) context, imageUrl, url, title, content);
        }
    }
}
