/*
 * Drives the second step of a withdrawal. It shows the card from the "CardBindInfo" argument, asks
 * WithdrawStep2Presenter for the withdrawable amount and the reserved phone, and sends the
 * withdrawal through the presenter. Presenter results come back through the
 * HgWithdrawStep2Contract.View callbacks, which fill in the hint, the allowance state and the
 * result screen. Tapping the code button starts a 60-second CountDownTimer and calls
 * loadAllowance. Confirm submits only after showAllowance has set allowed to true. The timer and
 * presenter are cancelled in onDestroyView, and the timer callbacks check for cleared views.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawStep2Contract;
import com.ralvato.calftrader.ui.payment.activity.TransferRecordActivity;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.CanUseMoney;
import com.ralvato.calftrader.ui.payment.bean.CardBindInfo;
import com.ralvato.calftrader.ui.payment.bean.WithdrawInfo;
import com.ralvato.calftrader.ui.payment.bean.WithdrawPhone;
import com.ralvato.calftrader.ui.payment.presenter.WithdrawStep2Presenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.ToggleEnableButton;

public class HgWithdrawStep2Fragment extends BaseFragment implements View.OnFocusChangeListener, HgWithdrawStep2Contract.View {
    private int unableColor; // 获取验证码不可点击字体颜色
    private int enabledColor; // 获取验证码可以点击字体颜色

    @BindView(R.id.withdraw_time)
    TextView mWithdrawTime; //禁止时间
    @BindView(R.id.bank_logo)
    ImageView mBankLogo;
    @BindView(R.id.card_info)
    TextView mCardInfo;
    @BindView(R.id.edit_money)
    EditText mEditMoney;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.sms_code)
    EditText mSmsCode;
    @BindView(R.id.test_sendCode)
    TextView mTestSendCode;
    @BindView(R.id.confirm)
    ToggleEnableButton mConfirm;
    @BindView(R.id.line_money)
    View mLineMoney;
    @BindView(R.id.line_code)
    View mLineCode;
    @BindView(R.id.draw_cash_input)
    TextInputLayout mDrawCashInput; // 可提金额的提示


    private CountDownTimer sendCodeTimer;
    /**
     * The presenter is built with this fragment as its view, so its results arrive in the show*
     * methods below.
     */
    private WithdrawStep2Presenter presenter = new WithdrawStep2Presenter(this);

    private CardBindInfo cardBindInfo;

    private String money;
    private String smsCode;
    private String province;
    private String city;
    private String phoneNum;
    private String bankName;
    /**
     * Passed unchanged to the presenter: sendCodeType to loadAllowance, productId to
     * submitWithdraw.
     */
    private String sendCodeType="4";
    private String productId="37";
    private String canUseMoney; //可用资金
    private String copyText; // 禁止文案

    /**
     * Copied from cardBindInfo.isBindCard in initView and sent to submitWithdraw as its first
     * argument.
     */
    private boolean cardBound = true;
    private String message;
    /**
     * Starts false and is changed only in showAllowance; onClick refuses to submit while it is
     * false.
     */
    private boolean allowed = false;
    /**
     * Length of the amount text after the latest edit; onFocusChange reads it to decide whether to
     * shrink the text on blur.
     */
    private int moneyLength = 0;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hg_withdraw2;
    }

    @Override
    public void initView() {
        // Registers both inputs with the confirm button under the pattern ^\w+, which matches only
        // when the text starts with a letter, digit or underscore.
        mConfirm.checkRegex(mEditMoney, "^\\w+")
                .checkRegex(mSmsCode, "^\\w+");
        unableColor = Color.parseColor("#B2B2B2");
        enabledColor = Color.parseColor("#00A3CC");
        initListeners();
        // When this argument is null, nothing is loaded and sendCodeTimer is never created.
        cardBindInfo = (CardBindInfo) getArguments().getSerializable("CardBindInfo");
        if (cardBindInfo != null) {
            presenter.loadCanUseMoney();
            presenter.loadWithdrawPhone();
            cardBound = cardBindInfo.isBindCard;
            ImageUtil.display(cardBindInfo.logo, mBankLogo, R.mipmap.ic_bank_default);
            mCardInfo.setText(cardBindInfo.bankName);
            mPhoneNum.setText(AndroidUtil.getPhone(getActivity()));
            // Counts down 60 s with a 1 s tick. For example, at 42000 ms left the button reads
            // "42秒后可重发". The null checks cover ticks that arrive after the view fields have been
            // cleared by unbind.
            sendCodeTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mTestSendCode != null) {
                        mTestSendCode.setEnabled(false);
                        mTestSendCode.setTextColor(unableColor);
                        mTestSendCode.setBackgroundResource(R.drawable.bg_sms_code_unable);
                        mTestSendCode.setText(millisUntilFinished / 1000 + "秒后可重发");
                    }
                }

                @Override
                public void onFinish() {
                    if (mTestSendCode != null) {
                        mTestSendCode.setEnabled(true);
                        mTestSendCode.setTextColor(enabledColor);
                        mTestSendCode.setBackgroundResource(R.drawable.bg_sms_code);
                        mTestSendCode.setText("获取验证码");
                    }
                }
            };
        }
    }

    private void initListeners() {
        mEditMoney.setOnFocusChangeListener(this);
        mSmsCode.setOnFocusChangeListener(this);
        // Numeric keyboard that also allows a decimal point.
        mEditMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEditMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lone "." typed into an empty field becomes "0.", so the value never starts
                // with a dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the text holds a dot followed by two characters (for "12.34" the substring
                // is ".34", length 3), every further insertion is replaced by "" and so rejected.
                // Returning null keeps the input as typed.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String mLength = dest.toString().substring(index);
                    if (mLength.length() == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});

        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored for onFocusChange, which runs later and has no access to the editable.
                moneyLength = editable.length();
            }
        });

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    /**
     * 提现结果
     *
     * @param info
     */
    @Override
    public void showWithdrawResult(WithdrawInfo info) {
        // The screen moves on only when rc equals one of the four listed codes; any other code
        // just shows the server message.
        String rc = info.getData().getData().getRc();
        if ("1155".equals(rc) || "200".equals(rc) || "1157".equals(rc) || "1153".equals(rc)) {
            ToastUtils.showShort(info.getData().getData().getMsg());
            Bundle bundle = new Bundle();
            // Opens TransferRecordActivity with "bourse" set to "HG", then finishes the host
            // activity so that back does not return to this form.
            bundle.putString("bourse", "HG");
            startActivity(TransferRecordActivity.class, bundle);
            getActivity().finish();
        } else {
            ToastUtils.showShort(info.getData().getData().getMsg());
        }
    }

    /**
     * 设置可用资金
     *
     * @param money
     */
    @Override
    public void showCanUseMoney(CanUseMoney money) {
        // The raw string is kept for the withdraw-all button. The hint shows it formatted by
        // NumberUtils.getFloatStr2, at 14 dp across the whole text.
        canUseMoney = money.getData().getData().getData();
        SpannableString sp = new SpannableString("可提金额: " + NumberUtils.getFloatStr2(canUseMoney));
        sp.setSpan(new AbsoluteSizeSpan(14, true), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDrawCashInput.setHint(new SpannedString(sp));
    }

    /**
     * 是否允许提现
     *
     * @param bean
     */
    @Override
    public void showAllowance(AllowBean.DataBeanX.DataBean bean) {
        // Stores the flag and message that onClick checks later, shows the copy text in the time
        // label, and mirrors the flag in the confirm button's selected state.
        allowed = bean.getResult();
        message = bean.getMsg();
        copyText = bean.getCopy();
        mWithdrawTime.setText(copyText);
        if (allowed) {
            mConfirm.setSelected(true);
        } else {
            mConfirm.setSelected(false);
        }
    }

    /**
     * 预留手机号信息
     *
     * @param phone
     */
    @Override
    public void showWithdrawPhone(WithdrawPhone phone) {
        ToastUtils.showShort(phone.getData().getData().getMsg());
    }

    @Override
    public void showLoading() {
        // Stops the countdown early and re-enables the code button with the label "重新获取", so
        // another code can be requested at once.
        sendCodeTimer.cancel();
        mTestSendCode.setEnabled(true);
        mTestSendCode.setTextColor(enabledColor);
        mTestSendCode.setBackgroundResource(R.drawable.bg_sms_code);
        mTestSendCode.setText("重新获取");
    }

    @OnClick({R.id.confirm, R.id.tv_withdraw_all, R.id.test_sendCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Refused while allowed is false, showing the server message if one was received
                // and a default text otherwise.
                if (!allowed) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    } else {
                        ToastUtils.showShort("暂时不允许提现");
                    }
                    return;
                }
                money = mEditMoney.getText().toString().trim();
                phoneNum = mPhoneNum.getText().toString().trim();
                smsCode = mSmsCode.getText().toString().trim();
                // A bound card sends empty strings for the province, city, bank and card fields.
                // An unbound card sends those details from cardBindInfo, including its bank code.
                if (cardBindInfo.isBindCard) {
                    presenter.submitWithdraw(cardBound, phoneNum, money, "", "", "", "", "",
                            "", smsCode, productId,"");
                } else {
                    presenter.submitWithdraw(cardBound, phoneNum, money, cardBindInfo.province, cardBindInfo.city,
                            cardBindInfo.bankName,cardBindInfo.subBranch ,cardBindInfo.cardNum, cardBindInfo.cardName, smsCode, productId,cardBindInfo.bankCode);
                }

                break;
            case R.id.tv_withdraw_all:
                // Fills in the full withdrawable amount, in the same format as the hint, and puts
                // the cursor at the end.
                mEditMoney.setText(NumberUtils.getFloatStr2(canUseMoney));
                mEditMoney.setSelection(mEditMoney.length());
                break;
            case R.id.test_sendCode:
                phoneNum = mPhoneNum.getText().toString().trim();
                // The countdown starts before the request, so the button stays locked while the
                // call is in flight; showLoading can unlock it early.
                sendCodeTimer.start();
                presenter.loadAllowance(phoneNum, sendCodeType);
                // Moves focus to the code field and toggles the soft keyboard so the code can be
                // typed straight away.
                mSmsCode.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.edit_money:
                setLineColor(mLineMoney, hasFocus);
                if (hasFocus) {
                    // The amount grows to 32 sp on focus and drops back to 18 sp on blur only if
                    // the field is empty, so an entered amount stays large.
                    mEditMoney.setTextSize(32);
                } else {
                    if (moneyLength == 0) {
                        mEditMoney.setTextSize(18);
                    }
                }
                break;
            case R.id.sms_code:
                setLineColor(mLineCode, hasFocus);
                break;
            default:
                break;
        }
    }

    /**
     * Dark divider while the field has focus, light otherwise; a null view is ignored.
     */
    private void setLineColor(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v != null) {
                v.setBackgroundColor(getResources().getColor(R.color.color_2a3342));
            }
        } else {
            if (v != null) {
                v.setBackgroundColor(getResources().getColor(R.color.color_d8d7d7));
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls presenter.cancel and stops the timer, so no more ticks arrive once the view is
        // gone.
        presenter.cancel();
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }
}
