/*
 * Handles error code "-99" by clearing a stored token and opening an in-app web page for the
 * account. isGgRegist picks the path: users it reports as registered get the login page through
 * getAccountLoginInfo, sent with only their stored mobile. Other users get the account-opening
 * page through getOpenAccount, sent with mobile and token. The page URL and a title go into a
 * Bundle for UserLoadH5Activity. The four overloads repeat this for an activity or fragment host,
 * either as a plain start or for a result under Check_Request, and they show network failures and
 * server messages as short toasts.
 */
package com.ralvato.calftrader.utils;

import android.content.Intent;
import android.os.Bundle;

import com.ralvato.calftrader.api.HttpRequest;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.user.bean.AccountDetail;
import com.ralvato.calftrader.ui.user.bean.AccountLogin;

import java.util.HashMap;
import java.util.Map;

public class LoginGuanggui {
    /**
     * Request code used by both isLoginForResult overloads, so onActivityResult can recognize the
     * return from the web page by matching 333.
     */
    public final static int Check_Request = 333;

    /**
     * Any code other than "-99", including null, does nothing; putting the constant first keeps a
     * null code from throwing. The page is opened later from the getData callback, not by this
     * method directly.
     */
    public static void isLogin(final BaseActivity context, String error_Code) {
        if ("-99".equals(error_Code)) {
            // Cleared before either request is built, so the token is dropped even if the request
            // then fails.
            AndroidUtil.clearGuangGuiToken(context);
            if (AndroidUtil.isGgRegist(context)) {//广贵登录
                Map<String, String> parmes = new HashMap<String, String>();
                // Read from preferences under "user_mobile", defaulting to an empty string when
                // none was saved; it is the only parameter of the login lookup.
                parmes.put("mobile", SPUtil.getString(context, "user_mobile", ""));
                // The callback is given AccountLogin.class, the type that getData then receives.
                new HttpRequest(new HttpResultCallback<AccountLogin>(AccountLogin.class) {
                    @Override
                    public void getData(AccountLogin accountLogin) {
                        Bundle bd = new Bundle();
                        // The login page URL comes in getHg_login_url, the account-opening page URL
                        // (AccountDetail) in getHg_reg_url.
                        bd.putString("webview_url", accountLogin.getData().getHg_login_url());
                        // Title shown by the web page screen; the opening-page branch uses its own
                        // title.
                        bd.putString("activity_title", "广贵所登录");
                        // Plain start, so the caller is not told when the user leaves the page;
                        // isLoginForResult is the variant that reports back.
                        Intent intent = new Intent(context, UserLoadH5Activity.class);
                        intent.putExtras(bd);
                        context.startActivity(intent);
                    }

                    @Override
                    public void netConnectError() {
                        // Network failures only toast and leave the user on the current screen.
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void showExtraOp(String error_code_warn) {
                        // Shows the server-supplied message text as given.
                        ToastUtils.showShort(error_code_warn);
                    }
                }, context).get(UrlConstants.userCenterUrl.getAccountLoginInfo(), parmes);
            } else {
                // Users not reported as registered get the opening page, and this request adds the
                // stored token to the mobile.
                Map<String, String> parmes = new HashMap<String, String>();
                parmes.put("mobile", SPUtil.getString(context, "user_mobile", ""));
                parmes.put("token", AndroidUtil.getGuangGuiToken(context));
                new HttpRequest(new HttpResultCallback<AccountDetail>(AccountDetail.class) {
                    @Override
                    public void getData(AccountDetail accountDetail) {
                        Bundle bd = new Bundle();
                        // This branch reads getHg_reg_url from AccountDetail instead of the login
                        // URL.
                        bd.putString("webview_url", accountDetail.getData().getHg_reg_url());
                        bd.putString("activity_title", "广贵所开户");
                        Intent intent = new Intent(context, UserLoadH5Activity.class);
                        intent.putExtras(bd);
                        context.startActivity(intent);
                    }

                    @Override
                    public void netConnectError() {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void showExtraOp(String error_code_warn) {
                        ToastUtils.showShort(error_code_warn);
                    }
                }, context).get(UrlConstants.userCenterUrl.getOpenAccount(), parmes);
            }
        }
    }

    /**
     * Same flow for a fragment host. The fragment itself is handed to HttpRequest, while the token
     * store, preferences and Intent all go through its host activity.
     */
    public static void isLogin(final BaseFragment context, String error_Code) {
        if ("-99".equals(error_Code)) {
            AndroidUtil.clearGuangGuiToken(context.getActivity());
            if (AndroidUtil.isGgRegist(context.getActivity())) {//广贵登录
                Map<String, String> parmes = new HashMap<String, String>();
                parmes.put("mobile", SPUtil.getString(context.getActivity(), "user_mobile", ""));
                new HttpRequest(new HttpResultCallback<AccountLogin>(AccountLogin.class) {
                    @Override
                    public void getData(AccountLogin accountLogin) {
                        Bundle bd = new Bundle();
                        bd.putString("webview_url", accountLogin.getData().getHg_login_url());
                        bd.putString("activity_title", "广贵所登录");
                        Intent intent = new Intent(context.getActivity(), UserLoadH5Activity.class);
                        intent.putExtras(bd);
                        // Launched through the host activity, so the fragment is not part of the
                        // page launch.
                        context.getActivity().startActivity(intent);
                    }

                    @Override
                    public void netConnectError() {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void showExtraOp(String error_code_warn) {
                        ToastUtils.showShort(error_code_warn);
                    }
                }, context).get(UrlConstants.userCenterUrl.getAccountLoginInfo(), parmes);
            } else {
                Map<String, String> parmes = new HashMap<String, String>();
                parmes.put("mobile", SPUtil.getString(context.getActivity(), "user_mobile", ""));
                // The token is read through the host activity, which is the same store that was
                // cleared above.
                parmes.put("token", AndroidUtil.getGuangGuiToken(context.getActivity()));
                new HttpRequest(new HttpResultCallback<AccountDetail>(AccountDetail.class) {
                    @Override
                    public void getData(AccountDetail accountDetail) {
                        Bundle bd = new Bundle();
                        bd.putString("webview_url", accountDetail.getData().getHg_reg_url());
                        bd.putString("activity_title", "广贵所开户");
                        Intent intent = new Intent(context.getActivity(), UserLoadH5Activity.class);
                        intent.putExtras(bd);
                        context.getActivity().startActivity(intent);
                    }

                    @Override
                    public void netConnectError() {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void showExtraOp(String error_code_warn) {
                        ToastUtils.showShort(error_code_warn);
                    }
                }, context).get(UrlConstants.userCenterUrl.getOpenAccount(), parmes);
            }
        }
    }

    /**
     * Same as the activity isLogin, except the page is started for a result under Check_Request.
     * When the page closes, the activity's onActivityResult is called with request code 333.
     */
    public static void isLoginForResult(final BaseActivity context, String error_Code) {
        if ("-99".equals(error_Code)) {
            AndroidUtil.clearGuangGuiToken(context);
            if (AndroidUtil.isGgRegist(context)) {//广贵登录
                Map<String, String> parmes = new HashMap<String, String>();
                parmes.put("mobile", SPUtil.getString(context, "user_mobile", ""));
                new HttpRequest(new HttpResultCallback<AccountLogin>(AccountLogin.class) {
                    @Override
                    public void getData(AccountLogin accountLogin) {
                        Bundle bd = new Bundle();
                        bd.putString("webview_url", accountLogin.getData().getHg_login_url());
                        bd.putString("activity_title", "广贵所登录");
                        Intent intent = new Intent(context, UserLoadH5Activity.class);
                        intent.putExtras(bd);
                        // The only difference from isLogin: the request code ties the page's
                        // return to this activity.
                        context.startActivityForResult(intent, Check_Request);
                    }

                    @Override
                    public void netConnectError() {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void showExtraOp(String error_code_warn) {
                        ToastUtils.showShort(error_code_warn);
                    }
                }, context).get(UrlConstants.userCenterUrl.getAccountLoginInfo(), parmes);
            } else {
                Map<String, String> parmes = new HashMap<String, String>();
                parmes.put("mobile", SPUtil.getString(context, "user_mobile", ""));
                parmes.put("token", AndroidUtil.getGuangGuiToken(context));
                new HttpRequest(new HttpResultCallback<AccountDetail>(AccountDetail.class) {
                    @Override
                    public void getData(AccountDetail accountDetail) {
                        Bundle bd = new Bundle();
                        bd.putString("webview_url", accountDetail.getData().getHg_reg_url());
                        bd.putString("activity_title", "广贵所开户");
                        Intent intent = new Intent(context, UserLoadH5Activity.class);
                        intent.putExtras(bd);
                        // The opening page also returns under Check_Request, so the caller cannot
                        // tell the two pages apart by request code alone.
                        context.startActivityForResult(intent, Check_Request);
                    }

                    @Override
                    public void netConnectError() {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void showExtraOp(String error_code_warn) {
                        ToastUtils.showShort(error_code_warn);
                    }
                }, context).get(UrlConstants.userCenterUrl.getOpenAccount(), parmes);
            }
        }
    }

    /**
     * Fragment variant that reaches the token store and preferences through getContext() instead
     * of getActivity().
     */
    public static void isLoginForResult(final BaseFragment context, String error_Code) {
        if ("-99".equals(error_Code)) {
            AndroidUtil.clearGuangGuiToken(context.getContext());
            if (AndroidUtil.isGgRegist(context.getContext())) {//广贵登录
                Map<String, String> parmes = new HashMap<String, String>();
                parmes.put("mobile", SPUtil.getString(context.getContext(), "user_mobile", ""));
                new HttpRequest(new HttpResultCallback<AccountLogin>(AccountLogin.class) {
                    @Override
                    public void getData(AccountLogin accountLogin) {
                        Bundle bd = new Bundle();
                        bd.putString("webview_url", accountLogin.getData().getHg_login_url());
                        bd.putString("activity_title", "广贵所登录");
                        // The Intent is built on the host activity, but the launch below goes
                        // through the fragment.
                        Intent intent = new Intent(context.getActivity(), UserLoadH5Activity.class);
                        intent.putExtras(bd);
                        // Fragment.startActivityForResult sends the result back to this fragment's
                        // own onActivityResult under Check_Request, not to the activity's.
                        context.startActivityForResult(intent, Check_Request);
                    }

                    @Override
                    public void netConnectError() {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void showExtraOp(String error_code_warn) {
                        ToastUtils.showShort(error_code_warn);
                    }
                }, context).get(UrlConstants.userCenterUrl.getAccountLoginInfo(), parmes);
            } else {
                Map<String, String> parmes = new HashMap<String, String>();
                parmes.put("mobile", SPUtil.getString(context.getContext(), "user_mobile", ""));
                // Token and mobile both come from the fragment's context, the same context used to
                // clear the token above.
                parmes.put("token", AndroidUtil.getGuangGuiToken(context.getContext()));
                new HttpRequest(new HttpResultCallback<AccountDetail>(AccountDetail.class) {
                    @Override
                    public void getData(AccountDetail accountDetail) {
                        Bundle bd = new Bundle();
                        bd.putString("webview_url", accountDetail.getData().getHg_reg_url());
                        bd.putString("activity_title", "广贵所开户");
                        Intent intent = new Intent(context.getActivity(), UserLoadH5Activity.class);
                        intent.putExtras(bd);
                        // As with the login page, the opening page's result comes back to the
                        // fragment under 333.
                        context.startActivityForResult(intent, Check_Request);
                    }

                    @Override
                    public void netConnectError() {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void showExtraOp(String error_code_warn) {
                        ToastUtils.showShort(error_code_warn);
                    }
                }, context).get(UrlConstants.userCenterUrl.getOpenAccount(), parmes);
            }
        }
    }
}
