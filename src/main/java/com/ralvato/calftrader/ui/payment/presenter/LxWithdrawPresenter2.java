/*
 * Drives the first withdrawal step for an exchange account picked by a bourse code, "LX" or
 * "ZJWL". It fetches available funds, bound bank cards and the balance, then opens a password
 * dialog whose confirm button submits the withdrawal. Each request goes through a WithdrawRequest
 * model and reports back to the view. The stored login id and session id for each exchange are
 * chosen by the bourse string, and any other code leaves both empty. The dialog field links
 * selectCard to verifyAndWithdraw so that a successful withdrawal can close it. Two further
 * methods request an SMS code and run a login that saves the returned session.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.callback.OnButtonClickListener;
import com.ralvato.calftrader.base.callback.OnForgetPasswordClickListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnZjLoginListener;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.activity.LxWithdrawStep1Activity;
import com.ralvato.calftrader.ui.payment.activity.TransferRecordActivity;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankListEntity;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.payment.bean.jn.JnMoney;
import com.ralvato.calftrader.ui.payment.contract.LxWithdrawStep1Contract;
import com.ralvato.calftrader.ui.payment.request.WithdrawRequest;
import com.ralvato.calftrader.ui.payment.widget.BaseDialog;
import com.ralvato.calftrader.ui.payment.widget.ResetPasswordDialog.ForgetPasswordDialog;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.user.bean.SmsCode;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.ralvato.calftrader.utils.LoginZjCheck;
import com.ralvato.calftrader.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现第一步页面：可用资金、银行卡列表、余额及提现提交
 */

public class LxWithdrawPresenter2 extends LxWithdrawStep1Contract.Presenter {
    /**
     * Set by selectCard and dismissed only after a successful withdrawal; it stays null until a
     * card and amount have passed validation.
     */
    private BaseDialog dialog;

    public LxWithdrawPresenter2(LxWithdrawStep1Activity context) {
        // The activity becomes mView, which the callbacks use for toasts and result methods and
        // cancel() uses as the request tag.
        setVM(context, new WithdrawRequest());
    }

    @Override
    public void sendSmsCode(String bourse) {
        // Queries available funds using the app-wide access token, not an exchange session, and
        // passes view and bourse on to the model.
        String accessToken = AndroidUtil.getToken(App.getAppContext());
        mModel.queryAllowance(accessToken, "1", new HttpResultCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity result) {
                handleAllowance((AllowBean) result);
            }

            private void handleAllowance(AllowBean allowBean) {
                AllowBean.DataBeanX.DataBean data = allowBean.getData().getData();
                mView.showAllowance(data);
            }

            @Override
            public void showExtraOp(String msg) {
                // A server message and a network error both end in the same onLoadFailed call,
                // with no toast.
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }
        }, mView, bourse);
    }

    @Override
    public void loadBankList(final String bourse) {
        String sessionId = "";
        String loginId = "";
        // equals is called on the argument itself, so a null bourse throws here; loadJnMoney
        // compares the other way round and accepts null.
        if (bourse.equals("LX")) {
            sessionId = AndroidUtil.getLxSessionId(mView);
            loginId = AndroidUtil.getLxLoginId(mView);
        } else if (bourse.equals("ZJWL")) {
            sessionId = AndroidUtil.getZjSessionId(mView);
            loginId = AndroidUtil.getZjLoginId(mView);
        }
        mModel.queryBankList(sessionId, loginId, new HttpResultCallback
                (BankListEntity.class) {
            @Override
            public void getData(BaseEntity result) {
                handleBankList((BankListEntity) result);
            }

            private void handleBankList(BankListEntity bankListEntity) {
                // A response without data is dropped here, and the view gets no callback at all.
                if (bankListEntity.getData() != null) {
                    BankListEntity.DataBeanX.DataBean data = bankListEntity.getData().getData();
                    // The result code is first handed to the exchange's login check, whose
                    // listeners report either a re-login or a bank-list failure; the I001 check
                    // below runs afterwards in either case.
                    if (bourse.equals("LX")) {
                        LoginLxCheck.isLogin(mView, bankListEntity.getData().getData().getResultCD(), new OnJnLoginListener() {
                            @Override
                            public void loginSuccess(String balance) {
                                mView.onReLoginSuccess();
                            }
                        }, new OnLoginErrorListener() {
                            @Override
                            public void loginError() {
                                mView.onBankListFailed();
                            }
                        });
                    } else if (bourse.equals("ZJWL")) {
                        LoginZjCheck.isLogin(mView, bankListEntity.getData().getData().getResultCD(), new OnZjLoginListener() {
                            @Override
                            public void loginSuccess(String balance) {
                                mView.onReLoginSuccess();
                            }
                        }, new OnLoginErrorListener() {
                            @Override
                            public void loginError() {
                                mView.onBankListFailed();
                            }
                        });
                    }
                    // The code treats I001 as success and shows the card data; any other code
                    // shows the server's error text and marks the bank list failed.
                    if ("I001".equals(data.getResultCD())) {
                        mView.showBankList(data);
                    } else {
                        mView.showToast(data.getErrorMsg());
                        mView.onBankListFailed();
                    }
                }


            }

            @Override
            public void showExtraOp(String msg) {
                // A server-side message is shown and also counted as a bank-list failure, while a
                // network error only signals a general load failure.
                mView.showToast(msg);
                mView.onBankListFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }
        }, mView, bourse);
    }

    @Override
    public void loadJnMoney(String bourse) {
        String userName = "";
        String password = "";
        // The login id goes in as the user name and the session id as the password argument, the
        // same pairing verifyAndWithdraw uses.
        if ("LX".equals(bourse)) {
            userName = AndroidUtil.getLxLoginId(mView);
            password = AndroidUtil.getLxSessionId(mView);
        } else if ("ZJWL".equals(bourse)) {
            userName = AndroidUtil.getZjLoginId(mView);
            password = AndroidUtil.getZjSessionId(mView);
        }
        mModel.queryJnMoney(userName, password, new HttpResultCallback(JnMoney.class) {
            @Override
            public void getData(BaseEntity result) {
                handleJnMoney((JnMoney) result);
            }

            private void handleJnMoney(JnMoney jnMoney) {
                JnMoney.DataBeanX.DataBean data = jnMoney.getData().getData();
                // A non-success code only produces a toast, with no onLoadFailed, unlike the two
                // error paths below.
                if ("I001".equals(data.getResultCD())) {
                    mView.showBalance(data.getBalance());
                } else {
                    mView.showToast(data.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络链接错误");
                mView.onLoadFailed();
            }
        }, mView, bourse);
    }

    @Override
    public void selectCard(final BankListEntity.DataBeanX.DataBean.CardListBean card,
                           final String amount, final String bourse) {
        // Checks stop at the first failure: missing card, then empty amount. The amount is not
        // parsed or range-checked here.
        if (card == null) {
            mView.showToast("请选择提现银行卡");
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            mView.showToast("请输入提现金额");
            return;
        }
        //构建弹窗
        dialog = new BaseDialog.PasswordDialog(mView,
                bourse,
                new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(String text) {
                        // The text entered in the dialog becomes the trade password. Card bank, id
                        // and number map in order to bankNo, bankId and accNo.
                        verifyAndWithdraw(card.getBank(), card.getId(), card.getCardNo(),
                                amount, text, bourse);
                    }
                },
                new OnForgetPasswordClickListener() {

                    @Override
                    public void onForgetPasswordClick() {
                        // The forget-password dialog gets the same bourse, so the reset targets
                        // the exchange being withdrawn from.
                        new ForgetPasswordDialog(mView, bourse).create().show();
                    }
                }).create();
        // The dialog is stored in the field before it is shown, so that the withdrawal callback
        // can later dismiss it.
        dialog.show();
    }

    @Override
    public void checkAllowance() {
        // Requests an SMS verification code for the phone stored for the app user. A response
        // flagged successful shows a confirmation toast; otherwise the response's own message is
        // shown.
        String phone = AndroidUtil.getPhone(App.getAppContext());
        mModel.requestSmsCode("1", phone,
                new HttpResultCallback(SmsCode.class) {
                    @Override
                    public void getData(BaseEntity result) {
                        handleSmsCode((SmsCode) result);
                    }

                    private void handleSmsCode(SmsCode smsCode) {
                        if (smsCode.getData().isSuccessed()) {
                            mView.showToast("短信发送成功，请查收");
                        } else {
                            mView.showToast(smsCode.message);
                        }
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        mView.showToast(msg);
                    }

                    @Override
                    public void netConnectError() {
                        mView.showToast("网络连接错误");
                    }
                });
    }

    @Override
    public void submitWithdraw(String pwd, final String confirmPwd, final String msgCode, final int
            come) {
        // Validation order is verification code, password, confirmation, then equality; an empty
        // confirmation gets the same toast as an empty password.
        if (TextUtils.isEmpty(msgCode)) {
            mView.showToast("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mView.showToast("请填写密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            mView.showToast("请填写密码");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            mView.showToast("密码不一致");
            return;
        }
        String phone = AndroidUtil.getPhone(App.getAppContext());
        // The app access token is sent as the user name, alongside the stored phone, the SMS code
        // and the password.
        String userName = AndroidUtil.getToken(App.getAppContext());
        mModel.login(userName, phone, msgCode, pwd, new HttpResultCallback
                (LoginEntity.class) {
            @Override
            public void getData(BaseEntity result) {
                handleLogin((LoginEntity) result);
            }

            private void handleLogin(LoginEntity loginEntity) {
                LoginEntity.DataBeanX.DataBean data = loginEntity.getData().getData();
                // A null inner data object ends handling with no feedback to the view.
                if (data != null) {
                    if ("I001".equals(data.getResultCD())) {//成功
                        // On success the session id and login id are stored before the come value
                        // is examined.
                        saveLoginInfo(loginEntity);
                        if (come == 1) {
                        } else {
                            if (come == 4) {
                            }
                        }
                    } else {
                        mView.showToast(data.getErrorMsg());
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }
        });
    }

    @Override
    public void verifyAndWithdraw(String bankNo, String bankId, String accNo, String amount, String
            coming, final String bourse) {
        // Only the trade password is checked for emptiness; bank fields and amount are sent
        // exactly as given.
        if (TextUtils.isEmpty(coming)) {
            mView.showToast("请输入交易密码");
            return;
        }
        // Both the app token and the exchange credentials chosen by bourse are sent; for any other
        // bourse the credentials stay empty strings.
        String token = AndroidUtil.getToken(App.getAppContext());
        String userName = "";
        String password = "";
        if ("LX".equals(bourse)) {
            userName = AndroidUtil.getLxLoginId(App.getAppContext());
            password = AndroidUtil.getLxSessionId(App.getAppContext());
        } else if ("ZJWL".equals(bourse)) {
            userName = AndroidUtil.getZjLoginId(App.getAppContext());
            password = AndroidUtil.getZjSessionId(App.getAppContext());
        }
        mModel.submitWithdraw(bankId, bankNo, token, userName, password, amount, accNo, coming, new
                HttpResultCallback(JnWithdrawResult.class) {
                    @Override
                    public void getData(BaseEntity result) {
                        handleWithdrawResult((JnWithdrawResult) result);
                    }

                    private void handleWithdrawResult(JnWithdrawResult jnWithdrawResult) {
                        JnWithdrawResult.DataBeanX.DataBean data = jnWithdrawResult.getData()
                                .getData();
                        if ("I001".equals(data.getResultCD())) {
                            // On success the password dialog is closed if selectCard opened one.
                            // The transfer record screen opens with the bourse in its bundle, and
                            // the string "isWithdraw" is posted on the default EventBus for any
                            // subscriber.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("bourse",bourse);
                            ((LxWithdrawStep1Activity) mView).startActivity(TransferRecordActivity.class,bundle);
                            EventBus.getDefault().post("isWithdraw");
                        } else {
                            mView.showToast(data.getErrorMsg());
                        }
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        mView.showToast(msg);
                    }

                    @Override
                    public void netConnectError() {
                        mView.showToast("网络连接错误");
                    }
                }, bourse);
    }

    /**
     * Writes the returned session id and the customer's login id under the keys lx_sessionId and
     * lx_loginId.
     */
    private void saveLoginInfo(LoginEntity loginEntity) {
        LoginEntity.DataBeanX.DataBean.CustomerBean customer = loginEntity.getData().getData()
                .getCustomer();
        SPUtil.setString(App.getAppContext(), "lx_sessionId", loginEntity.getData().getData()
                .getSessionId());
        SPUtil.setString(App.getAppContext(), "lx_loginId", customer.getLoginId());
    }

    @Override
    public void cancel() {
        // Drops pending requests tagged with the view, which the model calls in this class receive
        // as mView.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
