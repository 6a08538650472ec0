/*
 * Implements the login dialog presenter on top of LXLoginModel. Each action checks its input,
 * shows a toast and stops at the first failed check, reads the phone, token or session values it
 * needs from storage, and calls the Model. A response whose nested result code equals I001 counts
 * as success; login, register and password reset then save the session and login id and tell the
 * View, while any other code shows the server's error message. Network errors and extra messages
 * always end in a toast.
 */
package com.ralvato.calftrader.utils.dialogs.lxdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.user.bean.SmsCode;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.user.UserUtil;

public class LXLoginPresenter extends LXLoginContract.Presenter {

    /**
     * The dialog's context, used for the lx_isRegister flag and the UserUtil lookups in login.
     */
    private Context mContext;

    /**
     * The dialog must also implement LXLoginContract.View, or the cast throws ClassCastException.
     */
    public LXLoginPresenter(Dialog dialog) {
        mContext = dialog.getContext();
        this.mView = (LXLoginContract.View) dialog;
        this.mModel = new LXLoginModel();
    }


    @Override
    public void cancel() {

    }

    /**
     * All three failure paths show a toast and call getCodeError; success only shows a toast.
     * Example: a response whose success flag is false shows its top-level message, then
     * getCodeError runs.
     */
    @Override
    public void sendSmsCode() {
        String mobile = AndroidUtil.getPhone(App.getAppContext());
        mModel.sendSmsCode(mobile, new HttpResultCallback<SmsCode>(SmsCode.class) {
            @Override
            public void getData(SmsCode smsCode) {
                if (smsCode.getData().isSuccessed()) {
                    mView.showToast("短信发送成功，请查收");
                } else {
                    mView.showToast(smsCode.message);
                    mView.getCodeError();
                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
                mView.getCodeError();
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
                mView.getCodeError();
            }
        });

    }

    @Override
    public void register(String psw, String repeatPsw) {
        // Checks run in order: an empty password stops first, then any mismatch, including a null
        // repeatPsw, which equals() treats as unequal.
        if (TextUtils.isEmpty(psw)) {
            mView.showToast("请填写密码");
            return;
        }
        if (!psw.equals(repeatPsw)) {
            mView.showToast("密码不一致");
            return;
        }
        String mobile = AndroidUtil.getPhone(App.getAppContext());
        String token = AndroidUtil.getToken(App.getAppContext());
        mModel.register(token, mobile, psw, new HttpResultCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void getData(LoginEntity loginEntity) {
                LoginEntity.DataBeanX.DataBean data = loginEntity.getData().getData();
                // Comparing from the literal means a null result code falls into the error branch
                // instead of throwing.
                if ("I001".equals(data.getResultCD())) {
                    saveInfo(loginEntity);
                    // Only registration sets lx_isRegister; login and reset do not.
                    SPUtil.setBoolean(mContext, "lx_isRegister", true);
                    mView.loginSuccess(data.getSessionId());
                } else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        });
    }

    @Override
    public void login(String psw) {
        if (TextUtils.isEmpty(psw)) {
            mView.showToast("请输入交易密码");
            return;
        }
        // Unlike register and the reset flow, login takes the mobile and token from UserUtil
        // rather than AndroidUtil.
        String mobile = UserUtil.getUserMobile(mContext);
        String token = UserUtil.getUserToken(mContext);
        mModel.login(token, mobile, psw, new HttpResultCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void getData(LoginEntity loginEntity) {
                LoginEntity.DataBeanX.DataBean data = loginEntity.getData().getData();
                if ("I001".equals(data.getResultCD())) {
                    saveInfo(loginEntity);
                    mView.loginSuccess(data.getSessionId());
                } else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        });
    }

    @Override
    public void forgetSmsCode() {
        // Same flow as sendSmsCode, but requests the password-reset code; failures also call
        // getCodeError.
        String mobile = AndroidUtil.getPhone(App.getAppContext());
        mModel.sendForgetCode("1", mobile, new HttpResultCallback<SmsCode>(SmsCode.class) {
            @Override
            public void getData(SmsCode smsCode) {
                if (smsCode.getData().isSuccessed()) {
                    mView.showToast("短信发送成功，请查收");
                } else {
                    mView.showToast(smsCode.message);
                    mView.getCodeError();
                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
                mView.getCodeError();
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
                mView.getCodeError();
            }
        });
    }

    @Override
    public void forgetLogin(String psw, String repeatPsw, String code, final int type) {
        // Checks code, then password, then repeat, then equality, and the first failure returns
        // before any request. Example: code "4821", psw "a1", repeatPsw "a2" passes three checks
        // and stops at the mismatch toast.
        if (TextUtils.isEmpty(code)) {
            mView.showToast("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            mView.showToast("请填写密码");
            return;
        }
        if (TextUtils.isEmpty(repeatPsw)) {
            mView.showToast("请填写密码");
            return;
        }
        if (!psw.equals(repeatPsw)) {
            mView.showToast("密码不一致");
            return;
        }
        String mobile = AndroidUtil.getPhone(App.getAppContext());
        String token = AndroidUtil.getToken(App.getAppContext());
        mModel.forgetLogin(token, mobile, code, psw, new HttpResultCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void getData(LoginEntity loginEntity) {
                LoginEntity.DataBeanX.DataBean data = loginEntity.getData().getData();
                // A missing nested data object ends the callback silently, with no toast.
                if (data == null) {
                    return;
                }
                if ("I001".equals(data.getResultCD())) {
                    saveInfo(loginEntity);
                    // type 1 reports a login and type 4 a password change; any other type still
                    // saves the session but tells the View nothing.
                    if (type == 1) {
                        mView.loginSuccess(data.getSessionId());
                    } else if (type == 4) {
                        mView.changePwdSuccess();
                    }

                } else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        });
    }

    /**
     * Only the password is checked; bank fields and money go to the Model as given. The call
     * reorders bankName and bankCardId to match the Model, which takes bankCardId first.
     */
    @Override
    public void withdraw(String bankName, String bankCardId, String cardNo, String money, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            mView.showToast("请输入交易密码");
            return;
        }
        String token = AndroidUtil.getToken(App.getAppContext());
        String loginId = AndroidUtil.getLxLoginId(App.getAppContext());
        String sessionId = AndroidUtil.getLxSessionId(App.getAppContext());
        mModel.withdraw(bankCardId, bankName, token, loginId, sessionId, money, cardNo, pwd, new HttpResultCallback<JnWithdrawResult>(JnWithdrawResult.class) {
            @Override
            public void getData(JnWithdrawResult loginEntity) {
                JnWithdrawResult.DataBeanX.DataBean data = loginEntity.getData().getData();
                // Success here does not call saveInfo, so the stored session is left as it was.
                if ("I001".equals(data.getResultCD())) {
                    mView.withdrawSuccess();
                } else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        });
    }


    /**
     * Called only after an I001 result; writes the session id and the customer's login id to
     * preferences under lx_sessionId and lx_loginId, overwriting earlier values.
     */
    private void saveInfo(LoginEntity loginEntity) {
        LoginEntity.DataBeanX.DataBean data = loginEntity.getData().getData();
        SPUtil.setString(App.getAppContext(), "lx_sessionId", data.getSessionId());
        SPUtil.setString(App.getAppContext(), "lx_loginId", data.getCustomer().getLoginId());
    }
}
