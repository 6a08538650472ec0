/*
 * Wraps two private SharedPreferences files. Most reads and writes go to the account file, while
 * the guide accessors use a separate file that remove never clears. Every write uses commit, which
 * blocks until the value is stored. The class also holds broadcast action names and the values of
 * their "tag" extra.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>SharedPreferences 存取工具类</p>
 * 用户、会话与缓存数据存于 "xn_sp"；引导页等与账号无关的标记存于 "xn_guide"，退出登录时不清除。
 */
public class SPUtil {

    /**
     * 存放用户、会话、缓存等数据的文件名
     */
    public static final String SP_NAME = "xn_sp";

    /**
     * 存放引导页等标记的文件名
     */
    public static final String GUIDE_SP_NAME = "xn_guide";

    /**
     * 圈子列表的广播（关注、点赞、刷新、评论）
     */
    public static final String myBrName = "com.ralvato.calftrader.action.CIRCLE_REFRESH";

    /**
     * 圈子首页的广播（与圈子列表同一个广播：所有接收者都监听 myBrName）
     */
    public static final String myBrHomeName = myBrName;

    /**
     * 资讯详情返回首页时刷新资讯条目的广播
     */
    public static final String REFRESHMESSAGEDATA = "com.ralvato.calftrader.action.REFRESH_MESSAGE_DATA";

    // 广播中 "tag" 的取值
    public static final String ATTENTIONUP = "attentionUp";      //关注
    public static final String ATTENTIONDOWN = "attentionDown";  //取消关注
    public static final String PRAISEUP = "praiseUp";            //点赞
    public static final String PRAISEDOWN = "praiseDown";        //取消赞
    public static final String REFRESHDATA = "refreshData";      //刷新数据
    public static final String COMMENT = "comment";              //评论

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences guideSp(Context context) {
        return context.getSharedPreferences(GUIDE_SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        // commit 同步写入：选择服务器后会立即结束进程，异步写入可能丢失
        sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // Committed synchronously, like setString, so the value is stored before the method
        // returns.
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    /**
     * Writes to the guide file, which remove never touches.
     */
    public static void setGuideBoolean(Context context, String key, boolean value) {
        guideSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getGuideBoolean(Context context, String key, boolean def) {
        return guideSp(context).getBoolean(key, def);
    }

    public static String getGuideString(Context context, String key, String def) {
        return guideSp(context).getString(key, def);
    }

    /**
     * 删除若干个键（供 AndroidUtil 清除会话与用户信息）
     */
    static void remove(Context context, String... keys) {
        // All removals go through one editor and a single commit, so the keys are cleared
        // together. Keys that are absent are ignored.
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
