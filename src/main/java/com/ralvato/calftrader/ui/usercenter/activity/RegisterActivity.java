/*
 * Drives a phone-number and SMS-code sign-in screen. A valid number starts a 60-second resend
 * countdown and asks the presenter for a code, and the register button hands the number and code
 * to the presenter's login. The presenter answers through the view callbacks. On success the
 * user's id, name, token, mobile and avatar address are stored in preferences, an account query is
 * started, and the screen either just closes or opens the main screen. One Handler runs the
 * countdown task, which reposts itself each second until stopped by onCountdownReset or onDestroy.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.app.AppActivityStack;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.main.activity.MainActivity;
import com.ralvato.calftrader.ui.usercenter.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.usercenter.bean.UserInfo;
import com.ralvato.calftrader.ui.usercenter.contract.RegisterContract;
import com.ralvato.calftrader.ui.usercenter.presenter.RegisterPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.CheckUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.Utils;
import com.ralvato.calftrader.widget.TitleBar;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {
    public Dialog loadingDialog;
    @Bind(R.id.edit_mobile)
    EditText mEditMobile;
    @Bind(R.id.edit_code)
    EditText mEditCode;
    @Bind(R.id.test_sendCode)
    TextView mTestSendCode;
    @Bind(R.id.test_regist)
    TextView mTestRegist;
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    private RegisterPresenter presenter = new RegisterPresenter(this);
    private Handler handler = new Handler();
    /**
     * Seconds left on the resend button: set to 60 when a code is sent, decremented by
     * countdownTask, and zeroed by onCountdownReset.
     */
    private int countdownSeconds;
    private boolean loginPending = false;
    /**
     * True when the screen was opened with the Token_Failure extra; a successful login then just
     * closes this screen instead of opening MainActivity.
     */
    private boolean fromTokenFailure = false;
    private String mobile;
    private String verifyCode;
    /**
     * Time of the last back press that showed the exit hint; it starts at zero, so the first press
     * always only shows the hint.
     */
    long lastBackPressTime;
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Ends at 1 rather than 0: starting from 60, the ticks show 59s down to 1s, and the
            // tick that finds 1 re-enables the button without posting again; 0, as set by
            // onCountdownReset, also ends the loop.
            if (countdownSeconds == 0 || countdownSeconds == 1) {
                mTestSendCode.setEnabled(true);
                mTestSendCode.setBackground(getResources().getDrawable(R.drawable.sel_border_verify_code));
                mTestSendCode.setTextColor(getResources().getColor(R.color.sel_orange_gey));
                mTestSendCode.setText("重新获取");
            } else {
                countdownSeconds--;
                mTestSendCode.setTextColor(getResources().getColor(R.color.color_d8d7d7));
                mTestSendCode.setBackground(getResources().getDrawable(R.drawable.shape_border_corner_grey_5dp));
                mTestSendCode.setText("重新获取(" + countdownSeconds + "s)");
                // Reposts the same task, so it runs once per second until one of the stop values
                // above is reached.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 连按两次返回键退出程序
        if (event.getAction() != KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            // A second press within 1500 ms of the recorded one exits the app; otherwise the hint
            // is shown, the time recorded and the event consumed so the activity stays open.
            if ((currentTimeMillis - lastBackPressTime) <= 1500) {
                AppActivityStack.getInstance().appExit(this, true);
            } else {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = currentTimeMillis;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }


    @Override
    public void initView() {
        fromTokenFailure = getIntent().getBooleanExtra("Token_Failure", false);
        loadingDialog = Utils.createLoadingDialog(RegisterActivity.this);
        titlebar.setLeftActionDrawable(null);
        addCodeWatcher();
    }


    @OnClick({R.id.test_sendCode, R.id.test_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            //发送验证码
            case R.id.test_sendCode:
                mobile = mEditMobile.getText().toString().trim();
                if (CheckUtils.checkPhoneNum(mobile) && !mobile.trim().equals("")) {
                    // Any countdown already posted is removed first so only one copy of the task
                    // runs; the button is greyed and disabled until the countdown ends or
                    // onCountdownReset re-enables it.
                    handler.removeCallbacks(countdownTask);
                    countdownSeconds = 60;
                    mTestSendCode.setText("重新获取(60s)");
                    mTestSendCode.setTextColor(getResources().getColor(R.color.color_d8d7d7));
                    mTestSendCode.setBackground(getResources().getDrawable(R.drawable.shape_border_corner_grey_5dp));
                    mTestSendCode.setEnabled(false);
                    handler.postDelayed(countdownTask, 1000);
                    presenter.sendVerifyCode(mobile);
                } else {
                    ToastUtils.showShort("手机格式不正确");
                }
                break;

            //登录
            case R.id.test_regist:
                mobile = mEditMobile.getText().toString().trim();
                verifyCode = mEditCode.getText().toString().trim();
                // Unlike the send branch, neither value is checked here before both go to the
                // presenter.
                presenter.login(mobile, verifyCode);
                break;
        }
    }

    /**
     * 监听验证码编辑框
     */
    private void addCodeWatcher() {
        mEditCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the register button's background changes, orange for exactly six characters
                // and grey otherwise; the button stays clickable either way.
                if (!TextUtils.isEmpty(s) && s.length() == 6) {
                    mTestRegist.setBackground(getResources().getDrawable(R.drawable.button_selector_org));
                } else {
                    mTestRegist.setBackground(getResources().getDrawable(R.drawable.bg_button_grey));
                }
            }
        });
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * Stops the countdown at once and frees the button; setting countdownSeconds to 0 also makes a
     * still-queued tick take the re-enable branch.
     */
    @Override
    public void onCountdownReset() {
        mTestSendCode.setEnabled(true);
        mTestSendCode.setText("重新获取");
        handler.removeCallbacks(countdownTask);
        countdownSeconds = 0;
        mTestSendCode.setTextColor(getResources().getColor(R.color.color_c2a100));
        mTestSendCode.setBackground(getResources().getDrawable(R.drawable.shape_border_corner_orange_5dp));
    }

    @Override
    public void onQueryAccount(JnQueryAccount queryAccount) {
        // Stores whether the account exists under jn_isRegist; the query that produces this is
        // started in onLoginSuccess.
        SPUtil.setBoolean(mContext, "jn_isRegist", queryAccount.getData().isIsExist());
    }

    @Override
    public void onLoginSuccess(UserInfo.DataBeanX.DataBean data) {
        // The push alias comes from AndroidUtil.getPhone, not from the mobile entered on this
        // screen.
        JPushInterface.setAlias(RegisterActivity.this, AndroidUtil.getPhone(RegisterActivity.this), null);
        SPUtil.setString(RegisterActivity.this, "user_id", data.getCustomerId());
        SPUtil.setString(RegisterActivity.this, "user_name", data.getNickName());
        SPUtil.setString(RegisterActivity.this, "user_token", data.getToken());
        SPUtil.setString(RegisterActivity.this, "user_mobile", mobile);
        // The avatar path is stored with the server address prefixed, so readers get a full
        // address.
        SPUtil.setString(RegisterActivity.this, "head_img", UrlConstants.SERVER_IP + data.getUserAvatar());
        SPUtil.setString(RegisterActivity.this, "user_customerId", data.getCustomerId());
        // The account query is started and not awaited; the screen finishes right after.
        presenter.queryAccount();
        // When opened after a token failure, closing returns to the screen below; otherwise
        // MainActivity is started with isRegister true before closing.
        if (fromTokenFailure) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRegister", true);
            startActivity(MainActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void onServerError() {
        ToastUtils.showShort("服务器异常");
    }

    @Override
    public void netError() {

    }

    @Override
    protected void onDestroy() {
        // The presenter is cancelled and the countdown removed before destruction, so the task no
        // longer touches the button afterwards.
        presenter.cancel();
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

}
