/*
 * Runs the second withdrawal step. It shows the card passed in from the first step, lets the user
 * request an SMS captcha, and submits the amount, phone and captcha with the card fields to
 * WithdrawStep2Presenter. initView reads the CardBindInfo argument and sets up the views and a
 * 60-second resend timer. onResume asks for the usable amount, which prefills an empty amount
 * field. The presenter answers through showUseMoney, showPhone, showWithdrawResult and
 * resetCaptchaButton.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.paycenter.activity.TransferAccountAcitivity;
import com.ralvato.calftrader.ui.paycenter.bean.CanUseMoney;
import com.ralvato.calftrader.ui.paycenter.bean.CardBindInfo;
import com.ralvato.calftrader.ui.paycenter.bean.WithdrawInfo;
import com.ralvato.calftrader.ui.paycenter.bean.WithdrawPhone;
import com.ralvato.calftrader.ui.paycenter.contract.WithdrawStep2Contract;
import com.ralvato.calftrader.ui.paycenter.presenter.WithdrawStep2Presenter;
import com.ralvato.calftrader.utils.DataConverter;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.LoginGuanggui;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;

import java.text.NumberFormat;

public class WithdrawStep2Fragment extends BaseFragment implements WithdrawStep2Contract.View2 {


    @Bind(R.id.tv_withdrawals_desc)
    TextView mTvWithdrawalsDesc;
    @Bind(R.id.bank_logo)
    ImageView mBankLogo;
    @Bind(R.id.weihao)
    TextView mWeihao;
    @Bind(R.id.why)
    TextView mWhy;
    @Bind(R.id.textView2)
    TextView mTextView2;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.get_captcha)
    TextView mGetCaptcha;
    @Bind(R.id.et_captcha)
    EditText mEtCaptcha;
    @Bind(R.id.confirm)
    Button mConfirm;
    private WithdrawStep2Presenter presenter = new WithdrawStep2Presenter(this);
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private CardBindInfo cardBindInfo;
    private String money;
    private String phone;
    private String captcha;
    private CountDownTimer captchaTimer;
    private String savedMobile;
    private String captchaType = "1";
    private String withdrawType = "41";

    @Override
    public void resetCaptchaButton() {
        // Stops the countdown so a later onTick cannot overwrite the label, then re-enables the
        // button for another request.
        captchaTimer.cancel();
        mGetCaptcha.setEnabled(true);
        mGetCaptcha.setText("重新获取");
    }

    /**
     * 展示可用额度
     */
    @Override
    public void showUseMoney(CanUseMoney canUseMoney) {
        LoginGuanggui.isLogin(this, canUseMoney.getData().getRc());
        // Writes the available amount into the money field only while the field is empty.
        if (mEtMoney.getText().length() == 0) {
            mEtMoney.setText(canUseMoney.getData().getData());
        }
    }

    @Override
    public void showWithdrawResult(WithdrawInfo withdrawInfo) {
        String rc = withdrawInfo.getData().getRc();
        // Four return codes count as success, and each shows the server message and switches tabs.
        // Any other code, including null, only shows the message.
        if ("1155".equals(rc) || "200".equals(rc) || "1157".equals(rc) || "1153".equals(rc)) {
            ToastUtils.showShort(withdrawInfo.getData().getMsg());
            //返回码符合时切换页面
            ((TransferAccountAcitivity) getActivity()).selectTab(2);
        } else {
            ToastUtils.showShort(withdrawInfo.getData().getMsg());
        }
    }

    @Override
    public void showPhone(WithdrawPhone phone) {
        ToastUtils.showShort(phone.getData().getMsg());
    }


    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_recharge_out2;
    }


    @Override
    public void initView() {
        //获取传递过来的卡信息
        cardBindInfo = (CardBindInfo) getArguments().getSerializable("CardBindInfo");
        if (cardBindInfo == null) {
            // With no card info the method returns early and captchaTimer stays unset. The click
            // handlers and onDestroyView use the timer, so this argument is required.
            return;
        }

        mWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DeviceUtils.isFastDoubleClick()) {
                }
            }
        });
        // Html.fromHtml renders the two font spans in their own colors and turns the br tag into a
        // line break.
        mTvWithdrawalsDesc.setText(Html.fromHtml("<font color=\"#323232\">提现时间为投资日6:00-次日4:00</font><font color=\"#878787\">(冬令时延迟1小时）<br/> 不足100元收取2元手续费，超过100元免手续费</font>"));
        mEtPhone.setEnabled(false);
        // The default returned when no mobile is stored is the prompt text itself, which the next
        // check compares against.
        savedMobile = SPUtil.getString(getActivity(), "user_mobile", "请输入注册本应用时的手机号");
        mEtPhone.setText(savedMobile);
        //如果获取保存的手机号为空,则可以设置可以填写
        mEtPhone.setEnabled(savedMobile.equals("请输入注册本应用时的手机号"));
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        ImageUtil.display(cardBindInfo.logo, mBankLogo, R.mipmap.ic_bank_default);
        mWeihao.setText(cardBindInfo.bankName + "(尾号:" + DataConverter.getLast4NumberOfCard(cardBindInfo.cardNum) + ")");
        //初始化验证码重发倒计时的timer
        captchaTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {

                // These null checks cover ticks or the finish arriving after unbind has cleared
                // the view field.
                if (mGetCaptcha != null) {
                    mGetCaptcha.setEnabled(false);
                    // Example: with 45,300 ms left, l / 1000 is 45, so the label reads 45 followed
                    // by the resend suffix.
                    mGetCaptcha.setText(l / 1000 + "秒后可重发");
                }
            }

            @Override
            public void onFinish() {
                if (mGetCaptcha != null) {
                    mGetCaptcha.setEnabled(true);
                    mGetCaptcha.setText("获取验证码");
                }
            }
        };

    }


    @Override
    public void netError() {

    }

    @OnClick({R.id.get_captcha, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_captcha:
                //获取短信验证码
                phone = mEtPhone.getText().toString().trim();
                // The countdown starts before the request is sent, disabling the button from the
                // first tick. resetCaptchaButton cancels it when the presenter calls back through
                // it.
                captchaTimer.start();
                presenter.sendCaptcha(phone, captchaType);
                break;
            case R.id.confirm:
                //确定提交
                money = mEtMoney.getText().toString().trim();
                phone = mEtPhone.getText().toString().trim();
                captcha = mEtCaptcha.getText().toString().trim();
                // Only money, phone and captcha come from the form, trimmed. Every card field
                // comes from the argument bundle.
                presenter.withdraw(cardBindInfo.isBindCard, cardBindInfo.bankcardRecId, phone, money, cardBindInfo.province,
                        cardBindInfo.city, cardBindInfo.bankName, cardBindInfo.subBranch, cardBindInfo.cardNum,
                        cardBindInfo.cardName, captcha, withdrawType, cardBindInfo.bankCode);

                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
        captchaTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取可用额度
        presenter.loadUseMoney();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
