package com.ralvato.calftrader.utils;

import android.content.Context;

import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.utils.dialogs.lxdialog.LxLoginDialog;

/**
 * 华凝商城会话失效（"EC02"、"EC03"）时清除 sessionId 并弹出登录框，未开户时弹出设置密码
 */
public class LoginLxCheck {
    /**
     * 所有调用共用一个对话框，对话框关闭（cancel）时置空
     */
    public static LxLoginDialog mLxLoginDialog;

    public static void isLogin(Context context, String code) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearnLxSessionId(context);
            if (AndroidUtil.isLxRegister(context)) {
                if (mLxLoginDialog == null) {
                    mLxLoginDialog = new LxLoginDialog(context);
                }
                if (!mLxLoginDialog.isShowing()) {
                    mLxLoginDialog.showType(1);
                }
            } else {
                if (mLxLoginDialog == null) {
                    mLxLoginDialog = new LxLoginDialog(context);
                }
                if (!mLxLoginDialog.isShowing()) {
                    mLxLoginDialog.showType(2);
                }
            }
        }
    }

    public static void isLogin(Context context, String code, OnJnLoginListener loginListener) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearnLxSessionId(context);
            if (AndroidUtil.isLxRegister(context)) {
                if (mLxLoginDialog == null) {
                    mLxLoginDialog = new LxLoginDialog(context, loginListener);
                }
                if (!mLxLoginDialog.isShowing()) {
                    mLxLoginDialog.showType(1);
                }
            } else {
                if (mLxLoginDialog == null) {
                    mLxLoginDialog = new LxLoginDialog(context, loginListener);
                }
                if (!mLxLoginDialog.isShowing()) {
                    mLxLoginDialog.showType(2);
                }
            }
        }
    }

    public static void isLogin(Context context, String code, OnJnLoginListener loginListener, OnLoginErrorListener errorListener) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearnLxSessionId(context);
            errorListener.loginError();
            if (AndroidUtil.isLxRegister(context)) {
                if (mLxLoginDialog == null) {
                    mLxLoginDialog = new LxLoginDialog(context, loginListener);
                }
                if (!mLxLoginDialog.isShowing()) {
                    mLxLoginDialog.showType(1);
                }
            } else {
                if (mLxLoginDialog == null) {
                    mLxLoginDialog = new LxLoginDialog(context, loginListener);
                }
                if (!mLxLoginDialog.isShowing()) {
                    mLxLoginDialog.showType(2);
                }
            }
        }
    }
}
