/*
 * Presenter for the register and login screen: it checks the user's input, sends requests through
 * RegisterModel, and passes each parsed answer to a matching show method on the view. Each request
 * gets an anonymous callback: getData carries the parsed bean, while showExtraOp and
 * netConnectError handle a server refusal or a network failure. Some calls show the user a tip, a
 * toast, or a page change; others ignore failures. Two of the checks store their result as a
 * boolean preference (zj_isRegister, lx_isRegister) instead of updating the view. Every network
 * call passes the activity, so cancel can drop the pending requests by that tag.
 */
package com.ralvato.calftrader.ui.user.register;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.AccountDetail;
import com.ralvato.calftrader.ui.user.bean.AccountLogin;
import com.ralvato.calftrader.ui.user.bean.HgLoginEntity;
import com.ralvato.calftrader.ui.user.bean.HgOpenEntity;
import com.ralvato.calftrader.ui.user.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.user.bean.QueryAccount;
import com.ralvato.calftrader.ui.user.bean.UpdateInfo;
import com.ralvato.calftrader.ui.user.bean.UserInfo;
import com.ralvato.calftrader.ui.user.bean.ViewType;
import com.ralvato.calftrader.ui.user.bean.ZjQueryAccount;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AppUtils;
import com.ralvato.calftrader.utils.CheckUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.user.UserUtil;
import com.ralvato.calftrader.widget.sneaker.Sneaker;
import com.zhy.http.okhttp.OkHttpUtils;

import ezy.boost.update.r;

public class RegisterPresenterImpl extends RegisterContract.RegisterPresenter {

    /**
     * Host screen; it supplies strings, the loading dialog and tip banners, and is the context and
     * tag for the requests.
     */
    private RegisterActivity activity;

    /**
     * setVM wires the activity as mView and a new RegisterModel as mModel; the callbacks below
     * depend on both being set.
     */
    public RegisterPresenterImpl(RegisterActivity activity) {
        setVM(activity, new RegisterModel());
        this.activity = activity;
    }

    @Override
    public void sendCode(String phone, final String channelType) {
        if (TextUtils.isEmpty(phone)) {
            showTip(activity.getString(R.string.place_input_phone_num));
            return;
        }
        if (!CheckUtils.checkPhoneNum(phone)) {
            showTip(activity.getString(R.string.place_input_correct_phone));
            return;
        }

        mModel.sendSmsCode(phone, channelType, new HttpResultCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                // channelType "1" gives the SMS success toast; any other value, including null,
                // gives the voice-code toast.
                if ("1".equals(channelType)) {
                    mView.showToast(activity.getString(R.string.sms_send_success_tip));
                } else {
                    mView.showToast(activity.getString(R.string.vcode_voice_send_success_tip));
                }
            }

            @Override
            public void showExtraOp(String message) {
                // On both failure paths the tip is shown and the view's onVerifyCodeSent is
                // called; the success path only shows a toast.
                showTip(message);
                mView.onVerifyCodeSent();
            }

            @Override
            public void netConnectError() {
                showTip(activity.getString(R.string.net_err));
                mView.onVerifyCodeSent();
            }

        }, activity);
    }

    /**
     * Shows a banner that hides itself after 4 seconds, with white 14-size text and a 20dp height
     * converted to pixels for this screen.
     */
    private void showTip(String message) {
        Sneaker.with(activity)
                .setMessage(message, R.color.white, 14)
                .setDuration(4000)
                .autoHide(true)
                .setHeight(AndroidUtil.dip2px(activity, 20.0F))
                .sneak(R.color.color_FFCA02);
    }

    @Override
    public void register(String phone, String verificationCode) {
        if (TextUtils.isEmpty(phone)) {
            showTip(activity.getString(R.string.phone_num_cannot_empty));
            return;
        }
        if (!CheckUtils.checkPhoneNum(phone)) {
            showTip(activity.getString(R.string.place_input_correct_phone));
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            showTip(activity.getString(R.string.place_input_vcode));
            return;
        }
        if (verificationCode.length() < 4) {
            showTip(activity.getString(R.string.place_input_correct_vcode));
            return;
        }

        // The loading dialog opens only once the input passes, so no early return leaves it up.
        activity.showLoadingDialog();
        // A raw HttpCallback is used, so the body is parsed here and a malformed body can be
        // caught.
        mModel.registerAccount(phone, verificationCode, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    UserInfo userInfo = new Gson().fromJson(response, UserInfo.class);
                    // The code is compared as the string "200"; a null code or any other value
                    // takes the failure branch.
                    if ("200".equals(userInfo.getCode())) {
                        mView.showUserInfo(userInfo.getData().getData());
                    } else {
                        // On a non-200 answer the view's onZjAccountDone runs before the server
                        // message is shown.
                        mView.onZjAccountDone();
                        showTip(userInfo.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    showTip(activity.getString(R.string.login_fail));
                }
                // Placed after the try/catch, so the loading dialog is dismissed both on success
                // and on a parse error.
                activity.dismissLoading();
            }

            @Override
            public void onErrorResponse() {
                showTip(activity.getString(R.string.net_connect_error));
                activity.dismissLoading();
            }
        }, activity);
    }

    @Override
    public void checkAccountStatus() {
        // Queries the account with the stored mobile and token; on success the view shows it, and
        // on any failure the user is sent to the main screen.
        mModel.queryHgAccount(UserUtil.getUserMobile(activity), AndroidUtil.getToken(activity), new HttpResultCallback(QueryAccount.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleAccount((QueryAccount) baseEntity);
            }

            private void handleAccount(QueryAccount queryAccount) {
                mView.showHgAccount(queryAccount);
            }

            @Override
            public void showExtraOp(String message) {
                mView.navigateToMain();
            }

            @Override
            public void netConnectError() {
                mView.navigateToMain();
            }
        }, activity);
    }

    @Override
    public void queryHgAccountStatus() {
        // Uses AndroidUtil.getPhone rather than UserUtil.getUserMobile; both failure callbacks are
        // empty, so a failure leaves the view unchanged.
        mModel.queryAccountDetail(AndroidUtil.getPhone(activity), new HttpResultCallback(AccountDetail.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleDetail((AccountDetail) baseEntity);
            }

            @Override
            public void showExtraOp(String message) {
            }

            @Override
            public void netConnectError() {
            }

            private void handleDetail(AccountDetail accountDetail) {
                mView.showAccountDetail(accountDetail);
            }
        }, activity);
    }

    @Override
    public void openZjAccount() {
        // Calls loginAccount with the stored mobile; the view gets the AccountLogin bean, and
        // failures appear as banner tips.
        mModel.loginAccount(UserUtil.getUserMobile(activity), new HttpResultCallback(AccountLogin.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleLogin((AccountLogin) baseEntity);
            }

            private void handleLogin(AccountLogin accountLogin) {
                mView.showAccountLogin(accountLogin);
            }

            @Override
            public void showExtraOp(String message) {
                showTip(message);
            }

            @Override
            public void netConnectError() {
                showTip(activity.getString(R.string.net_err));
            }
        }, activity);
    }

    // Asks the server for the latest app version and shows the update dialog when a popup is requested.
    @Override
    public void queryJnAccountStatus() {
        final String versionName = AppUtils.getVersionName();
        // The version check is routed through the model's sendVoiceCode, with "0" and the current
        // version name as its first two arguments.
        mModel.sendVoiceCode("0", versionName, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                // There is no catch here, so a malformed body or a missing nested data object
                // throws inside this callback.
                UpdateInfo info = new Gson().fromJson(response, UpdateInfo.class);
                String popup = info.getData().getData().getPopup();
                UpdateInfo.DataBeanX.DataBean data = info.getData().getData();
                if ("1".equals(popup)) {
                    String changeProperties = data.getChangeProperties();
                    if ("1".equals(changeProperties)) {

                    }
                    String message = "当前版本:" + data.getOldVersionNumber() + ",最新版本:" + data.getVersionNumber();
                    // andVersion must be numeric text, because Integer.valueOf throws
                    // NumberFormatException otherwise; the download URL and md5 are passed along
                    // with the version details.
                    r.a().a(activity, true, message, data.getChangeDesc(), Integer.valueOf(data.getAndVersion()), data.getVersionNumber(), data.getDownloadUrl(), data.getMd5());
                }
            }

            @Override
            public void onErrorResponse() {

            }
        }, activity);
    }

    @Override
    public void queryHgLoginUrl() {
        // Sends queryJnAccount with the stored mobile and passes the result to showJnAccount;
        // failures are ignored.
        mModel.queryJnAccount(UserUtil.getUserMobile(activity), new HttpResultCallback(JnQueryAccount.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleJnAccount((JnQueryAccount) baseEntity);
            }

            private void handleJnAccount(JnQueryAccount jnQueryAccount) {
                mView.showJnAccount(jnQueryAccount);
            }

            @Override
            public void showExtraOp(String message) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }

    @Override
    public void saveUserSession() {
        // Sends queryHgRegister with the mobile and token and passes the result to showHgRegister;
        // failures are ignored.
        mModel.queryHgRegister(UserUtil.getUserMobile(activity), AndroidUtil.getToken(activity), new HttpResultCallback(QueryAccount.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleAccount((QueryAccount) baseEntity);
            }

            private void handleAccount(QueryAccount queryAccount) {
                mView.showHgRegister(queryAccount);
            }

            @Override
            public void showExtraOp(String message) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }

    @Override
    public void queryHgOpenUrl() {
        // The phone comes from AndroidUtil.getPhone here, unlike most other calls in this class,
        // which use UserUtil.getUserMobile.
        String phone = AndroidUtil.getPhone(activity);
        String token = AndroidUtil.getToken(activity);
        mModel.queryHgOpen(phone, token, new HttpResultCallback(HgOpenEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleOpen((HgOpenEntity) baseEntity);
            }

            private void handleOpen(HgOpenEntity hgOpenEntity) {
                mView.showHgOpen(hgOpenEntity);
            }

            @Override
            public void showExtraOp(String message) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }

    @Override
    public void openHgAccount() {
        String token = AndroidUtil.getToken(activity);
        // Failures are shown as view toasts rather than as the banner used elsewhere in this
        // class.
        mModel.queryHgLogin(UserUtil.getUserMobile(activity), token, new HttpResultCallback(HgLoginEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleLogin((HgLoginEntity) baseEntity);
            }

            private void handleLogin(HgLoginEntity hgLoginEntity) {
                mView.showHgLogin(hgLoginEntity);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast(activity.getString(R.string.net_err));
            }
        }, activity);
    }

    @Override
    public void loginWithToken(String token) {
        // The activity is the first argument here, and no trailing activity argument is passed as
        // in most other calls. Both failure callbacks are empty, so the stored flag keeps its
        // previous value when the request fails.
        mModel.queryZjAccount(activity, token, new HttpResultCallback(ZjQueryAccount.class) {
            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String code) {

            }

            @Override
            public void getData(BaseEntity data) {
                handleZjAccount((ZjQueryAccount) data);
            }

            private void handleZjAccount(ZjQueryAccount data) {
                // A null bean or a null outer data object leaves the zj_isRegister preference
                // untouched.
                if (data == null || data.getData() == null) {
                    return;
                }
                SPUtil.setBoolean(activity, "zj_isRegister", data.getData().getData().isExist());
            }
        });
    }

    @Override
    public void checkZjRegistration(String phone) {
        // Stores the JnQueryAccount isIsExist flag under the lx_isRegister preference; nothing is
        // shown to the view.
        mModel.queryJnRegister(phone, new HttpResultCallback(JnQueryAccount.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleJnAccount((JnQueryAccount) baseEntity);
            }

            private void handleJnAccount(JnQueryAccount jnQueryAccount) {
                SPUtil.setBoolean(activity, "lx_isRegister", jnQueryAccount.getData().getData().isIsExist());
            }

            @Override
            public void showExtraOp(String message) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }

    @Override
    public void checkPhoneRegistration(String phone) {
        // Passes the activity as the second argument; if the request fails, the user goes to the
        // home screen instead of a chosen view.
        mModel.queryViewType(phone, activity, new HttpResultCallback(ViewType.class) {
            @Override
            public void showExtraOp(String message) {
                mView.navigateToHome();
            }

            @Override
            public void getData(BaseEntity baseEntity) {
                handleViewType((ViewType) baseEntity);
            }

            @Override
            public void netConnectError() {
                mView.navigateToHome();
            }

            private void handleViewType(ViewType viewType) {
                mView.showViewType(viewType);
            }
        });
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
