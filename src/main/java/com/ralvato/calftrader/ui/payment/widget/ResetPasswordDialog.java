/*
 * Shows a dialog for resetting the password on the LX or ZJWL platform, with an SMS code request,
 * a show/hide toggle for the new password and a confirm action. ForgetPasswordDialog builds the
 * views and keeps the shared state: the platform code, the countdown timer and the visibility
 * flag. Its create() wraps it in a ResetPasswordDialog whose show and dismiss act on the same
 * Dialog. Tapping the send-code text posts the stored phone number, and a successful send starts a
 * 60 second countdown that disables resending. Confirm checks that both fields are filled and then
 * sends the reset request; a success code stores the returned session and login ids and closes the
 * dialog.
 */
package com.ralvato.calftrader.ui.payment.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.user.bean.SmsCode;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordDialog {
    private final ForgetPasswordDialog builder;

    public ResetPasswordDialog(ForgetPasswordDialog builder) {
        this.builder = builder;
    }

    public void show() {
        builder.dialog.show();
    }

    public void dismiss() {
        builder.dialog.cancel();
    }

    public static class ForgetPasswordDialog {
        private final Dialog dialog;
        /**
         * Chooses the endpoint, the login id parameters and the preference keys; any other value
         * leaves the url empty and adds no login id.
         */
        private String platform;
        /**
         * Non-null only while a resend countdown is running; cleared by cancelCountDown when the
         * countdown finishes.
         */
        private CountDownTimer countDownTimer;
        private final TextView sendCodeView;
        /**
         * False by default, so the new password starts masked; each tap on the eye icon flips it.
         */
        private boolean passwordVisible;

        public ForgetPasswordDialog(final Context context, String platform) {
            this.platform = platform;
            this.dialog = new Dialog(context, R.style.DateDialog);
            View view = View.inflate(context, R.layout.dialog_reset_password, null);
            View lineCode = view.findViewById(R.id.line_code);
            View linePassword = view.findViewById(R.id.line_password);
            final ImageView imgVisible = (ImageView) view.findViewById(R.id.img_visible);
            TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            // Needs a stored phone of at least 7 characters, or maskPhone throws.
            tvPhone.setText(maskPhone(context));
            ImageView imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
            sendCodeView = (TextView) view.findViewById(R.id.text_sendCode);
            final FocusEditText edtCode = (FocusEditText) view.findViewById(R.id.edt_code);
            edtCode.setLine(lineCode);
            FocusEditText edtNewPassword = (FocusEditText) view.findViewById(R.id.edt_new_password);
            edtNewPassword.setLine(linePassword);
            // A final alias so the anonymous listeners below can capture the password field.
            final FocusEditText finalEdtNewPassword = edtNewPassword;
            finalEdtNewPassword.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
            // The button looks active from the start; the field checks happen on click instead of
            // tracking the input as it changes.
            btnConfirm.setSelected(true);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            imgVisible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordVisible = !passwordVisible;
                    // The icon shows the opposite of the current state, and the cursor is put back
                    // at the end of the typed text after the transformation changes.
                    imgVisible.setImageResource(passwordVisible ? R.mipmap.invisible : R.mipmap.visible);
                    finalEdtNewPassword.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                    finalEdtNewPassword.setSelection(finalEdtNewPassword.getText().length());
                }
            });
            sendCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored phone again at tap time rather than using the masked text
                    // shown in the dialog.
                    sendSmsCode(AndroidUtil.getPhone(context));
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is checked before the password, so only one toast appears, naming
                    // the first empty field.
                    if (TextUtils.isEmpty(edtCode.getText())) {
                        ToastUtils.showShort("请输入短息验证码");
                    } else if (TextUtils.isEmpty(finalEdtNewPassword.getText())) {
                        ToastUtils.showShort("请输入新密码");
                    } else {
                        resetPassword(finalEdtNewPassword.getText().toString(), edtCode.getText().toString(), context);
                    }
                }
            });
            dialog.setContentView(view);
        }

        public ResetPasswordDialog create() {
            return new ResetPasswordDialog(this);
        }

        /**
         * Sends the new password as typed under the hashedNewPassword key, together with the SMS
         * code and the stored token. The url and login id depend on the platform, and ZJWL also
         * adds the mobile number.
         */
        private void resetPassword(String hashedNewPassword, String vCode, final Context context) {
            String url = "";
            if ("LX".equals(platform)) {
                // called on a null reference
                url = ApiUrls2.AccountApi.lxResetPwd();
            } else if ("ZJWL".equals(platform)) {
                url = ApiUrls.AccountUrls.zjwlResetPwdUrl;
            }
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("hashedNewPassword", hashedNewPassword);
            if ("LX".equals(platform)) {
                paramsMap.put("loginId", AndroidUtil.getLxLoginId(context));
            } else if ("ZJWL".equals(platform)) {
                paramsMap.put("loginId", AndroidUtil.getZjLoginId(context));
                paramsMap.put("mobile", AndroidUtil.getPhone(context));
            }
            paramsMap.put("vCode", vCode);
            paramsMap.put("token", AndroidUtil.getToken(context));
            HttpRequest net = new HttpRequest(new HttpResultCallback(LoginEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleLogin((LoginEntity) data);
                }

                public void handleLogin(LoginEntity loginEntity) {
                    // The nested payload is read only when all three levels are present; otherwise
                    // the envelope message is shown, and a null entity shows nothing.
                    if (loginEntity != null && loginEntity.getData() != null
                            && loginEntity.getData().getData() != null) {
                        LoginEntity.DataBeanX.DataBean dataBean = loginEntity.getData().getData();
                        // I001 is the only result code treated as success; any other code shows
                        // the returned error message and leaves the dialog open for another try.
                        if (!"I001".equals(dataBean.getResultCD())) {
                            ToastUtils.showShort(dataBean.getErrorMsg());
                        } else {
                            //保存session和登录id
                            if ("LX".equals(platform)) {
                                SPUtil.setString(App.getAppContext(), "lx_sessionId", dataBean.getSessionId());
                                SPUtil.setString(App.getAppContext(), "lx_loginId", dataBean.getCustomer().getLoginId());
                            } else if ("ZJWL".equals(platform)) {
                                SPUtil.setString(App.getAppContext(), "zj_sessionId", dataBean.getSessionId());
                                SPUtil.setString(App.getAppContext(), "zj_loginId", dataBean.getCustomer().getLoginId());
                            }
                            // The dialog closes only after the new session and login ids are
                            // stored under the active platform's keys.
                            dialog.cancel();
                        }
                    } else if (loginEntity != null) {
                        ToastUtils.showShort(loginEntity.message);
                    }
                }

                @Override
                public void showExtraOp(String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void netConnectError() {
                    ToastUtils.showShort("网络异常");
                }
            });
            net.getEncrypted(url, paramsMap);
        }

        /**
         * Posts only the mobile number to the platform's code endpoint; for any other platform the
         * url stays empty.
         */
        private void sendSmsCode(String mobile) {
            String url = "";
            if ("LX".equals(platform)) {
                // called on a null reference
                url = ApiUrls2.AccountApi.lxGetPwdVcode();
            } else if ("ZJWL".equals(platform)) {
                url = ApiUrls.AccountUrls.zjwlPwdVcodeUrl;
            }
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("mobile", mobile);
            HttpRequest net = new HttpRequest(new HttpResultCallback(SmsCode.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleSms((SmsCode) data);
                }

                public void handleSms(SmsCode smsCode) {
                    // A successful send starts the countdown and tells the user; a refusal shows
                    // the envelope message and leaves the send text tappable for another try.
                    if (smsCode.getData().isSuccessed()) {
                        startCountDown();
                        ToastUtils.showShort("短信发送成功，请查收");
                    } else {
                        ToastUtils.showShort(smsCode.message);
                    }
                }

                @Override
                public void showExtraOp(String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void netConnectError() {
                    ToastUtils.showShort("网络异常");
                }
            });
            net.postEncrypted(url, paramsMap);
        }

        private void startCountDown() {
            // Runs for 60000 ms and ticks every 1000 ms. For example, with 42500 ms left the label
            // starts with 42, because integer division drops the fraction.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendCodeView.setText((int) (millisUntilFinished / 1000) + "s后重新获取");
                    sendCodeView.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // Restores the label and re-enables the view, then drops the finished timer
                    // through cancelCountDown.
                    sendCodeView.setText("重新获取验证码");
                    sendCodeView.setEnabled(true);
                    cancelCountDown();
                }
            }.start();
        }

        /**
         * The null check makes a call with no timer running harmless; clearing the field marks
         * that no countdown is active.
         */
        private void cancelCountDown() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        private String maskPhone(Context context) {
            String phone = AndroidUtil.getPhone(context);
            // Keeps the first 3 characters and everything from index 7 onward. For example,
            // "13812345678" becomes "138****5678". A phone shorter than 7 characters throws.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
    }
}
