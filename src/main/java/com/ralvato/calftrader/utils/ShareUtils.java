/*
 * Shares text through the system chooser. content and url are joined into one plain-text body, and
 * title serves as both the subject and the chooser heading. getIntance returns a single, lazily
 * created instance.
 */
package com.ralvato.calftrader.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * <p>分享：通过系统分享面板分享标题、内容和链接</p>
 */
public class ShareUtils {

    private static ShareUtils instance;

    private ShareUtils() {
    }

    public static synchronized ShareUtils getIntance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /**
     * @param imageUrl 分享图片地址，系统文字分享不带图片，不使用
     * @param url      分享链接
     * @param title    标题
     * @param content  内容
     */
    public void share(Activity activity, String imageUrl, String url, String title, String content) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            text.append(content);
        }
        if (!TextUtils.isEmpty(url)) {
            // A newline is inserted only when content came first. Content "A" with url "u" gives
            // "A\nu", url alone gives "u", and neither gives an empty body.
            text.append(text.length() > 0 ? "\n" : "").append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
