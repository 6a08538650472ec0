/*
 * Handles session codes "EC02" and "EC03" by clearing the stored session id and showing a login
 * dialog; any other code, including null, is ignored. All four overloads share and reuse one
 * LxLoginDialog kept in a static field. The dialog is shown only when it is not already on screen,
 * so repeated errors from several requests open a single dialog. Some overloads add an error
 * listener that is called before the dialog, or a login listener that is handed to the dialog.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;

import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.utils.dialogs.lxdialog.LxLoginDialog;

public class LoginLxCheck {
    /**
     * Created on first use with the context and listener of that first call. Later calls reuse it
     * even when they pass another context or listener, since nothing in this class resets it.
     */
    public static LxLoginDialog mLxLoginDialog;

    public static void isLogin(Context context, String code) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearnLxSessionId(context);
            // Type 1 is shown to registered users and type 2 to the rest; the meaning of each type
            // lives in LxLoginDialog.
            if (AndroidUtil.isLxRegister(context)) {
                if (mLxLoginDialog == null) {
                    mLxLoginDialog = new LxLoginDialog(context);
                }
                // The isShowing check keeps a second matching code from calling showType again
                // while the dialog is up.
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

    /**
     * listener.loginError() runs on every matching code, even when the dialog is already showing.
     */
    public static void isLogin(Context context, String code, OnLoginErrorListener listener) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearnLxSessionId(context);
            listener.loginError();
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

    /**
     * loginListener takes effect only if this call creates the dialog; when the dialog already
     * exists, the listener is not used.
     */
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

    /**
     * Combines both: errorListener fires first on each matching code, and loginListener is used
     * only when the dialog is created here.
     */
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
