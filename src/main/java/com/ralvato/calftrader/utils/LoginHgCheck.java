/*
 * Reacts to a mall response code, and only "-99" triggers any action. That code clears the stored
 * mall token and shows a shared dialog. The dialog points at the login URL when AndroidUtil
 * reports the user as registered, and at the account-opening URL otherwise. The three isLogin
 * overloads run the same steps; they differ only in whether a login listener goes to a newly built
 * dialog and whether an error listener is notified first. The static mHgLoginDialog is reused
 * across calls, so an existing instance keeps the title, URL and listener it was built with. A
 * dialog that is already showing is not shown again.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;

import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnHgLoginListener;
import com.ralvato.calftrader.utils.dialogs.hgdialog.HgLoginDialog;

/**
 * 哈贵商城 token 失效（"-99"）时清除 token 并弹出登录页，未开户时弹出开户页
 */
public class LoginHgCheck {
    /**
     * 所有调用共用一个对话框，对话框关闭（cancel）时置空
     */
    public static HgLoginDialog mHgLoginDialog;

    /**
     * Any other code, including null, returns without side effects, because the comparison is made
     * on the literal.
     */
    public static void isLogin(Context context, String code) {
        if ("-99".equals(code)) {
            AndroidUtil.clearnHgToken(context);
            if (AndroidUtil.isHgRegist(context)) {
                if (mHgLoginDialog == null) {
                    mHgLoginDialog = new HgLoginDialog(context, "哈贵商城登录", AndroidUtil.getHgLoginUrl(context));
                }
                if (!mHgLoginDialog.isShowing()) {
                    mHgLoginDialog.show();
                }
            } else {
                if (mHgLoginDialog == null) {
                    mHgLoginDialog = new HgLoginDialog(context, "哈贵商城开户", AndroidUtil.getHgOpenUrl(context));
                }
                if (!mHgLoginDialog.isShowing()) {
                    mHgLoginDialog.show();
                }
            }
        }
    }

    public static void isLogin(Context context, String code, OnHgLoginListener loginListener) {
        if ("-99".equals(code)) {
            AndroidUtil.clearnHgToken(context);
            if (AndroidUtil.isHgRegist(context)) {
                if (mHgLoginDialog == null) {
                    mHgLoginDialog = new HgLoginDialog(context, "哈贵商城登录", AndroidUtil.getHgLoginUrl(context), loginListener);
                }
                if (!mHgLoginDialog.isShowing()) {
                    mHgLoginDialog.show();
                }
            } else {
                if (mHgLoginDialog == null) {
                    mHgLoginDialog = new HgLoginDialog(context, "哈贵商城开户", AndroidUtil.getHgOpenUrl(context), loginListener);
                }
                if (!mHgLoginDialog.isShowing()) {
                    mHgLoginDialog.show();
                }
            }
        }
    }

    public static void isLogin(Context context, String code, OnHgLoginListener loginListener, OnLoginErrorListener errorListener) {
        if ("-99".equals(code)) {
            AndroidUtil.clearnHgToken(context);
            // errorListener must be non-null here. It is called unconditionally, after the token
            // is cleared and before any dialog is built or shown.
            errorListener.loginError();
            if (AndroidUtil.isHgRegist(context)) {
                if (mHgLoginDialog == null) {
                    mHgLoginDialog = new HgLoginDialog(context, "哈贵商城登录", AndroidUtil.getHgLoginUrl(context), loginListener);
                }
                if (!mHgLoginDialog.isShowing()) {
                    mHgLoginDialog.show();
                }
            } else {
                if (mHgLoginDialog == null) {
                    mHgLoginDialog = new HgLoginDialog(context, "哈贵商城开户", AndroidUtil.getHgOpenUrl(context), loginListener);
                }
                if (!mHgLoginDialog.isShowing()) {
                    mHgLoginDialog.show();
                }
            }
        }
    }
}
