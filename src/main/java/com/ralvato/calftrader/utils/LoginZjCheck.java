/*
 * Handles session-expiry codes from the second service. "EC02" or "EC03" clears the stored
 * sessionId and shows one shared ZjLoginDialog: type 1 when AndroidUtil reports the user as
 * registered, type 2 otherwise. The three overloads repeat these steps, adding a login listener
 * for newly built dialogs and, in the last one, notifying an error listener first. Because
 * mZjLoginDialog is static and reused, a dialog built earlier keeps its original context and
 * listener. A dialog that is already showing is left as it is rather than switched to the other
 * type.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;

import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnZjLoginListener;
import com.ralvato.calftrader.widget.dialog.ZjLoginDialog;

/**
 * 中金物联会话失效（"EC02"、"EC03"）时清除 sessionId 并弹出登录框，未开户时弹出设置密码
 */
public class LoginZjCheck {
    /**
     * 所有调用共用一个对话框，对话框关闭（cancel）时置空
     */
    public static ZjLoginDialog mZjLoginDialog;

    /**
     * Both branches build the dialog the same way and differ only in the argument to showType, so
     * the registration state is read on every call. A null code matches neither literal and does
     * nothing.
     */
    public static void isLogin(Context context, String code) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearZjSessionId(context);
            if (AndroidUtil.isZjRegister(context)) {
                if (mZjLoginDialog == null) {
                    mZjLoginDialog = new ZjLoginDialog(context);
                }
                if (!mZjLoginDialog.isShowing()) {
                    mZjLoginDialog.showType(1);
                }
            } else {
                if (mZjLoginDialog == null) {
                    mZjLoginDialog = new ZjLoginDialog(context);
                }
                if (!mZjLoginDialog.isShowing()) {
                    mZjLoginDialog.showType(2);
                }
            }
        }
    }

    public static void isLogin(Context context, String code, OnZjLoginListener loginListener) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearZjSessionId(context);
            if (AndroidUtil.isZjRegister(context)) {
                if (mZjLoginDialog == null) {
                    mZjLoginDialog = new ZjLoginDialog(context, loginListener);
                }
                if (!mZjLoginDialog.isShowing()) {
                    mZjLoginDialog.showType(1);
                }
            } else {
                if (mZjLoginDialog == null) {
                    mZjLoginDialog = new ZjLoginDialog(context, loginListener);
                }
                if (!mZjLoginDialog.isShowing()) {
                    mZjLoginDialog.showType(2);
                }
            }
        }
    }

    public static void isLogin(Context context, String code, OnZjLoginListener loginListener, OnLoginErrorListener errorListener) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearZjSessionId(context);
            // errorListener is called unconditionally once a session code matches, so it must be
            // non-null. It fires before the dialog is created or shown.
            errorListener.loginError();
            if (AndroidUtil.isZjRegister(context)) {
                if (mZjLoginDialog == null) {
                    mZjLoginDialog = new ZjLoginDialog(context, loginListener);
                }
                if (!mZjLoginDialog.isShowing()) {
                    mZjLoginDialog.showType(1);
                }
            } else {
                if (mZjLoginDialog == null) {
                    mZjLoginDialog = new ZjLoginDialog(context, loginListener);
                }
                if (!mZjLoginDialog.isShowing()) {
                    mZjLoginDialog.showType(2);
                }
            }
        }
    }
}
