/*
 * Derives the push message permission name by appending a suffix to BuildConfig.APPLICATION_ID.
 */
package com.ralvato.calftrader;

/**
 * 权限常量
 */

public final class Permissions {

    /**极光的消息接收权限**/
    public final static class PushPermission{
        public final static String JPUSH_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE"; //极光权限
    }
}
