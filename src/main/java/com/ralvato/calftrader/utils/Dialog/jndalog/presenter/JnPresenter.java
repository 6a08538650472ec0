/*
 * Sits between an account dialog and JnModel. Each operation checks the typed input, adds the
 * phone number, token or stored session from app-wide helpers, sends the request and maps the
 * reply onto View callbacks. Every reply handler treats a result code of I001 as success and
 * otherwise shows the server's error message. Network failures and extra-op messages become
 * toasts. After a successful register, login or password reset, saveInfo stores the session id and
 * login id in shared preferences.
 */
package com.ralvato.calftrader.utils.Dialog.jndalog.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.usercenter.bean.SmsCode;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.Dialog.jndalog.contract.JnContract;
import com.ralvato.calftrader.utils.Dialog.jndalog.model.JnModel;
import com.ralvato.calftrader.utils.SPUtil;

public class JnPresenter extends JnContract.Presenter {
    /**
     * The Dialog is cast to JnContract.View, so the dialog passed in must implement that interface
     * or construction throws ClassCastException.
     */
    public JnPresenter(Dialog view) {
        this.mView = (JnContract.View) view;
        mModel = new JnModel();
    }

    @Override
    public void sendSmsCode() {
        // The phone number comes from app state, not from the dialog.
        String phone = AndroidUtil.getPhone(App.a());
        mModel.sendSmsCode(phone, new HttpResultCallback<SmsCode>(SmsCode.class) {
            @Override
            public void getData(SmsCode smsCode) {
                SmsCode.DataBean data = smsCode.getData();
                // This relies on getData() being non-null; only I001 counts as success, and any
                // other code is handled as a rejection.
                if("I001".equals(data.getResultCD())) {
                    mView.showToast("短信发送成功，请查收");
                }else {
                    mView.showToast(data.getErrorMsg());
                    mView.getCodeError();
                }
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
                mView.getCodeError();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.getCodeError();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows its toast and returns before any request.
     * For example, an empty code and an empty password produce only the code message.
     */
    @Override
    public void register(String password, String confirmPassword, String code) {
        if (TextUtils.isEmpty(code)) {
            mView.showToast("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showToast("请填写密码");
            return;
        }
        // An empty confirmation gets the same message as an empty password.
        if (TextUtils.isEmpty(confirmPassword)) {
            mView.showToast("请填写密码");
            return;
        }
        // Both strings are already known to be non-empty, so equals is called on a non-null value.
        if (!password.equals(confirmPassword)) {
            mView.showToast("密码不一致");
            return;
        }
        String mobile = AndroidUtil.getPhone(App.a());
        String xnToken = AndroidUtil.getToken(App.a());
        // The typed code fills vCode, and the typed password is passed to the model unchanged.
        mModel.register(xnToken , mobile , code , password , new HttpResultCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void getData(LoginEntity loginEntity) {
                LoginEntity.DataBeanX.DataBean data = loginEntity.getData().getData();
                if("I001".equals(data.getResultCD())) {
                    // Here the view receives the session id from the reply before saveInfo writes
                    // it to preferences.
                    mView.loginSuccess(data.getSessionId());
                    saveInfo(loginEntity);
                }else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void login(String password) {
        // Login checks only that the password is non-empty; phone and token come from app state.
        if (TextUtils.isEmpty(password)) {
            mView.showToast("请输入交易密码");
            return;
        }
        String mobile = AndroidUtil.getPhone(App.a());
        String xnToken = AndroidUtil.getToken(App.a());
        mModel.login(xnToken , mobile, password , new HttpResultCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void getData(LoginEntity loginEntity) {
                LoginEntity.DataBeanX.DataBean data = loginEntity.getData().getData();
                if("I001".equals(data.getResultCD())) {
                    // Preferences are written before loginSuccess runs, so the stored session
                    // already exists when the view reacts.
                    saveInfo(loginEntity);
                    mView.loginSuccess(data.getSessionId());
                }else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void forgetSmsCode() {
        String phone = AndroidUtil.getPhone(App.a());
        // This mirrors sendSmsCode, including the getCodeError calls on every failure, but targets
        // the forget-password endpoint.
        mModel.sendForgetCode(phone, new HttpResultCallback<SmsCode>(SmsCode.class) {
            @Override
            public void getData(SmsCode smsCode) {
                SmsCode.DataBean data = smsCode.getData();
                if("I001".equals(data.getResultCD())) {
                    mView.showToast("短信发送成功，请查收");
                }else {
                    mView.showToast(data.getErrorMsg());
                    mView.getCodeError();
                }
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
                mView.getCodeError();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.getCodeError();
            }
        });
    }

    @Override
    public void forgetLogin(String password, String confirmPassword, String code, int type) {
        if (TextUtils.isEmpty(code)) {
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
        // The phone number is sent as the loginId argument.
        String mobile = AndroidUtil.getPhone(App.a());
        String xnToken = AndroidUtil.getToken(App.a());
        mModel.forgetLogin(xnToken , mobile , code , password , new HttpResultCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void getData(LoginEntity loginEntity) {
                LoginEntity.DataBeanX.DataBean data = loginEntity.getData().getData();
                // Only this handler tolerates missing inner data, and it returns silently with no
                // toast and no callback.
                if (data == null) {
                    return;
                }
                if("I001".equals(data.getResultCD())) {
                    // 1: opened from login, 4: opened from changing the login password
                    if(type == 1) {
                        mView.loginSuccess(data.getSessionId());
                    }else if(type == 4) {
                        mView.changePwdSuccess();
                    }
                    // saveInfo runs on every success whatever type is, even for values other than
                    // 1 and 4 that trigger no View callback.
                    saveInfo(loginEntity);
                }else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void withdraw(String bankName, String bankCardId, String cardNo, String money, String password) {
        // Only the password is checked; bank name, card ids and money are forwarded as given.
        if (TextUtils.isEmpty(password)) {
            mView.showToast("请输入交易密码");
            return;
        }
        String xnToken = AndroidUtil.getToken(App.a());
        String loginId = AndroidUtil.getPhone(App.a());
        // The session id comes from AndroidUtil.getJnSessionId, not from the reply of an earlier
        // request in this presenter.
        String sessionId = AndroidUtil.getJnSessionId(App.a());
        mModel.withdraw(bankCardId , bankName, xnToken , loginId , sessionId, money , cardNo , password ,
                new HttpResultCallback<JnWithdrawResult>(JnWithdrawResult.class) {
                    @Override
                    public void getData(JnWithdrawResult result) {
                        JnWithdrawResult.DataBeanX.DataBean data = result.getData().getData();
                        if("I001".equals(data.getResultCD())) {
                            // A successful withdrawal calls only withdrawSuccess and stores
                            // nothing.
                            mView.withdrawSuccess();
                        }else {
                            mView.showToast(data.getErrorMsg());
                        }
                    }

                    @Override
                    public void netConnectError() {
                        mView.showToast("网络连接错误");
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        mView.showToast(msg);
                    }
                });
    }

    /**
     * saveInfo is called only after an I001 reply. It assumes getCustomer() is non-null and writes
     * the session id under Jn_SessionId and the customer's login id under Jn_LoginId.
     */
    private void saveInfo(LoginEntity loginEntity) {
        LoginEntity.DataBeanX.DataBean.CustomerBean customer = loginEntity.getData().getData().getCustomer();
        SPUtil.setString(App.a(), "Jn_SessionId", loginEntity.getData().getData().getSessionId());
        SPUtil.setString(App.a(), "Jn_LoginId", customer.getLoginId());
    }

    @Override
    public void cancel() {

    }
}
