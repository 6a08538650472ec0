/*
 * Runs one dialog that switches among four panels: login with a password, setting a password with
 * an SMS code, resetting a forgotten password with an SMS code, and entering the trade password
 * for a withdrawal. It is the view side of LXLoginContract. Clicks gather the typed values and
 * pass them to LXLoginPresenter, which answers through showToast, loginSuccess, getCodeError,
 * changePwdSuccess and withdrawSuccess. Both send-code buttons share one Handler-driven countdown.
 * Callers build the dialog, optionally supply listeners and a Bundle of withdrawal details, then
 * call showType to pick a panel and show it; cancel closes the dialog and wipes every input.
 */
package com.ralvato.calftrader.utils.dialogs.lxdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnWithdrawSuccessListener;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DataConverter;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;

/**
 * 金农登录和注册的Dialog
 */

public class LxLoginDialog extends Dialog implements View.OnClickListener, LXLoginContract.View {
    private TextView mLogin_forget_password;

    /**
     * @function 找到所用布局并初始化资源
     * @param view
     */
    private void initView(View view) {
        // Every view is looked up on the inflated view passed in, before setContentView, so the
        // fields can be wired right away. initListener and initData run last because both use
        // these fields.
        mClose = (ImageView) view.findViewById(R.id.login_close);
        //金农登录布局
        mLayout_gn_login = (LinearLayout) view.findViewById(R.id.layout_gn_login);

        mEdit_login_password = (EditText) view.findViewById(R.id.edit_login_password);
        mLogin_forget_password = (TextView) view.findViewById(R.id.login_forget_password);
        mLogin_btn = (TextView) view.findViewById(R.id.login_btn);

        //金农设置密码布局
        mLayout_gn_set_password = (LinearLayout) view.findViewById(R.id.layout_gn_set_password);
        mText_set_phoneNumber = (TextView) view.findViewById(R.id.text_set_phoneNumber);
        mEdit_set_code = (EditText) view.findViewById(R.id.edit_set_code);
        mTest_set_sendCode = (TextView) view.findViewById(R.id.test_set_sendCode);
        mEdit_set_password = (EditText) view.findViewById(R.id.edit_set_password);
        mEdit_set_password_confirm = (EditText) view.findViewById(R.id.edit_set_password_confirm);
        mSet_agreement = (TextView) view.findViewById(R.id.set_agreement);
        mSet_register = (TextView) view.findViewById(R.id.set_register);

        //金农忘记密码布局
        mLayout_gn_forget_password = (LinearLayout) view.findViewById(R.id.layout_gn_forget_password);
        mText_phoneNumber = (TextView) view.findViewById(R.id.text_phoneNumber);
        mEdit_code = (EditText) view.findViewById(R.id.edit_code);
        mTest_sendCode = (TextView) view.findViewById(R.id.test_sendCode);
        mEdit_forget_password = (EditText) view.findViewById(R.id.edit_forget_password);
        mEdit_forget_password_confirm = (EditText) view.findViewById(R.id.edit_forget_password_confirm);
        mForget_login = (TextView) view.findViewById(R.id.forget_login);

        //金农提现布局
        mLayout_gn_withdraw = (LinearLayout) view.findViewById(R.id.layout_gn_withdraw);
        mEdit_withdraw_password = (EditText) view.findViewById(R.id.edit_withdraw_password);
        mWithdraw_forget_password = (TextView) view.findViewById(R.id.withdraw_forget_password);
        mWithdraw_btn = (TextView) view.findViewById(R.id.withdraw_btn);

        initListener();
        initData();
    }

    /**
     * @function 初始化数据
     */
    private void initData() {
        // Both the set-password and reset panels show the same number, read from
        // AndroidUtil.getPhone and formatted by DataConverter.showPhoneNumber. It is read only
        // here, during construction, so an existing dialog does not pick up a later change of that
        // value.
        mText_set_phoneNumber.setText(DataConverter.showPhoneNumber(AndroidUtil.getPhone(mContext)));
        mText_phoneNumber.setText(DataConverter.showPhoneNumber(AndroidUtil.getPhone(mContext)));
    }

    /**
     * @function 给View添加监听器
     */
    private void initListener() {
        // Every clickable view routes to onClick, which dispatches on view id.
        // mText_set_phoneNumber is registered but has no case there, so its clicks fall to
        // default.
        mLogin_forget_password.setOnClickListener(this);
        mLogin_btn.setOnClickListener(this);
        mSet_agreement.setOnClickListener(this);
        mSet_register.setOnClickListener(this);
        mTest_sendCode.setOnClickListener(this);
        mForget_login.setOnClickListener(this);
        mText_set_phoneNumber.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mTest_set_sendCode.setOnClickListener(this);
        mWithdraw_btn.setOnClickListener(this);
        mWithdraw_forget_password.setOnClickListener(this);
        setlistener();
    }

    private void setlistener() {
        // Each watcher only restyles its button: bg_button_orange when the field holds exactly six
        // characters, bg_btn_jn_login otherwise. For example, lengths 0 and 7 both take the else
        // branch. The button stays clickable either way, so onClick sends whatever was typed.
        mEdit_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入满6位时按钮变为可用样式
                if (!TextUtils.isEmpty(editable) && editable.length() == 6) {
                    mLogin_btn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_orange));
                } else {
                    mLogin_btn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_jn_login));
                }
            }
        });
        mEdit_set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Register gets the ready style only when both fields are six long. The confirm
                // watcher below mirrors this test, so whichever field is edited last decides. For
                // example, password "123456" with confirm "12345" keeps the default style, and
                // typing a sixth confirm character switches it. The other field is trimmed and
                // this one is not, so six spaces typed here count as six.
                if (!TextUtils.isEmpty(editable) && editable.length() == 6 && mEdit_set_password_confirm.getText().toString().trim().length() == 6) {
                    mSet_register.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_orange));
                } else {
                    mSet_register.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_jn_login));
                }
            }
        });
        mEdit_set_password_confirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable) && editable.length() == 6 && mEdit_set_password.getText().toString().trim().length() == 6) {
                    mSet_register.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_orange));
                } else {
                    mSet_register.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_jn_login));
                }
            }
        });
        mEdit_forget_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same paired six-character test as the set-password panel, applied to the reset
                // button.
                if (!TextUtils.isEmpty(editable) && editable.length() == 6 && mEdit_forget_password_confirm.getText().toString().trim().length() == 6) {
                    mForget_login.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_orange));
                } else {
                    mForget_login.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_jn_login));
                }
            }
        });
        mEdit_forget_password_confirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable) && editable.length() == 6 && mEdit_forget_password.getText().toString().trim().length() == 6) {
                    mForget_login.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_orange));
                } else {
                    mForget_login.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_jn_login));
                }
            }
        });
        mEdit_withdraw_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Single-field test, the same as the login watcher.
                if (!TextUtils.isEmpty(editable) && editable.length() == 6) {
                    mWithdraw_btn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_orange));
                } else {
                    mWithdraw_btn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_jn_login));
                }
            }
        });
    }

    /**
     * @function 隐藏四个布局
     */
    private void invisibleView() {
        //金农登录布局
        mLayout_gn_login.setVisibility(View.GONE);

        //金农设置密码布局
        mLayout_gn_set_password.setVisibility(View.GONE);

        //金农忘记密码布局
        mLayout_gn_forget_password.setVisibility(View.GONE);

        //金农提现布局
        mLayout_gn_withdraw.setVisibility(View.GONE);
    }

    /**
     * @function 显示dialog
     * @param type
     */
    public void showType(int type) {
        // All panels are hidden first, so at most one is visible afterwards. An unknown type
        // leaves all four hidden but still shows the dialog.
        invisibleView();
        switch (type) {
            case Type_Login://金农登录
                mLayout_gn_login.setVisibility(View.VISIBLE);
                break;
            case Type_Register://金农设置密码
                mLayout_gn_set_password.setVisibility(View.VISIBLE);
                break;
            case Type_Forget://金农忘记密码
                mLayout_gn_forget_password.setVisibility(View.VISIBLE);
                break;
            case Type_Withdraw://金农提现
                mLayout_gn_withdraw.setVisibility(View.VISIBLE);
                break;
        }
        // Unlike setType, this also shows the dialog. Calling it while the dialog is already
        // showing just swaps the panel.
        show();
    }

    /**
     * Countdown tick in milliseconds; the runnable reposts itself with this delay once per second.
     */
    private static final int DELAY = 1000;
    private String mLoginPassword;//登陆密码
    private String mPassword;//注册输入密码
    private String mConfirm;//注册确认密码
    private String mSmsCode;//注册验证码
    private String mForgetPassword;//忘记密码的输入密码
    private String mForgetConfirm;//忘记密码的确认密码
    private String mForgetCode;//忘记密码的验证码
    private String mBankCardId;//银行卡id
    private String mBankName;//银行名
    private String mCardNum;//银行卡号
    private String mTradPwd;//交易密码
    private String mMoney;//提现金额
    private int mCountdownTime;//倒计时的秒数
    /**
     * Created during construction, so it posts to the looper of the thread that builds the dialog.
     * The countdown touches views, so that has to be the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * The send-code button whose countdown is running, set by startTime. Both send-code buttons
     * share it, along with mCountdownTime and mRunnable, so only one countdown runs at a time.
     */
    private TextView mTextView;
    private Context mContext;
    /**
     * Panel selectors accepted by showType and setType.
     */
    public static final int Type_Login = 1;
    public static final int Type_Register = 2;
    public static final int Type_Forget = 3;
    public static final int Type_Withdraw = 4;
    /**
     * Records which panel opened the reset panel, Type_Login or Type_Withdraw, and is passed as
     * the last argument of forgetLogin. It keeps its last value until another forgot link is
     * clicked, and stays 0 if the reset panel was only ever opened directly with showType.
     */
    public int type;

    //金农登录相关控件
    private TextView mLogin_btn;
    private EditText mEdit_login_password;
    private ImageView mClose;
    private LinearLayout mLayout_gn_login;

    //金农设置密码相关控件
    private LinearLayout mLayout_gn_set_password;
    private TextView mText_set_phoneNumber;
    private EditText mEdit_set_code;
    private TextView mTest_set_sendCode;
    private EditText mEdit_set_password;
    private EditText mEdit_set_password_confirm;
    private TextView mSet_agreement;
    private TextView mSet_register;

    //金农忘记密码相关控件
    private LinearLayout mLayout_gn_forget_password;
    private TextView mText_phoneNumber;
    private EditText mEdit_code;
    private TextView mTest_sendCode;
    private EditText mEdit_forget_password;
    private EditText mEdit_forget_password_confirm;
    private TextView mForget_login;
    //金农提现相关控件
    private LinearLayout mLayout_gn_withdraw;
    private EditText mEdit_withdraw_password;
    private TextView mWithdraw_forget_password;
    private TextView mWithdraw_btn;
    private static LxLoginDialog instance = null;
    private LXLoginPresenter mJnPresenter;
    /**
     * Withdrawal details, read on the withdraw click under the keys cardNum, money, bankCardId and
     * bankName. Supplied by the Bundle constructor or by setBundle.
     */
    private Bundle mBundle;
    private Fragment mFragment;
    /**
     * Notified by loginSuccess when set; it may stay null.
     */
    private OnJnLoginListener mOnJnLoginListener;
    /**
     * withdrawSuccess calls this directly, so set it before a withdrawal is submitted.
     */
    private OnWithdrawSuccessListener mOnWithdrawSuccessListener;
    //倒计时
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick either finishes or decrements and reposts. Starting from 60 set by
            // startTime, the label reads 59s after one second and 1s after 59 seconds. The tick at
            // 60 seconds sees 1, re-enables the button with the retry text and does not repost,
            // which ends the chain.
            if (mCountdownTime == 0 || mCountdownTime == 1) {
                mTextView.setEnabled(true);
                mTextView.setTextColor(mContext.getResources().getColor(R.color.color_c2a100));
                mTextView.setText("重新获取");
            } else {
                mCountdownTime--;
                mTextView.setTextColor(mContext.getResources().getColor(R.color.color_d8d7d7));
                mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_border_corner_grey_5dp));
                mTextView.setText("重新获取(" + mCountdownTime + "s)");
                mHandler.postDelayed(this, DELAY);
            }
        }
    };

    /**
     * @function dialog构造函数
     * @param context
     */
    public LxLoginDialog(Context context) {
        // All three constructors use the same order: init inflates and wires the layout, then the
        // presenter is created. This order works because the presenter is only used from click
        // handlers.
        super(context, R.style.dialog_2_button);
        this.mContext = context;
        init(context);
        mJnPresenter = new LXLoginPresenter(this);
    }

    /**
     * @function 传一个OnJnLoginListener接口的dialog构造函数
     * @param context
     * @param listener
     */
    public LxLoginDialog(Context context, OnJnLoginListener listener) {
        super(context, R.style.dialog_2_button);
        this.mContext = context;
        init(context);
        // Same as the first constructor followed by setOnJnLoginListener.
        mOnJnLoginListener = listener;
        mJnPresenter = new LXLoginPresenter(this);
    }

    /**
     * @function 传一个Bundle的dialog的构造函数
     * @param context
     * @param mBundle
     */
    public LxLoginDialog(Context context, Bundle mBundle) {
        super(context, R.style.dialog_2_button);
        this.mContext = context;
        init(context);
        // Same as the first constructor followed by setBundle; the details are needed before the
        // withdraw button is clicked.
        this.mBundle = mBundle;
        mJnPresenter = new LXLoginPresenter(this);
    }

    private void init(Context context) {
        // The layout is inflated with a null parent, so its size is given to setContentView below:
        // full width, with height wrapping the visible panel.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_jinong_login, null);
        initView(v);
        // Touching outside does not close the dialog, but the back key does. Back goes through
        // cancel, so the inputs are cleared.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @function 显示提示信息
     * @param error
     */
    @Override
    public void showToast(String error) {
        // Every presenter message, including errors, appears as a short toast.
        ToastUtils.showShort(error);
    }

    /**
     * @function 金农登陆成功调用此函数
     * @param json
     */
    @Override
    public void loginSuccess(String json) {
        // The json from the presenter is forwarded unchanged. The dialog closes through cancel
        // whether or not a listener is set.
        ToastUtils.showShort("登录成功");
        if (mOnJnLoginListener != null) {
            mOnJnLoginListener.loginSuccess(json);
        }
        cancel();
    }

    /**
     * @function 获取验证码出错调用此函数
     */
    @Override
    public void getCodeError() {
        // Undoes startTime on the button last passed to it. Pending ticks are removed, the count
        // is reset to 0, and the button gets its enabled style and retry text at once instead of
        // after 60 seconds.
        mTextView.setEnabled(true);
        mTextView.setText("重新获取");
        mHandler.removeCallbacks(mRunnable);
        mCountdownTime = 0;
        mTextView.setTextColor(mContext.getResources().getColor(R.color.color_c2a100));
        mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_border_corner_orange_5dp));
    }

    /**
     * @function 获取验证码的输入框和倒计时60s
     * @param textView
     */
    private void startTime(TextView textView) {
        // Remembers the button so the runnable and getCodeError act on it. It is disabled here,
        // before the presenter request is made, so it cannot be tapped again while a code is being
        // requested.
        mTextView = textView;
        mHandler.removeCallbacks(mRunnable);//防止出现多个倒计时
        mCountdownTime = 60;
        mTextView.setText("重新获取(60s)");      //防止刷新不及时，在seconds变化前文字显示60s这一秒
        mTextView.setTextColor(mContext.getResources().getColor(R.color.color_d8d7d7));
        mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_border_corner_grey_5dp));
        mTextView.setEnabled(false);
        // The first tick runs one second later and shows 59s.
        mHandler.postDelayed(mRunnable, DELAY);
    }

    /**
     * @function 金农注册成功调用此函数
     */
    public void JnRegistSuccess() {
    }

    /**
     * @function 取消dialog调用此函数
     */
    @Override
    public void cancel() {
        // Besides closing, cancel clears every password and code field, stops the countdown and
        // clears the shared reference in LoginLxCheck, so the next dialog starts empty. Success
        // paths close through cancel for the same reason.
        super.cancel();
        resetInput();
        mHandler.removeCallbacks(mRunnable);
        LoginLxCheck.mLxLoginDialog = null;
    }

    /**
     * @function 修改密码成功后显示提现布局
     */
    @Override
    public void changePwdSuccess() {
        // After a password reset succeeds, the dialog moves to the withdraw panel instead of
        // closing; showType keeps it shown.
        showType(Type_Withdraw);
    }

    @Override
    public void withdrawSuccess() {
        // Notifies the withdraw listener, then closes through cancel, which also clears the typed
        // trade password.
        mOnWithdrawSuccessListener.onWithdrawSuccess();
        cancel();
    }

    @Override
    public void netError() {
    }

    /**
     * @function 输入框重置的方法
     */
    private void resetInput() {
        // Clearing each field fires its TextWatcher, so every action button also returns to the
        // bg_btn_jn_login background.
        mEdit_login_password.setText("");
        mEdit_withdraw_password.setText("");
        mEdit_set_code.setText("");
        mEdit_set_password.setText("");
        mEdit_set_password_confirm.setText("");
        mEdit_code.setText("");
        mEdit_forget_password.setText("");
        mEdit_forget_password_confirm.setText("");
    }

    @Override
    public void onClick(View v) {
        // Each submit case reads and trims its fields at click time and passes them to the
        // presenter. Nothing is validated in this method.
        switch (v.getId()) {
            //登录页的点击事件
            case R.id.login_forget_password:
                // Shows the reset panel and records that it was opened from login. The order of
                // these two lines does not matter, because type is read only when the reset button
                // is clicked.
                showType(Type_Forget);
                type = Type_Login;
                break;
            case R.id.login_btn:
                mLoginPassword = mEdit_login_password.getText().toString().trim();
                // The trimmed password goes to the presenter whatever its length; loginSuccess or
                // showToast reports the result.
                mJnPresenter.login(mLoginPassword);
                break;
            case R.id.login_close:
                cancel();
                break;

            //设置密码页的点击事件
            case R.id.test_set_sendCode:
                // The countdown starts before the request. If the presenter reports a failure
                // through getCodeError, the button is re-enabled early.
                startTime(mTest_set_sendCode);
                mJnPresenter.sendSmsCode();
                break;
            case R.id.set_agreement:
                // Opens the user agreement page in UserLoadH5Activity, passing the title and page
                // address under the keys activity_title and webview_url. The address is built on
                // UrlConstants.SERVER_IP.
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", "用户协议");
                bundle.putString("webview_url", UrlConstants.SERVER_IP + "/operateh5/page/agreement/user_agreement_traders.html");
                Intent intent = new Intent(mContext, UserLoadH5Activity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.set_register:
                // Values are trimmed, so surrounding spaces are dropped before register receives
                // them.
                mPassword = mEdit_set_password.getText().toString().trim();
                mConfirm = mEdit_set_password_confirm.getText().toString().trim();
                mSmsCode = mEdit_set_code.getText().toString().trim();
                mJnPresenter.register(mPassword, mConfirm);
                break;

            //忘记密码页的点击事件
            case R.id.forget_login:
                // The trimmed password, confirmation and SMS code go to forgetLogin together with
                // type.
                mForgetPassword = mEdit_forget_password.getText().toString().trim();
                mForgetConfirm = mEdit_forget_password_confirm.getText().toString().trim();
                mForgetCode = mEdit_code.getText().toString().trim();
                mJnPresenter.forgetLogin(mForgetPassword, mForgetConfirm, mForgetCode, type);
                break;
            case R.id.test_sendCode:
                // Same as the set-password send-code case, using mTest_sendCode and forgetSmsCode.
                // Starting this countdown removes any pending ticks of the other button's
                // countdown.
                startTime(mTest_sendCode);
                mJnPresenter.forgetSmsCode();
                break;

            //提现页面的点击事件
            case R.id.withdraw_btn:
                // The withdrawal details come from mBundle, not from views; only the trade
                // password is typed on this panel. Bundle.getString returns null for a missing
                // key, and that null is passed on.
                mCardNum = mBundle.getString("cardNum");
                mMoney = mBundle.getString("money");
                mBankCardId = mBundle.getString("bankCardId");
                mBankName = mBundle.getString("bankName");
                mTradPwd = mEdit_withdraw_password.getText().toString().trim();
                mJnPresenter.withdraw(mBankName, mBankCardId, mCardNum, mMoney, mTradPwd);
                //确认提现友盟统计
                UmengUtils.event(mContext, UmengEnum.znzf_querentixian);
                break;
            case R.id.withdraw_forget_password:
                // Opens the same reset panel as from login but tags it Type_Withdraw.
                // changePwdSuccess brings the user back to the withdraw panel.
                showType(Type_Forget);
                type = Type_Withdraw;
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any listener given to the constructor.
     */
    public void setOnJnLoginListener(OnJnLoginListener onJnLoginListener) {
        mOnJnLoginListener = onJnLoginListener;
    }

    public void setOnWithdrawSuccessListener(OnWithdrawSuccessListener onWithdrawSuccessListener) {
        mOnWithdrawSuccessListener = onWithdrawSuccessListener;
    }

    /**
     * Same panel switch as showType, but without showing the dialog. Use it to prepare a panel
     * before show or to change panels while the dialog is shown.
     */
    public void setType(int type) {
        invisibleView();
        switch (type) {
            case Type_Login://金农登录
                mLayout_gn_login.setVisibility(View.VISIBLE);
                break;
            case Type_Register://金农设置密码
                mLayout_gn_set_password.setVisibility(View.VISIBLE);
                break;
            case Type_Forget://金农忘记密码
                mLayout_gn_forget_password.setVisibility(View.VISIBLE);
                break;
            case Type_Withdraw://金农提现
                mLayout_gn_withdraw.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Replaces the withdrawal details read on the next withdraw click.
     */
    public void setBundle(Bundle mBundle) {
        this.mBundle = mBundle;
    }
}
