/*
 * A card-binding form. Each edit of the card number calls presenter.checkCard, and results come
 * back through showBankInfo, which stores bank data and validity, or resetBankState. The send-code
 * button requests an SMS for the current phone field. startCountdown and stopCountdown are view
 * callbacks that run a 60-second countdown on a main-thread Handler, disabling the button
 * meanwhile. Confirm sends the form plus the stored useId and bankId to presenter.bindCard, and
 * onBindSuccess finishes the screen. onDestroy cancels the presenter, the pending tick and the
 * watcher.
 */
package com.ralvato.calftrader.ui.paycenter.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.paycenter.contract.BindCardContract;
import com.ralvato.calftrader.ui.paycenter.bean.BankEntity;
import com.ralvato.calftrader.ui.paycenter.presenter.BindCardPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ToastUtils;

/*
* 绑定会员卡页面
* */
public class JnBindCardActivity extends BaseActivity implements BindCardContract.BindCardView {
    /**
     * Passed back into checkCard on each edit. showBankInfo sets it and resetBankState clears it.
     */
    private boolean isCardValid = false; //卡是否合法
    @Bind(R.id.bind_card_num)
    EditText mBindCardNum;
    @Bind(R.id.bank_logo)
    ImageView mBankLogo;
    @Bind(R.id.card_info)
    TextView mCardInfo;
    @Bind(R.id.withdraw_time)
    TextView mWithdrawTime;
    @Bind(R.id.card_name)
    EditText mCardName;
    @Bind(R.id.phone_num)
    EditText mPhoneNum;
    @Bind(R.id.sms_code)
    EditText mSmsCode;
    @Bind(R.id.test_sendCode)
    TextView mTestSendCode;
    /**
     * Seconds left in the countdown. stopCountdown sets it to 0.
     */
    private int countdown;
    /**
     * Created with no Looper argument, the Handler posts to the thread that builds the activity,
     * so ticks touch views on that thread.
     */
    private Handler handler = new Handler();
    private BindCardPresenter presenter = new BindCardPresenter(this);
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Trace from startCountdown's 60: each tick decrements and reposts, showing 59s down
            // to 1s. The tick that then sees 1 re-enables the button and stops.
            if (countdown == 0 || countdown == 1) {
                mTestSendCode.setEnabled(true);
                mTestSendCode.setTextColor(getResources().getColor(R.color.color_c2a100));
                mTestSendCode.setText("重新获取");
            } else {
                countdown--;
                mTestSendCode.setTextColor(getResources().getColor(R.color.color_d8d7d7));
                mTestSendCode.setBackground(getResources().getDrawable(R.drawable.shape_border_corner_grey_5dp));
                mTestSendCode.setText("重新获取(" + countdown + "s)");
                // The task reposts itself one second later until the end branch above is reached.
                handler.postDelayed(this, 1000);
            }
        }
    };
    private String useIdValue = "";
    private String bankId = "";
    private String phoneNum;
    private String cardNum;
    private String cardName;
    private String smsCode;
    private String withdrawTime = "";
    private String bankAvatar;
    private String bankName;
    private TextWatcher cardNumWatcher;

    @Override
    public void startCountdown() {
        // The pending tick is dropped first, so a second start does not run two chains that each
        // decrement once per second.
        handler.removeCallbacks(countdownTask);
        countdown = 60;
        mTestSendCode.setText("重新获取(60s)");
        mTestSendCode.setTextColor(getResources().getColor(R.color.color_d8d7d7));
        mTestSendCode.setBackground(getResources().getDrawable(R.drawable.shape_border_corner_grey_5dp));
        mTestSendCode.setEnabled(false);
        handler.postDelayed(countdownTask, 1000);
    }

    @Override
    public void showBankInfo(BankEntity bankInfo, boolean cardValid) {
        isCardValid = cardValid;
        // useIdValue and bankId stay empty until a bank lookup arrives here. Confirm sends them as
        // they stand.
        useIdValue = bankInfo.getData().getUseId();
        bankId = bankInfo.getData().getBankId();
        mCardInfo.setText(bankInfo.getData().getBankName());
        bankAvatar = bankInfo.getData().getBankAvatar();
        // Falls back to the default bank icon when the avatar cannot be shown.
        ImageUtil.display(bankAvatar, mBankLogo, R.mipmap.ic_bank_default);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void resetBankState() {
        isCardValid = false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBindSuccess() {
        ToastUtils.showShort("绑卡成功");
        JnBindCardActivity.this.finish();
    }

    @Override
    public void stopCountdown() {
        // Unlike the natural end of the countdown, this also restores the orange border
        // background.
        mTestSendCode.setEnabled(true);
        mTestSendCode.setText("重新获取");
        handler.removeCallbacks(countdownTask);
        countdown = 0;
        mTestSendCode.setTextColor(getResources().getColor(R.color.color_c2a100));
        mTestSendCode.setBackground(getResources().getDrawable(R.drawable.shape_border_corner_orange_5dp));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_jn_bindcard;
    }

    @Override
    protected void onDestroy() {
        // The pending tick is removed so it cannot update mTestSendCode after destroy. The watcher
        // is removed so edits stop calling the presenter.
        presenter.cancel();
        handler.removeCallbacks(countdownTask);
        if (null != cardNumWatcher) {
            mBindCardNum.removeTextChangedListener(cardNumWatcher);
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The "Time" extra is shown as given in mWithdrawTime.
        withdrawTime = getIntent().getStringExtra("Time");
        mWithdrawTime.setText(withdrawTime);
    }

    @Override
    public void netError() {
    }

    @OnClick({R.id.test_sendCode, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.test_sendCode:
                // The SMS goes to the phone field's current trimmed text, which is also stored in
                // phoneNum.
                phoneNum = mPhoneNum.getText().toString().trim();
                presenter.sendSms(phoneNum);
                break;
            case R.id.confirm:  //confirm bindCard
                cardNum = mBindCardNum.getText().toString().trim();
                phoneNum = mPhoneNum.getText().toString().trim();
                cardName = mCardName.getText().toString().trim();
                smsCode = mSmsCode.getText().toString().trim();
                // The bank name is taken from the label that showBankInfo fills, not from a
                // separate field.
                bankName = mCardInfo.getText().toString().trim();
                presenter.bindCard(useIdValue, bankId, cardNum, cardName, phoneNum, smsCode, bankName);
                break;
            default:
                break;
        }
    }

    /**
     * The phone field is filled from the device on resume only while it is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPhoneNum.getText().length() == 0) {
            // This local shadows the phoneNum field, so only the text box is filled here.
            String phoneNum = AndroidUtil.getPhone(this);
            mPhoneNum.setText(phoneNum);
        }
        // The previous watcher is removed before a new one is made and added on every resume,
        // so each edit runs checkCard once.
        if (null != cardNumWatcher) {
            mBindCardNum.removeTextChangedListener(cardNumWatcher);
        }
        cardNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is read from the view rather than from s. Both hold the same content
                // once the edit has applied.
                String str = mBindCardNum.getText().toString().trim();
                presenter.checkCard(str, isCardValid);
            }
        };
        mBindCardNum.addTextChangedListener(cardNumWatcher);
    }
}
