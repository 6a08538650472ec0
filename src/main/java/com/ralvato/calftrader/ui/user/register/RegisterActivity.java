/*
 * Drives a combined sign-up and sign-in screen where the user enters a mobile number and a code
 * sent by SMS or voice call, then hands both to RegisterPresenterImpl. The presenter answers
 * through the RegisterView callbacks. showUserInfo stores the user and starts the token login and
 * account checks. The show* account callbacks write registration flags and URLs to SPUtil
 * preferences and may call the presenter again. showViewType and navigateToHome leave through
 * goNext. A countdown view is started on every code request, and the voice-code link stays
 * disabled after a voice request until that countdown stops.
 */
package com.ralvato.calftrader.ui.user.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.ActivityStack;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.bus.Bus;
import com.ralvato.calftrader.url.ApiUrls;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.user.bean.AccountDetail;
import com.ralvato.calftrader.ui.user.bean.AccountLogin;
import com.ralvato.calftrader.ui.user.bean.HgLoginEntity;
import com.ralvato.calftrader.ui.user.bean.HgOpenEntity;
import com.ralvato.calftrader.ui.user.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.user.bean.QueryAccount;
import com.ralvato.calftrader.ui.user.bean.UserInfo;
import com.ralvato.calftrader.ui.user.bean.ViewType;
import com.ralvato.calftrader.ui.user.bean.ZjIsRegister;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.CheckUtils;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.utils.Utils;
import com.ralvato.calftrader.utils.dialogs.DialogClickListener;
import com.ralvato.calftrader.utils.dialogs.DialogUtils;
import com.ralvato.calftrader.utils.dialogs.ServerSelectDialog;
import com.ralvato.calftrader.utils.user.UserUtil;
import com.ralvato.calftrader.widget.CountDownTextView;
import com.ralvato.calftrader.widget.ToggleEnableButton;

/**
 * 注册和登录在一起
 *
 * <p>
 * 主要涉及用户的登录与账户的注册事宜
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

    private static final String TAG = "RegisterActivity";

    @BindView(R.id.edit_mobile)
    EditText mEditMobile;

    @BindView(R.id.edit_code)
    EditText mEditCode;

    @BindView(R.id.teb_regist)
    ToggleEnableButton mRegist;

    @BindView(R.id.tvVoiceCode)
    TextView mtvVoiceCode;

    @BindView(R.id.set_check)
    CheckBox mSetCheck;

    @BindView(R.id.cdcv_sendCode)
    CountDownTextView mSendCodeView;

    @BindView(R.id.v_phoneLine)
    View mPhoneLine;

    @BindView(R.id.v_codeLine)
    View mCodeLine;

    /**
     * Created with this view when the activity is constructed; onDestroy cancels it before the
     * activity is torn down.
     */
    private RegisterPresenterImpl presenter = new RegisterPresenterImpl(this);

    /**
     * msgType values passed to presenter.sendCode: the send-code button uses the first, the
     * confirmed voice dialog the second.
     */
    private static final String SMS_TYPE = "1";
    private static final String VOICE_TYPE = "2";

    /**
     * Last outcome of showHgAccount or showHgRegister. An rc other than 200 or -1075 leaves the
     * earlier value, which is then written again under that callback's own preference key.
     */
    private boolean isRegistered = false;


    /**
     * Intent extra key for an optional redirect URL. initView reads it into redirectUrl, and
     * goNext follows it only in debug mode.
     */
    public static final String REDIRECT_URL = "Redirect_url";

    private String redirectUrl = null;


    /**
     * Opens the screen with a null redirect, so goNext in debug mode only finishes.
     */
    public static void start(Context context) {
        startWithRedirect(context, null);
    }

    /**
     * In debug mode the intent is started from App.currentActivity without flags. Otherwise it is
     * started from the given context with NEW_TASK, which Android requires when that context is
     * not an Activity, and CLEAR_TOP, which closes activities above an existing instance of this
     * screen in its task.
     */
    public static void startWithRedirect(Context context, String redirectUrl) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(REDIRECT_URL, redirectUrl);
        App app = (App) context.getApplicationContext();
        if (App.isDebugMode) {
            app.currentActivity.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        // Null when the screen was opened through start or without the extra.
        redirectUrl = getIntent().getStringExtra(REDIRECT_URL);
        loadingDialog = com.ralvato.calftrader.utils.Utils.createLoadingDialog(this);
        // The mobile pattern is a 1, then one of 3, 4, 5, 7 or 8, then nine more digits, so
        // 13900000000 fits and 12900000000 does not. The code pattern is four digits.
        mRegist.checkRegex(mEditMobile, "^1(3|4|5|7|8)\\d{9}").checkRegex(mEditCode, "\\d{4}")
                .checkRegex(mSetCheck);
        mSetCheck.setChecked(true);
        // Re-enables the voice-code link that showVoiceCodeDialog disabled. The null check covers
        // a stop arriving after unbind has cleared the field.
        mSendCodeView.setOnCountDownStopListeners(new CountDownTextView.OnCountDownStopListeners() {
            @Override
            public void countDownStop() {
                if (mtvVoiceCode != null && !mtvVoiceCode.isEnabled()) {
                    mtvVoiceCode.setEnabled(true);
                }
            }
        });

        mEditMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPhoneLine.setBackgroundResource(R.color.color_2a3342);
                } else {
                    mPhoneLine.setBackgroundResource(R.color.color_d8d7d7);
                }
            }
        });

        mEditCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCodeLine.setBackgroundResource(R.color.color_2a3342);
                } else {
                    mCodeLine.setBackgroundResource(R.color.color_d8d7d7);
                }
            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard once exactly four characters are present and the phone
                // already passes CheckUtils, for example on typing the fourth digit after a valid
                // number. A fifth character does not trigger it.
                if (s != null && s.toString().length() == 4) {
                    String phone = getPhoneNum();
                    if (!TextUtils.isEmpty(phone) && CheckUtils.checkPhoneNum(phone)) {
                        AndroidUtil.hideInputKeyboard(RegisterActivity.this);
                    }
                }
            }
        });
        // Sets the text to the sp size matching 80 px on focus. On blur it returns to the 36 px
        // size only when the field is empty, so a typed number keeps the large size.
        mEditMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEditMobile.setTextSize(DeviceUtils.px2sp(RegisterActivity.this, 80));
                } else {
                    if (TextUtils.isEmpty(mEditMobile.getText().toString())) {
                        mEditMobile.setTextSize(DeviceUtils.px2sp(RegisterActivity.this, 36));
                    }
                }
            }
        });
        // Same resize rule for the code field.
        mEditCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEditCode.setTextSize(DeviceUtils.px2sp(RegisterActivity.this, 80));
                } else {
                    if (TextUtils.isEmpty(mEditCode.getText().toString())) {
                        mEditCode.setTextSize(DeviceUtils.px2sp(RegisterActivity.this, 36));
                    }
                }
            }
        });
    }

    /**
     * Clicks on the two edit fields also arrive here but match no case, so they do nothing.
     */
    @OnClick({R.id.edit_mobile, R.id.edit_code, R.id.teb_regist, R.id.tvVoiceCode, R.id.cdcv_sendCode, R.id.set_agreement, R.id.set_risk})
    public void onClick(View view) {
        switch (view.getId()) {
            // The phone is checked before the countdown starts and focus moves to the code field,
            // so an invalid number shows a toast and sends nothing.
            case R.id.cdcv_sendCode:
                if (checkPhoneValid()) {
                    mSendCodeView.start();
                    mEditCode.requestFocus();
                    UmengUtils.event(this, UmengEnum.zcdl_huoquyanzhengma);
                    String phone = getPhoneNum();
                    presenter.sendCode(phone, SMS_TYPE);
                }
                break;
            case R.id.tvVoiceCode:
                // A voice request first needs confirmation in showVoiceCodeDialog.
                if (checkPhoneValid()) {
                    showVoiceCodeDialog();
                }
                break;
            case R.id.teb_regist:

                // isFastDoubleClick blocks rapid repeat submissions. A code shorter than four
                // characters is dropped with no message, because checkCodeValid shows no toast.
                if (!DeviceUtils.isFastDoubleClick() && checkPhoneValid()) {
                    if (checkCodeValid()) {
                        String phone = getPhoneNum();
                        String code = mEditCode.getText().toString().trim();
                        presenter.register(phone, code);
                        UmengUtils.event(this, UmengEnum.zcdl_xiayibu);
                    }
                }
                break;
            // Both legal links open UserLoadH5Activity, passing the title and URL under the extras
            // activity_title and webview_url.
            case R.id.set_risk:
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", getString(R.string.risk_disclosure_book));
                bundle.putString("webview_url", ApiUrls.riskWarningUrl);
                Intent intent = new Intent(mContext, UserLoadH5Activity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.set_agreement:
                Bundle bundle1 = new Bundle();
                bundle1.putString("activity_title", getString(R.string.xiaoniu_platform_service));
                bundle1.putString("webview_url", ApiUrls.protocolUrl);
                Intent intent1 = new Intent(mContext, UserLoadH5Activity.class);
                intent1.putExtras(bundle1);
                mContext.startActivity(intent1);
                break;
        }
    }


    public Dialog loadingDialog;
    private long lastBackPressTime;
    private int clickCount;

    private void showServerSelectDialog() {
        new ServerSelectDialog(this).show();
    }

    /**
     * Removes every space and trims, so "139 0000 0000" becomes 13900000000. Returns an empty
     * string, never null, when the field is empty.
     */
    private String getPhoneNum() {
        String phone = "";
        if (mEditMobile.getText() != null && !TextUtils.isEmpty(mEditMobile.getText().toString())) {
            phone = mEditMobile.getText().toString().replaceAll(" ", "").trim();
        }
        return phone;
    }

    /**
     * Shows a toast and returns false for an empty number or one CheckUtils rejects. Runs before
     * every code request and before registering.
     */
    private boolean checkPhoneValid() {
        String phone = getPhoneNum();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.phone_num_cannot_empty));
            return false;
        }
        if (!CheckUtils.checkPhoneNum(phone)) {
            ToastUtils.showShort(getString(R.string.phone_num_incorrect_format));
            return false;
        }
        return true;
    }

    /**
     * Needs only four or more trimmed characters, so 12345 passes here; there is no toast on
     * failure.
     */
    private boolean checkCodeValid() {
        String code = mEditCode.getText().toString().trim();
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            return false;
        }
        return true;
    }

    private void showVoiceCodeDialog() {
        DialogUtils.show2ButtonDialog(this, null, getString(R.string.confirm_get_voice_vcode), getString(R.string.cancel), getString(R.string.confirm), true, new DialogClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                String phone = getPhoneNum();
                if (checkPhoneValid()) {
                    mtvVoiceCode.setEnabled(false);
                    mSendCodeView.start();
                    presenter.sendCode(phone, VOICE_TYPE);
                }
            }
        });
    }

    @Override
    public void showViewType(ViewType type) {
        if (type != null && type.getData() != null && type.getData().getData() != null) {
            goNext(type.getData().getData().getViewType());
        } else {
            goNext(1);
        }
    }

    @Override
    public void showUserInfo(UserInfo.DataBeanX.DataBean user) {
        Log.d(TAG, "initUserInfo: userInfo--->" + user);
        UserUtil.setUserInfo(this, user);
        UserUtil.setCustomerId(this, user.getCustomerId());
        UserUtil.setUserMobile(this, user.getPhoneNum());
        UserUtil.setUserToken(this, user.getToken());

        presenter.saveUserSession();
        presenter.loginWithToken(user.getToken());
        presenter.checkPhoneRegistration(user.getPhoneNum());
    }

    @Override
    public void onVerifyCodeSent() {
    }


    @Override
    public void showAccountDetail(AccountDetail detail) {
        // No-op
    }

    @Override
    public void showAccountLogin(AccountLogin login) {
        // No-op
    }

    @Override
    public void showHgAccount(QueryAccount account) {
        int rc = account.getData().getData().getRc();
        if (rc == 200) {
            isRegistered = false;
            presenter.queryHgAccountStatus();
        } else if (rc == -1075) {
            isRegistered = true;
            presenter.openZjAccount();
        }
        SPUtil.setBoolean(mContext, "gg_isRegist", isRegistered);
    }

    @Override
    public void navigateToMain() {
        // Opens MainActivity without the isRegister and isTrade extras that goNext adds, then
        // closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNoticeShown() {
        // No-op
    }

    @Override
    public void showJnAccount(JnQueryAccount account) {
        SPUtil.setString(this, "jn_register_num", account.getData().getData().getRegNum());
        SPUtil.setBoolean(mContext, "jn_isRegist", account.getData().getData().isIsExist());
    }

    @Override
    public void showHgRegister(QueryAccount account) {
        SPUtil.setString(mContext, "hg_register_num", account.getData().getData().getRegNum());
        if (account.getData().getData().getRc() == 200) {
            isRegistered = false;
        } else if (account.getData().getData().getRc() == -1075) {
            isRegistered = true;
            presenter.openHgAccount();
        }
        SPUtil.setBoolean(mContext, "hg_isRegist", isRegistered);
    }

    @Override
    public void showHgLogin(HgLoginEntity entity) {
        SPUtil.setString(this, "hg_url_login", entity.getData().getData().getHg_login_url());
    }

    @Override
    public void showHgOpen(HgOpenEntity entity) {
        SPUtil.setString(this, "hg_url_open", entity.getData().getData().getHg_reg_url());
    }

    @Override
    public void showZjRegister(ZjIsRegister register) {
        ZjIsRegister.DataBeanX.DataBean bean = register.getData().getData();
        SPUtil.setString(mContext, "zj_register_num", bean.getUserCount());
        SPUtil.setBoolean(mContext, "zj_isRegister", bean.getIsReg());
    }

    @Override
    public void showJnRegister(JnQueryAccount account) {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onZjAccountDone() {
        // No-op
    }

    /**
     * Network failures show nothing on this screen.
     */
    @Override
    public void netError() {

    }

    @Override
    public void navigateToHome() {
        // View type 1 means MainActivity gets isRegister but not isTrade.
        goNext(1);
    }

    /**
     * Debug mode only follows a non-empty redirectUrl through Bus.callURL. Release mode ignores
     * redirectUrl and opens MainActivity. For example, goNext(2) sends isTrade=true and
     * isRegister=true, while goNext(1) sends only isRegister=true. The activity finishes in every
     * case.
     */
    private void goNext(int viewType) {
        if (App.isDebugMode) {
            if (!TextUtils.isEmpty(redirectUrl)) {
                Bus.callURL(this, redirectUrl);
            }
        } else {
            Bundle bundle = new Bundle();
            if (viewType == 2) {
                bundle.putBoolean("isTrade", true);
            }
            bundle.putBoolean("isRegister", true);
            startActivity(MainActivity.class, bundle);
        }
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down more than 1500 ms after the last recorded one shows the exit hint,
        // stores the time and consumes the event. lastBackPressTime starts at 0, so the first
        // press always shows the hint. A press within 1500 ms restarts the app through
        // ActivityStack and is then passed to super. For example, presses at 0 and 1000 ms
        // restart, while presses at 0 and 2000 ms show the hint twice. Key-up events and other
        // keys go straight to super.
        if (event.getAction() != KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 1500) {
                Toast.makeText(getApplicationContext(), getString(R.string.press_again_exit_app), Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
                return true;
            } else {
                ActivityStack.getInstance().restartApp(RegisterActivity.this, true);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The presenter is cancelled before super.onDestroy. Clearing the stop listener and
        // calling removeMessages keeps a running countdown from calling back into this activity.
        presenter.cancel();
        super.onDestroy();
        if (null != mSendCodeView) {
            mSendCodeView.setOnCountDownStopListeners(null);
            mSendCodeView.removeMessages();
        }
    }

    private long[] clickTimes = new long[5];

}
