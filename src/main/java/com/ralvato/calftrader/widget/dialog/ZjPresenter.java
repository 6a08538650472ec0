/*
 * Drives a dialog's phone-based account flow: sending SMS codes, registering, logging in,
 * resetting the password and withdrawing. Each action checks its input, reads the phone number and
 * token through AndroidUtil, calls ZjModel and turns the callback into view calls. A response
 * whose inner result code is "I001" counts as success; any other code shows the server's error
 * message as a toast. Successful register, login and reset responses pass through saveInfo, which
 * stores the session id and login id under zj_ keys. withdraw reads those values back, so it
 * depends on an earlier successful login.
 */
package com.ralvato.calftrader.widget.dialog;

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

public class ZjPresenter extends ZjContract.Presenter {

    /**
     * Taken from the dialog; used only to write the zj_isRegister flag after a successful
     * register.
     */
    private Context mContext;

    public ZjPresenter(Dialog view) {
        this.mContext = view.getContext();
        // The dialog passed in must also implement ZjContract.View, or this cast throws
        // ClassCastException.
        mView = ((ZjContract.View) view);
        mModel = new ZjModel();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void sendSmsCode() {
        // The number comes from the application context, not from anything typed into the dialog.
        String phone = AndroidUtil.getPhone(App.getAppContext());
        mModel.sendSmsCode(phone, new HttpResultCallback<SmsCode>(SmsCode.class) {
            @Override
            public void getData(SmsCode response) {
                // Every failure path here, including network errors, calls getCodeError as well as
                // showing a toast; success only shows a toast.
                if (!response.getData().isSuccessed()) {
                    mView.showToast(response.message);
                    mView.getCodeError();
                } else {
                    mView.showToast("短信发送成功，请查收");
                }
            }

            @Override
            public void showExtraOp(String emsg) {
                mView.showToast(emsg);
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
    public void register(String password, String confirmPassword) {
        // An empty password, or a confirmation that differs from it, is rejected before the request is sent.
        if (TextUtils.isEmpty(password)) {
            mView.showToast("请填写密码");
            return;
        }
        if (!password.equals(confirmPassword)) {
            mView.showToast("密码不一致");
            return;
        }
        String phone = AndroidUtil.getPhone(App.getAppContext());
        String token = AndroidUtil.getToken(App.getAppContext());
        mModel.register(token, phone, password, new HttpResultCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void getData(LoginEntity response) {
                // The result sits two levels down in the response envelope, at
                // getData().getData().
                LoginEntity.DataBeanX.DataBean data = response.getData().getData();
                if ("I001".equals(data.getResultCD())) {
                    saveInfo(response);
                    // Only register sets this flag; login and reset leave it as it was.
                    SPUtil.setBoolean(mContext, "zj_isRegister", true);
                    mView.loginSuccess(data.getSessionId());
                } else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String emsg) {
                mView.showToast(emsg);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        });
    }

    @Override
    public void login(String password) {
        // Unlike register, login has no confirmation field, so only emptiness is checked.
        if (TextUtils.isEmpty(password)) {
            mView.showToast("请输入交易密码");
            return;
        }
        String phone = AndroidUtil.getPhone(App.getAppContext());
        String token = AndroidUtil.getToken(App.getAppContext());
        mModel.login(token, phone, password, new HttpResultCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void getData(LoginEntity response) {
                LoginEntity.DataBeanX.DataBean data = response.getData().getData();
                if ("I001".equals(data.getResultCD())) {
                    saveInfo(response);
                    mView.loginSuccess(data.getSessionId());
                } else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String emsg) {
                mView.showToast(emsg);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        });
    }

    @Override
    public void forgetSmsCode() {
        String phone = AndroidUtil.getPhone(App.getAppContext());
        mModel.sendForgetCode("1", phone, new HttpResultCallback<SmsCode>(SmsCode.class) {
            @Override
            public void getData(SmsCode response) {
                if (!response.getData().isSuccessed()) {
                    mView.showToast(response.message);
                    mView.getCodeError();
                } else {
                    mView.showToast("短信发送成功，请查收");
                }
            }

            @Override
            public void showExtraOp(String emsg) {
                mView.showToast(emsg);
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
    public void forgetLogin(String password, String confirmPassword, String vcode, final int type) {
        // Checks run in order (code, password, confirmation, match), and only the first failure is
        // shown.
        if (TextUtils.isEmpty(vcode)) {
            mView.showToast("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showToast("请填写密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            mView.showToast("请填写密码");
            return;
        }
        if (!password.equals(confirmPassword)) {
            mView.showToast("密码不一致");
            return;
        }
        final String phone = AndroidUtil.getPhone(App.getAppContext());
        String token = AndroidUtil.getToken(App.getAppContext());
        mModel.forgetLogin(token, phone, vcode, password, new HttpResultCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void getData(LoginEntity response) {
                LoginEntity.DataBeanX.DataBean data = response.getData().getData();
                // A missing inner result produces no view call and no toast.
                if (data != null) {
                    if ("I001".equals(data.getResultCD())) {
                        saveInfo(response);
                        // type picks the follow-up: 1 logs the user in with the new session id and
                        // 4 reports a password change. Any other value still saves the info but
                        // tells the view nothing.
                        if (type == 1) {
                            mView.loginSuccess(data.getSessionId());
                        } else if (type == 4) {
                            mView.changePwdSuccess();
                        }
                    } else {
                        mView.showToast(data.getErrorMsg());
                    }
                }
            }

            @Override
            public void showExtraOp(String emsg) {
                mView.showToast(emsg);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        });
    }

    @Override
    public void withdraw(String bankName, String bankId, String bankNo, String money, String password) {
        if (TextUtils.isEmpty(password)) {
            mView.showToast("请输入交易密码");
            return;
        }
        final String token = AndroidUtil.getToken(App.getAppContext());
        // The zj_ values that saveInfo writes.
        final String loginId = AndroidUtil.getZjLoginId(App.getAppContext());
        final String sessionId = AndroidUtil.getZjSessionId(App.getAppContext());
        // The model takes the card id first and the card number seventh, so bankId and bankNo swap
        // places relative to this method's own parameter order.
        mModel.withdraw(bankId, bankName, token, loginId, sessionId, money, bankNo, password, new HttpResultCallback<JnWithdrawResult>(JnWithdrawResult.class) {
            @Override
            public void getData(JnWithdrawResult response) {
                JnWithdrawResult.DataBeanX.DataBean data = response.getData().getData();
                if ("I001".equals(data.getResultCD())) {
                    mView.withdrawSuccess();
                } else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String emsg) {
                mView.showToast(emsg);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        });
    }

    /**
     * Expects both the inner data and its customer to be present; it is called only after resultCD
     * has matched "I001".
     */
    private void saveInfo(LoginEntity response) {
        LoginEntity.DataBeanX.DataBean.CustomerBean customer = response.getData().getData().getCustomer();
        SPUtil.setString(App.getAppContext(), "zj_sessionId", response.getData().getData().getSessionId());
        SPUtil.setString(App.getAppContext(), "zj_loginId", customer.getLoginId());
    }
}
