package com.ralvato.calftrader.utils;

import android.content.Context;

import com.ralvato.calftrader.base.callback.OnJnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.utils.Dialog.jndalog.JnLoginDialog;

/**
 * Reacts to the session-expired codes "EC02" and "EC03" by clearing the session id and showing one
 * shared login dialog.
 */
public class LoginJnCheck {
    /**
     * A single static dialog is reused by every caller. It stays bound to the context and listener
     * of whichever call created it first, so later calls' context and loginListener are ignored.
     */
    public static JnLoginDialog mJnLoginDialog;

    public static void isLogin(Context context, String code) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearnSessionId(context);
            // Type 1 is shown to registered users and type 2 to the rest; the meaning of each type
            // lives in JnLoginDialog.
            if (AndroidUtil.isJnRegist(context)) {
                if (mJnLoginDialog == null) {
                    mJnLoginDialog = new JnLoginDialog(context);
                }
                // Skipping an already visible dialog keeps repeated error responses from stacking
                // dialogs.
                if (!mJnLoginDialog.isShowing()) {
                    mJnLoginDialog.showType(1);
                }
            } else {
                if (mJnLoginDialog == null) {
                    mJnLoginDialog = new JnLoginDialog(context);
                }
                if (!mJnLoginDialog.isShowing()) {
                    mJnLoginDialog.showType(2);
                }
            }
        }
    }

    /**
     * Same as the two-argument form, but calls listener.loginError first. A null listener throws
     * once the code matches.
     */
    public static void isLogin(Context context, String code, OnJnLoginErrorListener listener) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearnSessionId(context);
            listener.loginError();
            if (AndroidUtil.isJnRegist(context)) {
                if (mJnLoginDialog == null) {
                    mJnLoginDialog = new JnLoginDialog(context);
                }
                if (!mJnLoginDialog.isShowing()) {
                    mJnLoginDialog.showType(1);
                }
            } else {
                if (mJnLoginDialog == null) {
                    mJnLoginDialog = new JnLoginDialog(context);
                }
                if (!mJnLoginDialog.isShowing()) {
                    mJnLoginDialog.showType(2);
                }
            }
        }
    }

    /**
     * loginListener is given only to a newly created dialog; if a dialog already exists, this
     * listener is never attached.
     */
    public static void isLogin(Context context, String code, OnJnLoginListener loginListener) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearnSessionId(context);
            if (AndroidUtil.isJnRegist(context)) {
                if (mJnLoginDialog == null) {
                    mJnLoginDialog = new JnLoginDialog(context, loginListener);
                }
                if (!mJnLoginDialog.isShowing()) {
                    mJnLoginDialog.showType(1);
                }
            } else {
                if (mJnLoginDialog == null) {
                    mJnLoginDialog = new JnLoginDialog(context, loginListener);
                }
                if (!mJnLoginDialog.isShowing()) {
                    mJnLoginDialog.showType(2);
                }
            }
        }
    }

    /**
     * Combines both overloads: the error listener fires at once, and the login listener applies
     * only if this call creates the dialog.
     */
    public static void isLogin(Context context, String code, OnJnLoginListener loginListener, OnJnLoginErrorListener errorListener) {
        if ("EC03".equals(code) || "EC02".equals(code)) {
            AndroidUtil.clearnSessionId(context);
            errorListener.loginError();
            if (AndroidUtil.isJnRegist(context)) {
                if (mJnLoginDialog == null) {
                    mJnLoginDialog = new JnLoginDialog(context, loginListener);
                }
                if (!mJnLoginDialog.isShowing()) {
                    mJnLoginDialog.showType(1);
                }
            } else {
                if (mJnLoginDialog == null) {
                    mJnLoginDialog = new JnLoginDialog(context, loginListener);
                }
                if (!mJnLoginDialog.isShowing()) {
                    mJnLoginDialog.showType(2);
                }
            }
        }
    }
}
